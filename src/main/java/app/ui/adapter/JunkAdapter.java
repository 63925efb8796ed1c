/*
 * Binds the scan result to an expandable list and owns its check logic. Group rows show a title,
 * the summed size of their entries and a check; child rows show an icon, name, size and check. The
 * adapter itself listens to every check and tells a tapped group from a tapped entry by the object
 * in the view's tag. It then writes status values into the shared model, redraws and signals the
 * handler. Status 1 means selected, and any other value counts as not selected.
 */
package app.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

import java.util.List;

import app.clean.core.common.junk.AppCacheEntry;
import app.clean.core.common.junk.AppEntry;
import app.clean.core.common.junk.CacheItem;
import app.clean.core.common.junk.CacheSubItem;
import common.utils.system.core.base.AppContext;

/**
 * The scan result: one group per CacheItem with its entries, each with its size and a check. A
 * group is checked when all its entries are; checking it selects or clears them all. An app
 * cache's sub-items follow their entry. Every change sends message 257 to the handler.
 */
public class JunkAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    public final Activity activity;
    /**
     * Held as passed. The adapter writes status values into these objects, so the owner sees
     * selections directly.
     */
    public final List<CacheItem> items;
    public final Handler handler;

    public JunkAdapter(Activity activity, List<CacheItem> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).entries.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).entries.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so ids carry no identity across
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_junk_group, parent, false);
        }
        CacheItem item = items.get(groupPosition);
        // The size is summed on every bind: entries of 1024 and 2048 give 3072, which
        // AppContext.formatSize turns into display text.
        long size = 0;
        for (AppEntry entry : item.entries) {
            size += entry.size;
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_group_size)).setText(AppContext.formatSize(size));
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_group_check);
        check.setChecked(isGroupSelected(item));
        // Tag and listener are set on every bind, since a recycled row would otherwise still point
        // to the item it showed before.
        check.setTag(item);
        check.setOnClickListener(this);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_junk_child, parent, false);
        }
        AppEntry entry = items.get(groupPosition).entries.get(childPosition);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_junk_icon);
        if (entry.icon != null) {
            icon.setImageDrawable(entry.icon);
        } else {
            // Entries without their own icon show a stock junk icon, which also replaces any icon
            // left from a recycled row.
            icon.setImageResource(R.drawable.silverui_junk_icon);
        }
        ((TextView) convertView.findViewById(R.id.tv_junk_name)).setText(entry.name);
        ((TextView) convertView.findViewById(R.id.tv_junk_size)).setText(AppContext.formatSize(entry.size));
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_junk_check);
        // Only status 1 shows as checked.
        check.setChecked(entry.status == 1);
        check.setTag(entry);
        check.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof CacheItem) {
            CacheItem item = (CacheItem) view.getTag();
            // A fully selected group is cleared, and anything less is fully selected, so with 2 of
            // 3 entries checked a tap checks all 3.
            int status = isGroupSelected(item) ? 0 : 1;
            for (AppEntry entry : item.entries) {
                setStatus(entry, status);
            }
        } else {
            AppEntry entry = (AppEntry) view.getTag();
            // Toggles 1 to 0, and any other value to 1.
            setStatus(entry, entry.status == 1 ? 0 : 1);
        }
        // The CheckBox has already flipped itself on the tap. Rebinding sets every check from the
        // model again, so rows and groups agree.
        notifyDataSetChanged();
        // The message carries no data, so the receiver has to read the new selection from the
        // model.
        handler.sendEmptyMessage(257);
    }

    public static boolean isGroupSelected(CacheItem item) {
        for (AppEntry entry : item.entries) {
            if (entry.status != 1) {
                return false;
            }
        }
        // An empty group never counts as selected, and tapping it changes no status.
        return !item.entries.isEmpty();
    }

    public static void setStatus(AppEntry entry, int status) {
        entry.status = status;
        if (entry instanceof AppCacheEntry) {
            // Sub-items take the entry's status, so an app cache's detailed items stay in step
            // with its row.
            for (CacheSubItem subItem : ((AppCacheEntry) entry).subItems) {
                subItem.status = status;
            }
        }
    }
}
