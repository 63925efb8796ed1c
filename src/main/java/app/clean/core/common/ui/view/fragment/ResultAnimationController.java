/*
 * A fragment that times the clean animation through a handler holding it weakly. onCreateView
 * shows the full size, binds the entries and schedules the first message 17 after 500 ms; each
 * message runs onNextEntry, which deducts the previous entry and slides the first visible row out
 * over 300 ms. ResultAnimationListener reaches the list, adapter, current entry and delay only
 * through the static accessors. setData must come before the view is created, since onCreateView
 * reads entries and totalSize once.
 */
package app.clean.core.common.ui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.clean.core.common.junk.AppEntry;
import app.clean.finish.anim.ConsumeTouchListener;
import app.clean.finish.anim.ResultAnimationListener;
import common.utils.system.core.base.AppContext;

/**
 * Plays the clean: lists the selected entries and slides them out one by one, counting the size
 * down. Message 17 slides out the next entry; with none left the host's onScanDone runs. The host
 * counts as cleaning from the first slide until then. Touches are consumed meanwhile.
 */
public class ResultAnimationController extends Fragment {

    /**
     * The adapter holds this same list, so changes to it show once the adapter is notified.
     */
    public List<AppEntry> entries = new ArrayList<>();
    /**
     * Set through setCurrentEntry and used up by onNextEntry, which adds its size to cleanedSize
     * and clears it.
     */
    public AppEntry currentEntry;
    public long totalSize;
    public long cleanedSize;
    /**
     * The gap between slides, handed out only through getDelay.
     */
    public long delay = 100L;
    public EntryAdapter adapter;
    public ListView listView;
    public TextView sizeText;
    /**
     * Created with the fragment; through its weak reference a queued message does not keep a
     * closed fragment alive.
     */
    public Handler handler = new ResultHandler(this);

    /**
     * Keeps the caller's list object, so the caller, this fragment and the adapter all share one
     * list.
     */
    public void setData(List<AppEntry> entries, long totalSize) {
        this.entries = entries;
        this.totalSize = totalSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_animation, container, false);
        view.setOnTouchListener(new ConsumeTouchListener(this));
        sizeText = (TextView) view.findViewById(R.id.tv_clean_size);
        sizeText.setText(AppContext.formatSize(totalSize));
        listView = (ListView) view.findViewById(R.id.lv_clean_entries);
        adapter = new EntryAdapter(inflater, entries);
        listView.setAdapter(adapter);
        // onNextEntry reads the list's width and first row, so the first message waits 500 ms.
        handler.sendEmptyMessageDelayed(17, 500L);
        return view;
    }

    /**
     * Counts the last removed entry off the shown size, then slides out the first row, or calls
     * back when the list is empty.
     */
    public void onNextEntry() {
        if (currentEntry != null) {
            // Example: with a total of 5000 and entries of 2000 and 1500 counted, 1500 is shown.
            cleanedSize += currentEntry.size;
            currentEntry = null;
            // Clamped at 0 in case the entries add up to more than totalSize.
            sizeText.setText(AppContext.formatSize(Math.max(0, totalSize - cleanedSize)));
        }
        if (entries.isEmpty()) {
            // The host must be a SilverActivity that implements AnimationCallback, or the casts
            // throw; cleaning is cleared before onScanDone runs.
            SilverActivity.setCleaning((SilverActivity) getActivity(), false);
            ((AnimationCallback) getActivity()).onScanDone();
            return;
        }
        // The row slides right by the list's full width.
        TranslateAnimation slideOut = new TranslateAnimation(0, listView.getWidth(), 0, 0);
        slideOut.setDuration(300L);
        slideOut.setAnimationListener(new ResultAnimationListener(this));
        listView.getChildAt(0).startAnimation(slideOut);
    }

    public static List<AppEntry> getEntries(ResultAnimationController controller) {
        return controller.entries;
    }

    public static void setCurrentEntry(ResultAnimationController controller, AppEntry entry) {
        controller.currentEntry = entry;
    }

    public static BaseAdapter getAdapter(ResultAnimationController controller) {
        return controller.adapter;
    }

    public static long getDelay(ResultAnimationController controller) {
        return controller.delay;
    }

    /**
     * Marks the host as cleaning; onNextEntry clears the flag once no entries are left.
     */
    public static void handleAnimationStart(ResultAnimationController controller) {
        SilverActivity.setCleaning((SilverActivity) controller.getActivity(), true);
    }

    /**
     * Messages that arrive after the fragment is gone or detached are dropped.
     */
    public static class ResultHandler extends Handler {

        public final WeakReference<ResultAnimationController> controllerRef;

        public ResultHandler(ResultAnimationController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            ResultAnimationController controller = controllerRef.get();
            // isAdded drops messages for a detached fragment, whose getActivity would be null.
            if (msg.what == 17 && controller != null && controller.isAdded()) {
                controller.onNextEntry();
            }
        }
    }

    /**
     * Binds the list object it is given, so removals show after notifyDataSetChanged.
     */
    public static class EntryAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final List<AppEntry> entries;

        public EntryAdapter(LayoutInflater inflater, List<AppEntry> entries) {
            this.inflater = inflater;
            this.entries = entries;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when entries are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused; the icon is set on every bind, fallback
            // included, so a reused row never keeps an old icon.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_result_entry, parent, false);
            }
            AppEntry entry = entries.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_entry_icon);
            if (entry.icon != null) {
                icon.setImageDrawable(entry.icon);
            } else {
                // Entries without an icon, such as residual folders and .apk files, show the
                // generic junk icon.
                icon.setImageResource(R.drawable.silverui_junk_icon);
            }
            ((TextView) convertView.findViewById(R.id.tv_entry_name)).setText(entry.name);
            ((TextView) convertView.findViewById(R.id.tv_entry_size)).setText(AppContext.formatSize(entry.size));
            return convertView;
        }
    }

    /**
     * Implemented by the host activity and called when the last entry is gone.
     */
    public interface AnimationCallback {
        void onScanDone();
    }
}
