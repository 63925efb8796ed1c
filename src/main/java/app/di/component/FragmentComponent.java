/*
 * Declares the fragment-level component: it provides the current Activity and injects
 * AgentWebFragment.
 */
package app.di.component;

import android.app.Activity;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

public interface FragmentComponent {

	/** 返回当前 Activity */
	Activity getActivity();

	void inject(AgentWebFragment fragment);



}
