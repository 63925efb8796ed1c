/*
 * Shows the result screen after a cleaning run. onCreate reads the cleaned size from the
 * arguments. onActivityCreated binds the views, caches the screen size in AppContext, puts the
 * sun, texts and content into a hidden starting state, fills the size texts from shared
 * preferences and sets up the recommendation list, then posts SlideInRunnable and
 * BlingStartRunnable. The static helpers build the staged completion animation, slide the idle
 * view in and play the bling frames, and together with the accessors let this screen's listeners
 * and runnables reach the fragment's views.
 */
package app.clean.finish.anim;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.widget.BottomScrollView;
import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;

import app.base.ui.TagFragment;
import app.ui.DividerItemDecoration;
import app.model.AppInfo;
import app.clean.main.core.module.finish.adapter.CleanResultAdapter;
import common.utils.system.core.base.AppContext;

import java.util.ArrayList;
import java.util.List;

public class CleanFinishFragment extends TagFragment implements View.OnClickListener{
    /**
     * Argument key for the cleaned size, stored as a long and read in onCreate.
     */
    private static final String PARAM_1 = "param1";

    public BottomScrollView scrollView;
    public View idleView;
    public ImageView sunView;
    public ImageView sunCenterView;
    public ImageView blingView;
    public TextView successSizeText;
    public TextView historySizeText;
    public View contentView;
    public RecyclerViewPlus recommendList;

    /**
     * Backing list handed to CleanResultAdapter. It starts empty, and getAppInfoList exposes this
     * same instance, so items added there appear in the list once the adapter is notified.
     */
    public List<AppInfo> appInfoList = new ArrayList<>();
    public int screenHeight;
    public int screenWidth;
    /**
     * Set from the arguments in onCreate. Both -1 and 0 show the so_beautiful text; any other
     * value shows a formatted size. It is also the fallback whenever a preference value is missing
     * or no activity is attached.
     */
    public Long cleanSize;

    public CleanResultAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cleanSize = getArguments().getLong(PARAM_1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String getSupportTag() {
        return null;
    }

    @Override
    public void restoreTag(String tag) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_clean_finish, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view == null) {
            return;
        }

        scrollView = (BottomScrollView) view.findViewById(R.id.sv_scanfinish);
        scrollView.setSmoothScrollingEnabled(true);
        idleView = view.findViewById(R.id.fl_idle);
        sunView = (ImageView) view.findViewById(R.id.iv_sun);
        sunCenterView = (ImageView) view.findViewById(R.id.iv_sun_center);
        blingView = (ImageView) view.findViewById(R.id.iv_blingbling);
        blingView.setImageResource(R.drawable.bling_anim);
        successSizeText = (TextView) view.findViewById(R.id.tv_clean_success_size);
        historySizeText = (TextView) view.findViewById(R.id.tv_history_clean_size);
        contentView = view.findViewById(R.id.ll_content);
        recommendList = (RecyclerViewPlus) view.findViewById(R.id.rv_recommend);

        Activity activity = getActivity();
        // Screen metrics are cached in AppContext's static fields. Both blocks fill width and
        // height together, so the second block only does work when the height was already cached
        // but the width was not.
        if (activity != null && AppContext.screenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            AppContext.screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
            AppContext.screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        }
        screenHeight = AppContext.screenHeight;

        if (activity != null && AppContext.screenWidth == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            AppContext.screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
            AppContext.screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        }
        screenWidth = AppContext.screenWidth;

        // ScrollLayoutListener receives this fragment and is called on each global layout pass of
        // the idle view's tree.
        idleView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));

        // Starting state for the completion animation: the sun center and both texts are
        // transparent, and the sun is transparent at zero scale. The content is pushed down by one
        // full screen height, so it starts below the visible area.
        sunCenterView.setAlpha(0.0f);
        successSizeText.setAlpha(0.0f);
        historySizeText.setAlpha(0.0f);
        contentView.setTranslationY(screenHeight);
        sunView.setAlpha(0.0f);
        sunView.setScaleX(0.0f);
        sunView.setScaleY(0.0f);

        // The values -1 and 0 take the same path: the plain so_beautiful string at 22sp instead of
        // a size.
        if (cleanSize == -1L) {
            successSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            successSizeText.setText(getString(R.string.so_beautiful));
        } else if (cleanSize == 0L) {
            String clean = getString(R.string.so_beautiful);
            successSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            successSizeText.setText(clean);
        } else {
            // This local shadows the field. The shown size comes from clean_size_last_time, and
            // the argument is only the default when that key is absent or no activity is attached.
            long cleanSize = getActivity() != null ? getActivity().getSharedPreferences("clean_setting_preference", Activity.MODE_PRIVATE).getLong("clean_size_last_time", this.cleanSize) : this.cleanSize;
            String clean = getString(R.string.clean_success_size, AppContext.formatSize(cleanSize));
            SpannableString spannableString = new SpannableString(clean);
            // The first 4 and last 2 characters get 15sp and the middle 22sp. For a 12-character
            // text that is 0–4, 4–10 and 10–12. setSpan rejects a start after its end, so the text
            // must be at least 6 characters long.
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(22, true), 4, clean.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), clean.length() - 2, clean.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            successSizeText.setText(spannableString);
        }

        // Today's total is read from the temp preferences under a key that AppContext builds, and
        // the all-time total from clean_size_total. Both fall back to the argument size, so on a
        // first run the figures can all match.
        long todayCleanSize = getActivity() != null ? getActivity().getSharedPreferences("temp", Activity.MODE_PRIVATE).getLong(AppContext.getTodayCleanSizeKey(), this.cleanSize) : this.cleanSize;
        String todayClean = AppContext.formatSize(todayCleanSize);
        long historyCleanSize = getActivity() != null ? getActivity().getSharedPreferences("clean_setting_preference", Activity.MODE_PRIVATE).getLong("clean_size_total", this.cleanSize) : this.cleanSize;
        String historyClean = AppContext.formatSize(historyCleanSize);
        historySizeText.setText(getString(R.string.today_clean_total_clean, todayClean, historyClean));

        // The adapter wraps appInfoList itself, and its animation hook reaches this fragment
        // through CleanResultListener.
        ResultLayoutManager layoutManager = new ResultLayoutManager(this, AppContext.context);
        recommendList.addItemDecoration(new DividerItemDecoration(AppContext.context, 0));
        recommendList.setLayoutManager(layoutManager);
        adapter = new CleanResultAdapter(appInfoList);
        adapter.setAnimationHook(new CleanResultListener(this));
        recommendList.setAdapter(adapter);

        // Handler() binds to the main looper here, because onActivityCreated runs on the main
        // thread. The bling starts after 100 ms and the slide-in after 500 ms.
        new Handler().postDelayed(new SlideInRunnable(this), 500L);
        new Handler().postDelayed(new BlingStartRunnable(this), 100L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a SilverActivity. When that activity reports a
        // new intent, the scroll view jumps back to the top.
        if (((SilverActivity) getActivity()).isNewIntentReceived()) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((SilverActivity) getActivity()).getInstance().setNewIntentReceived(true);
    }

    /**
     * Builds the completion timeline but does not start it. The fragment must be attached, because
     * the animators are inflated with its activity.
     */
    public static AnimatorSet createCompleteAnimator(final CleanFinishFragment finishFragment) {
        Context context = finishFragment.getActivity();
        AnimatorSet animatorSet = new AnimatorSet();
        Animator sunAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_clean_complete);
        Animator sunCenterAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_clean_complete_center);
        Animator successTextAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_clean_complete_alpha);
        Animator historyTextAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_clean_complete_alpha);
        Animator highlightAnimator = AnimatorInflater.loadAnimator(context, R.animator.high_light_translate);
        Animator contentAnimator = AnimatorInflater.loadAnimator(context, R.animator.from_buttom_to_top);
        // These durations override the ones in the XML; sunAnimator and highlightAnimator keep
        // whatever their resources define.
        sunCenterAnimator.setDuration(800L);
        successTextAnimator.setDuration(500L);
        historyTextAnimator.setDuration(800L);
        contentAnimator.setDuration(500L);
        sunAnimator.setTarget(finishFragment.sunView);
        sunCenterAnimator.setTarget(finishFragment.sunCenterView);
        successTextAnimator.setTarget(finishFragment.successSizeText);
        historyTextAnimator.setTarget(finishFragment.historySizeText);
        contentAnimator.setTarget(finishFragment.contentView);
        // Order: the sun and sun center start together. When the sun ends, the success text,
        // history text and highlight start together. The content starts when the success text
        // ends. For example, with a 600 ms sun the content starts at 600 + 500 = 1100 ms.
        animatorSet.play(sunAnimator).with(sunCenterAnimator);
        animatorSet.play(sunAnimator).before(successTextAnimator);
        animatorSet.play(successTextAnimator).with(historyTextAnimator);
        animatorSet.play(successTextAnimator).with(highlightAnimator);
        animatorSet.play(contentAnimator).after(successTextAnimator);
        return animatorSet;
    }

    public static void slideInIdleView(final CleanFinishFragment finishFragment) {
        // Animates translationX to 0 over 500 ms from wherever the idle view currently sits, so
        // the slide distance depends on the offset that view has when this runs.
        ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(finishFragment.idleView).translationX(0).setDuration(500L);
        animatorCompat.setListener(new IdleSlideListener(finishFragment)).start();
    }

    public static void startBlingAnimation(final CleanFinishFragment finishFragment) {
        finishFragment.blingView.setVisibility(View.VISIBLE);
        // The cast requires the bling view's drawable to be an AnimationDrawable, as set from
        // bling_anim in onActivityCreated.
        AnimationDrawable animationDrawable = (AnimationDrawable) finishFragment.blingView.getDrawable();
        // AnimationDrawable.start does nothing while the drawable is already running, so it is
        // stopped first to make the animation restart.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        animationDrawable.start();
        // Sums the frame durations to find when one pass ends. For example, 6 frames of 50 ms give
        // 300 ms, so the hide runnable fires at 400 ms.
        int totalDuration = 0;
        for (int frame = 0; frame < animationDrawable.getNumberOfFrames(); ++frame) {
            totalDuration = totalDuration + animationDrawable.getDuration(frame);
        }
        new Handler().postDelayed(new BlingHideRunnable(finishFragment), totalDuration + 100);
    }

    // Accessors used by the listeners and runnables of this screen.

    public static View getIdleView(CleanFinishFragment finishFragment) {
        return finishFragment.idleView;
    }

    public static int getScreenWidth(CleanFinishFragment finishFragment) {
        return finishFragment.screenWidth;
    }

    public static List getAppInfoList(CleanFinishFragment finishFragment) {
        return finishFragment.appInfoList;
    }

    public static ImageView getBlingView(CleanFinishFragment finishFragment) {
        return finishFragment.blingView;
    }

    public static ImageView getSunCenterView(CleanFinishFragment finishFragment) {
        return finishFragment.sunCenterView;
    }

    public static TextView getSuccessSizeText(CleanFinishFragment finishFragment) {
        return finishFragment.successSizeText;
    }

    public static ImageView getSunView(CleanFinishFragment finishFragment) {
        return finishFragment.sunView;
    }

    public static TextView getHistorySizeText(CleanFinishFragment finishFragment) {
        return finishFragment.historySizeText;
    }

    public static View getContentView(CleanFinishFragment finishFragment) {
        return finishFragment.contentView;
    }
}
