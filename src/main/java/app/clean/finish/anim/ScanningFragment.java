/*
 * Shows a junk scan in progress: a header with a wave level, the package being scanned, the
 * running size, and four category rows (RAM, cache, residual, APK) that each switch from a
 * progress view to an icon when done. The views are bound in onCreateView, so setProgressText,
 * showSize, showCategory and playTransition must only be called after it. playTransition also sets
 * the header background to a colour transition and picks the wave level from that drawable's first
 * colour.
 */
package app.clean.finish.anim;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.ui.TagFragment;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.widget.customview.WaveLoadingView;

/**
 *
 * 扫描界面
 */
public class ScanningFragment extends TagFragment {
    /**
     * Prefix from R.string.scanning, read once in onCreateView and put before each package name.
     */
    private String scanningText;
    private TextView progressText;
    private FrameLayout headerLayout;
    protected WaveLoadingView waveView;
    private Resources resources;
    private TextView sizeText;
    private TextView unitText;


    /**
     * Each category row has a progress view shown while scanning and an icon that replaces it in
     * showCategory.
     */
    private View ramProgress;
    private View ramIcon;
    private View cacheProgress;
    private View cacheIcon;

    private View residualProgress;
    private View residualIcon;

    private View apkProgress;
    private View apkIcon;

    public ScanningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scanning, container, false);
        resources = getResources();
        scanningText = resources.getString(R.string.scanning);
        headerLayout = (FrameLayout) view.findViewById(R.id.fl_head);

        waveView = (WaveLoadingView) view.findViewById(R.id.waveLoadingView);
        waveView.setAmplitudeRatio(33);

        progressText = (TextView) view.findViewById(R.id.tv_scan_progress);
        sizeText = (TextView) view.findViewById(R.id.tv_size);
        unitText = (TextView) view.findViewById(R.id.tv_unit);

        ramProgress = view.findViewById(R.id.junk_sort_item_ram_progress);
        ramIcon = view.findViewById(R.id.junk_sort_item_ram_image);

        cacheProgress = view.findViewById(R.id.junk_sort_item_cache_progress);
        cacheIcon = view.findViewById(R.id.junk_sort_item_cache_image);

        residualProgress = view.findViewById(R.id.junk_sort_item_residual_progress);
        residualIcon = view.findViewById(R.id.junk_sort_item_residual_image);

        apkProgress = view.findViewById(R.id.junk_sort_item_apk_progress);
        apkIcon = view.findViewById(R.id.junk_sort_item_apk_image);


        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (waveView != null) {
            // Stops the wave animation when the fragment leaves its activity.
            waveView.cancelAnimation();
        }
    }

    @Override
    public String getSupportTag() {
        return null;
    }

    /**
     * Null or empty names are ignored, leaving the previous text; otherwise the text becomes the
     * scanning prefix directly followed by the name.
     */
    public void setProgressText(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        progressText.setText(scanningText + packageName);
    }

    @Override
    public void restoreTag(String tag) {
    }

    @TargetApi(16)
    public void playTransition(TransitionDrawable drawable, int duration) {
        TransitionDrawable blueToGreen = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_blue2green);
        TransitionDrawable greenToOrange = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_green2oragle);

        // Each load is a new instance, so the drawable is compared by the colour it starts from. A
        // match with the first gives level 10, the second 30, and anything else 70.
        int startColor = drawable == null ? 0 : ((ColorDrawable) drawable.getDrawable(0)).getColor();
        int value;
        if (startColor == ((ColorDrawable) blueToGreen.getDrawable(0)).getColor()) {
            value = 10;
        } else if (startColor == ((ColorDrawable) greenToOrange.getDrawable(0)).getColor()) {
            value = 30;
        } else {
            value = 70;
        }


        Log.d("CleaningFragment", "value:" + value);
        // Levels 10, 30 and 70 are the same three levels ScanFinishFragment picks from the total
        // size.
        waveView.setProgressValue(value);
        waveView.setAmplitudeRatio(33);

        // A null drawable still sets the wave level but leaves the header background as it was;
        // duration is in milliseconds.
        if (headerLayout != null && drawable != null) {
            headerLayout.setBackground(drawable);
            drawable.startTransition(duration);
        }
    }

    public void showSize(String[] result) {
        // Expects exactly two parts, number and unit, the same form ScanFinishFragment takes from
        // AppContext.formatSize; any other shape leaves both texts unchanged.
        if (result == null || result.length != 2) {
            return;
        }
        sizeText.setText(result[0]);
        unitText.setText(result[1]);
    }

    public void showCategory(int step) {
        // Step 3 completes the APK, cache and residual rows at once and step 4 only the RAM row,
        // so both steps are needed to finish all four; other values do nothing, and repeating a
        // step only sets visibility again.
        switch (step) {
            case 3:
                apkProgress.setVisibility(View.GONE);
                apkIcon.setVisibility(View.VISIBLE);

                cacheProgress.setVisibility(View.GONE);
                cacheIcon.setVisibility(View.VISIBLE);

                residualProgress.setVisibility(View.GONE);
                residualIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                ramProgress.setVisibility(View.GONE);
                ramIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
