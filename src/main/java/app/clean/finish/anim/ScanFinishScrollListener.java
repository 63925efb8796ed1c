/*
 * Sets the floating group header's background to white, with an alpha that follows how far the
 * header has been scrolled relative to its own height.
 */
package app.clean.finish.anim;

import android.graphics.Color;
import android.view.View;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;

/**
 * Fades the floating group row's white background while the next group pushes it up.
 */
public class ScanFinishScrollListener implements FloatingGroupExpandableListView.OnScrollFloatingGroupListener {

    public final ScanFinishFragment fragment;

    public ScanFinishScrollListener(ScanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollFloatingGroupListener(View floatingGroupView, int scrollY) {
        // Example: height 100 and scrollY -30 give shown 0.7, so alpha is (int) 178.5 = 178, while
        // scrollY 0 gives 255, fully opaque.
        float shown = 1f + scrollY / (float) floatingGroupView.getHeight();
        floatingGroupView.setBackgroundColor(Color.argb((int) (255 * shown), 255, 255, 255));
    }
}
