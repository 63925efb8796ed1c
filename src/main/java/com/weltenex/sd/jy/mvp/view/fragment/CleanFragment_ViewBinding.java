/*
 * Binds the two arc gauges and the capacity label into CleanFragment, and attaches a click
 * listener to each of the four cards. Each listener is built with this binding and the fragment.
 * The card views are kept in fields so that unbind can detach their listeners. unbind then clears
 * the fragment's fields and its own, and a second call throws.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import lib.cleaner.module.main.mvp.view.fragment.Card1ClickListener;
import lib.cleaner.module.main.mvp.view.fragment.Card2ClickListener;
import lib.cleaner.module.main.mvp.view.fragment.Card3ClickListener;
import lib.cleaner.module.main.mvp.view.fragment.Card4ClickListener;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

public class CleanFragment_ViewBinding implements Unbinder {
    public CleanFragment target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    public View card1View;
    public View card2View;
    public View card3View;
    public View card4View;

    public CleanFragment_ViewBinding(final CleanFragment target, View source) {
        this.target = target;

        target.arcStore = Utils.findRequiredViewAsType(source, R.id.arc_store, "field 'arcStore'", ArcProgress.class);
        target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", TextView.class);
        target.arcProcess = Utils.findRequiredViewAsType(source, R.id.arc_process, "field 'arcProcess'", ArcProgress.class);
        View view;
        // findRequiredView fails fast when a card id is missing from the layout; its message names
        // onViewClicked as the method that needed the view.
        view = Utils.findRequiredView(source, R.id.card1, "method 'onViewClicked'");
        card1View = view;
        view.setOnClickListener(new Card1ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.card2, "method 'onViewClicked'");
        card2View = view;
        view.setOnClickListener(new Card2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.card3, "method 'onViewClicked'");
        card3View = view;
        view.setOnClickListener(new Card3ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.card4, "method 'onViewClicked'");
        card4View = view;
        view.setOnClickListener(new Card4ClickListener(this, target));
    }

    @Override
    public void unbind() {
        CleanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind hits the check above instead of clearing
        // the fields twice.
        this.target = null;

        target.arcStore = null;
        target.capacity = null;
        target.arcProcess = null;

        // Listeners are removed before the views are dropped, so the cards no longer reference the
        // binding or the fragment.
        card1View.setOnClickListener(null);
        card1View = null;
        card2View.setOnClickListener(null);
        card2View = null;
        card3View.setOnClickListener(null);
        card3View = null;
        card4View.setOnClickListener(null);
        card4View = null;
    }
}
