/*
 * A text view with two conveniences: it sets text and colour in one call, and it gives
 * setOnClickListener a second name.
 */
package com.weltenex.sd.jy.widget.customtextview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * TextView that takes its text together with a colour string such as "#333333".
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithColor(String text, String colour) {
        setText(text);
        // Color.parseColor throws IllegalArgumentException for a string it can't read, and by then
        // the text has already been set.
        setTextColor(Color.parseColor(colour));
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
