/*
 * A RecyclerView adapter over installed apps in which the selected map's keys are list positions,
 * so a check belongs to an index, not to an app. Only itemListener changes the selection, working
 * on the shared map, and the adapter then redraws that row. Both listeners must be set before the
 * first tap or long press.
 */
package app.clean.finish.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

import app.model.AppActionCallback;
import app.model.AppInfo;

import java.util.List;
import java.util.Map;

/**
 * Rows of installed apps with icon, name and a check that shows whether the row is in the selected
 * map. A tap goes to itemListener, a long press (the row's own uninstall) to actionCallback.
 */
public class UninstallAdapter extends RecyclerView.Adapter<UninstallAdapter.AppHolder> {
    private final List<AppInfo> list;
    /**
     * Owned by the caller; the adapter only reads it and passes it on.
     */
    private final Map<Integer, AppInfo> selected;
    public AppItemListener itemListener;
    public AppActionCallback actionCallback;

    public UninstallAdapter(List<AppInfo> list, Map<Integer, AppInfo> selected) {
        this.list = list;
        this.selected = selected;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uninstall_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppInfo app = list.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.name.setText(app.name);
        // A row is checked while its position is a key; key 3 checks the fourth row.
        holder.check.setChecked(selected.containsKey(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AppHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView icon;
        public final TextView name;
        public final CheckBox check;

        public AppHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_app_icon);
            name = (TextView) view.findViewById(R.id.tv_app_name);
            check = (CheckBox) view.findViewById(R.id.cb_app_check);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the holder's current position, so the right app is reported even after rows
            // have moved.
            int position = getAdapterPosition();
            itemListener.onItemClick(selected, position, list.get(position));
            // Rebinds only this row, which refreshes its check from the map.
            notifyItemChanged(position);
        }

        @Override
        public boolean onLongClick(View view) {
            // Passes only the position; the callback looks up the app itself.
            actionCallback.onAction(getAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
