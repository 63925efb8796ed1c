/*
 * Adds nothing to RecyclerView; its three constructors mirror the base ones, so it can be inflated
 * from XML or built in code with or without attributes and a style.
 */
package com.weltenex.sd.jy.widget.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewPlus extends RecyclerView {

    public RecyclerViewPlus(Context context) {
        super(context);
    }

    public RecyclerViewPlus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPlus(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
