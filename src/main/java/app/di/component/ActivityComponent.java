package app.di.component;

import android.app.Activity;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;

/**
 * Implemented by ActivityComponentImpl, which builds its providers from a Builder.
 */
public interface ActivityComponent {

	/** 返回当前 Activity */
	Activity getActivity();


	/** 向 MainActivity 注入依赖 */
	void inject(MainActivity activity);


}
