/*
 * Adds no behaviour to ScrollView; having only the attribute-set constructor, it can be inflated
 * from layout XML but not created in code from a context alone.
 */
package com.weltenex.sd.jy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The result page's scroll container.
 */
public class BottomScrollView extends ScrollView {

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
