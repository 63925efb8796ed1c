/*
 * RecyclerView adapter over a list of AppInfo. Each row is inflated from item_clean_result, its
 * icon and name views are looked up once in the holder, and binding copies the AppInfo at that
 * position into them.
 */
package app.clean.main.core.module.finish.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

import java.util.List;

import app.model.AppInfo;
import app.ui.base.core.listener.click.animation.AnimationHook;

/**
 * The apps recommended under the clean result, each with its icon and name.
 */
public class CleanResultAdapter extends RecyclerView.Adapter<CleanResultAdapter.AppHolder> {

    /**
     * Held as passed, not copied, and its size is the row count, so it must not change without a
     * notify call.
     */
    public final List<AppInfo> appInfoList;
    public AnimationHook animationHook;

    public CleanResultAdapter(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setAnimationHook(AnimationHook animationHook) {
        this.animationHook = animationHook;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // given so that the XML's layout params apply.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_result, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // The position indexes straight into the list.
        AppInfo appInfo = appInfoList.get(position);
        holder.icon.setImageDrawable(appInfo.icon);
        holder.name.setText(appInfo.name);
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so rebinding a recycled row does no lookups.
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
        }
    }
}
