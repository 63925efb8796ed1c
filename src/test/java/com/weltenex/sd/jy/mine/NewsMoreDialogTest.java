/*
 * Opens NewsMoreDialog on a fully set-up ContentActivity. For each of its three option views in
 * turn, it shows the dialog, clicks the option and checks that the dialog has closed.
 */
package com.weltenex.sd.jy.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.ContentActivity;
import com.weltenex.sd.jy.mvp.view.dialog.NewsMoreDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each of the dialog's three views reaches onViewClicked, which closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewsMoreDialogTest {

    @Test
    public void eachOptionReachesOnViewClicked() {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        // One dialog is reused for all three clicks, so each pass must show it again before
        // clicking.
        NewsMoreDialog dialog = new NewsMoreDialog(activity);
        for (int id : new int[]{R.id.tv_news_more_uninterested, R.id.tv_news_more_report, R.id.tv_news_more_cancel}) {
            dialog.show();
            // Idling the main looper runs the posted show and dismiss work before isShowing is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            dialog.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }
}
