/*
 * Lists the apps handed over by UninstallActivity and uninstalls them through the system uninstall
 * screen, either every selected row at once or one row from its action. onAttach loads the list
 * and requests each package's size; onCreate registers PackageRemovedReceiver; onCreateView
 * inflates the layout and posts AppListLoader 300 ms later, which builds the RecyclerView and
 * adapter and then attaches AppSelectListener and UninstallCallback. Each package is recorded in
 * indexByPackage before its system screen opens, and when the system reports it removed, the
 * receiver drops its row from appList and refreshes the adapter. The list, the record and the
 * adapter are static so the static receiver can reach them.
 */
package app.clean.finish.anim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.base.ui.TagFragment;
import app.clean.finish.adapter.UninstallAdapter;
import app.model.AppDataManager;
import app.model.AppInfo;
import app.ui.DividerItemDecoration;
import common.util.AppContext;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UninstallFragment extends TagFragment implements View.OnClickListener {
    /**
     * Static so PackageRemovedReceiver can edit it; onAttach replaces it with the activity's list,
     * initViews passes that same list to the adapter, and the receiver removes rows from it in
     * place.
     */
    private static List<AppInfo> appList = new ArrayList<>();
    private static List<AppInfo> pendingList = new ArrayList<>();
    /**
     * Maps each package sent to the system uninstaller to its row in appList at that time. The
     * receiver removes the package's row once the package is gone.
     */
    private static Map<String, Integer> indexByPackage = new HashMap<>();

    private RecyclerViewPlus recyclerView;
    private TextView deleteButton;
    /**
     * Selected rows keyed by their position in appList; the same map is given to the adapter and
     * toggled by AppSelectListener, and initViews creates it anew.
     */
    private  Map<Integer, AppInfo> selectedApps;
    /**
     * Static for PackageRemovedReceiver; it is null before AppListLoader runs and after onDestroy.
     */
    private static UninstallAdapter uninstallAdapter;
    private List<String> packageNames;
    private PackageManager packageManager;
    private PackageRemovedReceiver removedReceiver;
    private Handler handler = new UninstallHandler(this);
    /**
     * Root view from onCreateView, public so AppListLoader can pass it to initViews.
     */
    public View mView;

    public UninstallFragment() {
    }

    public void showEmptyState() {
        deleteButton.setText(R.string.uninstall_nodata);
    }
    /**
     * Needs deleteButton and uninstallAdapter from initViews, which is why AppListLoader calls it
     * last.
     */
    public void bindListeners() {
        deleteButton.setOnClickListener(this);
        uninstallAdapter.itemListener = new AppSelectListener(this);
        uninstallAdapter.actionCallback = new UninstallCallback(this);
    }

    /**
     * Builds a fresh selection map and adapter each time it runs, so any earlier selection is
     * dropped.
     */
    public final void initViews(View view) {
        recyclerView = (RecyclerViewPlus) view.findViewById(R.id.rv_installed_app);
        deleteButton = (TextView) view.findViewById(R.id.btn_bottom_delete);
        selectedApps = new HashMap<>();
        uninstallAdapter = new UninstallAdapter(appList, selectedApps);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.context));
        recyclerView.addItemDecoration(new DividerItemDecoration(AppContext.context, 0));
        recyclerView.setAdapter(uninstallAdapter);
        uninstallAdapter.notifyDataSetChanged();
    }
    @Override
    public void onAttachFragment(Fragment childFragment) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be UninstallActivity, or this cast throws ClassCastException.
        appList = ((UninstallActivity) getActivity()).getUninstallItems();
        packageNames = AppDataManager.getInstance().getPackageNames();
        packageManager = AppContext.context.getPackageManager();

        for (int i = 0; i < appList.size(); i++) {
            AppInfo app = appList.get(i);
            try {
                // getPackageSizeInfo is not public PackageManager API, so it is looked up by
                // reflection; a failure for one app is printed and the loop goes on to the next.
                Method getPackageSizeInfo = packageManager.getClass().getMethod(
                        "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(packageManager, app.packageName, new PackageStatsCallback(this, app));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_delete:
                if (selectedApps.size() == 0) {
                    Toast.makeText(AppContext.context, "请选中需要卸载的软件", Toast.LENGTH_SHORT).show();
                } else {
                    // Each selected app opens its own system uninstall screen. Its package is
                    // recorded so the removal broadcast can find the row.
                    Set<Map.Entry<Integer, AppInfo>> entrys = selectedApps.entrySet();
                    for (Map.Entry<Integer, AppInfo> entry : entrys) {
                        if (entry != null) {
                            Integer index = entry.getKey();
                            String packageName = entry.getValue().packageName;
                            launchUninstall(packageName);
                            Log.d("UninstallFragment", "存入的:" + packageName);
                            indexByPackage.put(packageName, index);
                        }
                    }
                    // The adapter was built with this same map, so it is cleared and notified once
                    // every screen has been started; the button then shows a count of zero.
                    selectedApps.clear();
                    uninstallAdapter.notifyDataSetChanged();
                    updateDeleteButton();
                }
                break;
        }
    }

    public final void uninstallAt(int index) {
        // Records the row the same way as the bulk path in onClick, so the receiver also handles
        // single-row removals.
        indexByPackage.put(appList.get(index).packageName, index);
        launchUninstall(appList.get(index).packageName);
    }

    public final void updateDeleteButton() {
        // The placeholder gets the count plus 款; with three apps selected it receives "3款".
        deleteButton.setText(String.format(getResources().getString(R.string.uninstall_withdata), selectedApps.size() + "款"));
    }

    public final void launchUninstall(String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        // The data URI is "package:" plus the name, the form ACTION_DELETE expects; the system
        // asks the user to confirm, and a completed removal arrives later as
        // ACTION_PACKAGE_REMOVED.
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    @Override
    public String getSupportTag() {
        return null;
    }

    @Override
    public void restoreTag(String tag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removedReceiver = new PackageRemovedReceiver();
        IntentFilter packageFilter = new IntentFilter();
        // Package broadcasts carry a package: URI, so the filter must name that scheme or
        // ACTION_PACKAGE_REMOVED would never match.
        packageFilter.addDataScheme("package");
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        getActivity().registerReceiver(removedReceiver, packageFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_uninstall, container, false);
        handler.postDelayed(new AppListLoader(this), 300);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uninstallAdapter = null;
        // Unregisters the receiver registered in onCreate, then closes the host activity along
        // with this fragment.
        getActivity().unregisterReceiver(removedReceiver);
        getActivity().finish();
    }

    /**
     * Static nested class, so it reaches the list, the record and the adapter only through the
     * static fields.
     */
    public static class PackageRemovedReceiver extends BroadcastReceiver {
        public PackageRemovedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // For a package: URI, the scheme-specific part is the package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                // Packages not sent from this screen are ignored; the recorded row index is only
                // logged.
                if (indexByPackage.containsKey(packageName)) {
                    Log.d("AppUninstallReceiver", new StringBuilder("packageName:").append(packageName).append("/mMIList.get(packageName):").append(indexByPackage.get(packageName)).toString());
                    indexByPackage.remove(packageName);
                    // Earlier removals shift the recorded positions, so the row is found by its
                    // package.
                    for (int i = 0; i < appList.size(); i++) {
                        if (packageName.equals(appList.get(i).packageName)) {
                            appList.remove(i);
                            break;
                        }
                    }
                    Log.d("AppUninstallReceiver", appList.toString());
                    uninstallAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
