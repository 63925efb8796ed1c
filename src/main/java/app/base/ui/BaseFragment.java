/*
 * Base fragment that inflates its layout once and keeps the root view when its view is recreated,
 * so initData runs only on the pass that actually inflated. onCreateView sets firstLoad and
 * onActivityCreated, which runs after it, reads the flag. The fragment is registered with
 * BusManager from onCreate until onDestroy, reports itself to the host activity on each resume,
 * and handleBackPress either finishes the host or pops its last fragment.
 */
package app.base.ui;

import messaging.core.bus.BusManager;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

	public BaseActivity activity;
	
	public Context context;

	public View rootView = null;

	public Unbinder unbinder;

	public boolean firstLoad = true;

	/**
	 * Required override method
	 * 
	 * @return the layout layoutId
	 */
	public abstract int getLayoutId();

	/**
	 * Required override method
	 */
	public abstract void initData();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a BaseActivity; any other host throws ClassCastException here.
		activity = (BaseActivity) context;
		this.context=context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BusManager.getInstance().register(this);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onCreateView runs before this, so firstLoad is true only when the root view was just
		// inflated.
		if (firstLoad){
			initData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// the root view is inflated once and reused afterwards
		if (rootView == null) {
			firstLoad=true;
			// Inflated with a null parent, so the container's layout params are not applied and
			// the view is not attached here.
			rootView = inflater.inflate(getLayoutId(), null);
			// Binding happens only on the first inflation; a reused root view keeps its existing
			// bindings.
			unbinder = ButterKnife.bind(this, rootView);
		} else {
			firstLoad=false;
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unbinder stays null when onCreateView never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
		BusManager.getInstance().unregister(this);
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the host track which fragment is showing through onFragmentShown.
		activity.onFragmentShown(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Object event) {
	}

	public void handleBackPress() {
		if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
			// 返回栈为空时直接关闭 Activity
			activity.finish();
		} else {
			activity.popLastFragment();
		}
	}

}
