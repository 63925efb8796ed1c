/*
 * Shows the result of a junk scan: a header with the formatted total size and a wave whose level
 * depends on that size, above an expandable list of CacheItem groups fed to JunkAdapter. The owner
 * must call setTotalSize and setItems before the view is created, and the host activity must
 * implement ScanFinishListener, which receives the header colour and a callback. Messages posted
 * to the handler, which JunkAdapter is also given, run only while the fragment is visible and are
 * re-posted otherwise. onResume posts PostResumeTask once per created view.
 */
package app.clean.finish.anim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.base.ui.TagFragment;
import app.clean.core.common.junk.CacheItem;
import app.ui.adapter.ExpandableAdapterWrapper;
import app.ui.adapter.JunkAdapter;
import common.util.AppContext;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;
import com.weltenex.sd.jy.widget.customview.WaveLoadingView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 扫描完成页.
 */
public class ScanFinishFragment extends TagFragment {

    private String TAG = "ScanFinishFragment";

    /**
     * Caps re-posts of messages that arrive while hidden; retryCount is private and only ever
     * incremented, so the cap covers the fragment's whole life and, after ten re-posts in all,
     * such messages are dropped.
     */
    private static final int MAX_RETRY = 10;
    /**
     * 清理&清理完成的容器页面
     */
    private ScanFinishListener listener;
    /**
     * 扫描大小
     */
    protected long totalSize;
    private TextView proposalText;
    private int headerColor;
    protected WaveLoadingView waveView;
    /**
     * 扫描结果分组
     */
    protected List<CacheItem> items;
    protected View headerView;
    /**
     * 扫描结果列表
     */
    private FloatingGroupExpandableListView expandableListView;
    /**
     * 扫描列表适配器
     */
    private JunkAdapter adapter;
    private Resources resources;
    private int retryCount = 0;
    private FloatingGroupExpandableListView.OnScrollFloatingGroupListener scrollListener = new ScanFinishScrollListener(this);
    /**
     * Set in onCreateView and cleared by the first onResume after it, so PostResumeTask is posted
     * once per created view rather than on every resume.
     */
    private boolean pendingAnimation;
    private Handler handler = new ScanFinishHandler(this);

    /**
     * Holds the fragment weakly so queued messages don't keep it alive; once it has been
     * collected, messages are dropped.
     */
    private static class ScanFinishHandler extends Handler {

        private WeakReference<ScanFinishFragment> fragmentRef;

        ScanFinishHandler(ScanFinishFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScanFinishFragment fragment = fragmentRef.get();
            if (null != fragment) {
                super.handleMessage(msg);
                // 页面不可见时延迟重试同一消息, 最多重试MAX_RETRY次
                if (!fragment.isAdded() || fragment.isHidden() || !fragment.isVisible() || fragment.getActivity() == null) {
                    if (fragment.getRetryCount() < MAX_RETRY) {
                        fragment.incrementRetryCount();
                        // Only the what code is re-sent, 100 ms later; arg and obj values of the
                        // original message are not carried over.
                        fragment.handler.sendEmptyMessageDelayed(msg.what, 100);
                    }
                    return;
                }
                switch (msg.what) {
                    case 17:
                        fragment.onScanTick();
                        break;
                    case 257:
                        // listener is cleared in onDetach, so a message reaching here after detach
                        // skips the callback.
                        if (fragment.getListener() != null) {
                            fragment.getListener().callback();
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    @SuppressLint("NewApi")
    private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickListener(this);

    public ScanFinishFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingAnimation) {
            pendingAnimation = false;
            handler.postDelayed(new PostResumeTask(this), 100);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement ScanFinishListener; otherwise attaching fails with
            // this ClassCastException.
            listener = (ScanFinishListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pendingAnimation = true;
        resources = getResources();
        View view = inflater.inflate(R.layout.fragment_scan_finish, container, false);
        headerView = inflater.inflate(R.layout.expandlistview_head, expandableListView, false);
        waveView = (WaveLoadingView) headerView.findViewById(R.id.waveLoadingView);
        TextView progressText = (TextView) headerView.findViewById(R.id.tv_scan_progress);
        proposalText = (TextView) headerView.findViewById(R.id.tv_proposal_clean);
        TextView sizeText = (TextView) headerView.findViewById(R.id.tv_size);
        TextView unitText = (TextView) headerView.findViewById(R.id.tv_unit);
        progressText.setGravity(Gravity.CENTER_HORIZONTAL);
        progressText.setText(getString(R.string.scan_progress_end));
        // Only a two-part result (number, unit) is shown; any other length leaves the layout's
        // default texts in place.
        String[] sizeParts = AppContext.formatSize(totalSize);
        if (sizeParts.length == 2) {
            sizeText.setText(sizeParts[0]);
            unitText.setText(sizeParts[1]);
        }
        headerColor = resources.getColor(R.color.app_color);
        // 按扫描大小(10MB / 75MB)决定水位高度
        int value;
        // For example 50 MiB (52428800 bytes) falls in the middle range and gives level 30, while
        // exactly 10485760 bytes still gives 10.
        if (totalSize <= 10485760L) {
            value = 10;
        } else if (totalSize <= 78643200L) {
            value = 30;
        } else {
            value = 70;
        }
        Log.d("CleaningFragment", "value:" + value);
        waveView.setProgressValue(value);
        waveView.setAmplitudeRatio(33);
        listener.setHeaderColor(headerColor);
        headerView.setBackgroundColor(headerColor);
        expandableListView = (FloatingGroupExpandableListView) view.findViewById(R.id.elv_scan_result);
        // With null or empty items the list gets no header, adapter or group listener, so the size
        // and wave header is never added; only the scroll listener is set.
        if (items != null && items.size() > 0) {
            expandableListView.addHeaderView(headerView);
            // The adapter gets this fragment's handler, so anything it posts passes through
            // ScanFinishHandler's visibility check.
            adapter = new JunkAdapter(getActivity(), items, handler);
            ExpandableAdapterWrapper wrapper = new ExpandableAdapterWrapper(adapter);
            expandableListView.setAdapter(wrapper);
            expandableListView.setOnGroupClickListener(groupClickListener);
            int position = 0;
            String title = resources.getString(R.string.header_cache);
            // Expands the group whose title equals R.string.header_cache, or group 0 if none
            // matches; with titles [A, cache, B], group 1 opens.
            for (int i = 0; i < items.size(); i++) {
                if (title.equals(items.get(i).title)) {
                    position = i;
                    break;
                }
            }
            expandableListView.expandGroup(position);
        }
        expandableListView.setOnScrollFloatingGroupListener(scrollListener);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the handler's null check skips the callback once the activity is gone.
        listener = null;
        if (waveView != null) {
            waveView.cancelAnimation();
        }
    }


    /**
     * Read only in onCreateView, so set this and setItems before the view is created; later calls
     * don't refresh the header or list.
     */
    public void setTotalSize(long size) {
        this.totalSize = size;
    }

    @Override
    public String getSupportTag() {
        return null;
    }

    @Override
    public void restoreTag(String tag) {
    }

    public void setItems(List<CacheItem> items) {
        this.items = items;
    }

    /**
     * Run by the handler for message 17, and only while the fragment is visible.
     */
    public void onScanTick() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    protected void incrementRetryCount() {
        retryCount++;
    }

    protected int getRetryCount() {
        return retryCount;
    }

    protected TextView getProposalText() {
        return proposalText;
    }

    protected ScanFinishListener getListener() {
        return listener;
    }

    /**
     * setHeaderColor is called once per onCreateView with the header colour; callback runs when
     * the handler gets message 257 while the fragment is visible and attached.
     */
    public interface ScanFinishListener {
        /**
         * set header color for scanFinishFragment
         */
        void setHeaderColor(int headerColor);

        void callback();
    }


}
