/*
 * A generic centred dialog: the constructor stores the layout, the clickable ids and whether it
 * can be cancelled; onCreate inflates the layout without a title bar and registers itself on each
 * listed view; clicks are passed with the dialog and the view to the single listener. Nothing here
 * dismisses on a click.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A dialog in the middle of the screen with the given layout; clicks on the listed views go to
 * the listener, which decides whether to dismiss.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    public int layoutId;
    public int[] clickableIds;
    public CenterDialogClickListener listener;

    public CenterDialog(Context context, int layoutId, int[] clickableIds, boolean cancelable) {
        super(context);
        this.layoutId = layoutId;
        this.clickableIds = clickableIds;
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        for (int id : clickableIds) {
            // Every listed id must be in the layout; a missing one makes this call fail.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnDialogClickListener(CenterDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (listener != null) {
            listener.onButtonClick(this, view);
        }
    }

    public interface CenterDialogClickListener {
        void onButtonClick(CenterDialog dialog, View view);
    }
}
