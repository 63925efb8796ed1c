package app.di.component;

import app.ui.base.core.dependency.ActivityDependency;

import com.weltenex.sd.jy.app.MyApp;

import javax.inject.Singleton;

/** 全局单例组件 */
@Singleton
public interface AppComponent {


	/**
	 * Implemented by AppComponentImpl; both methods read providers built there.
	 */
	MyApp getContext(); // 返回 MyApp 单例

	/** 返回 ActivityDependency */
	ActivityDependency activityDependency();


}
