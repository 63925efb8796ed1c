/*
 * Sets up dependency injection for MainActivity from a builder's binder and app component. The
 * constructor builds a cached Activity provider and an uncached provider that asks AppComponent
 * for ActivityDependency on every get. That provider feeds a PermissionPresenter factory, and a
 * MainActivityMembersInjector uses the presenter provider. inject passes the activity to that
 * injector, and getActivity returns the single cached Activity.
 */
package app.di.component;

import android.app.Activity;

import app.core.mvp.base.di.module.ActivityPresenterBinder;
import app.di.module.ActivityFactory;
import app.permission.inject.PermissionPresenter;
import app.permission.inject.PermissionPresenterFactory;
import app.ui.base.core.dependency.ActivityDependency;
import app.ui.base.core.listener.click.fragment.MainActivityMembersInjector;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * ActivityComponent 的实现，负责为 MainActivity 注入依赖。
 */
public final class ActivityComponentImpl implements ActivityComponent {
    public Provider<Activity> activityProvider;// 用于提供Activity的依赖对象
    public Provider<ActivityDependency> dependencyProvider;// 用于提供ActivityDependency的依赖对象
    public Provider<PermissionPresenter> presenterProvider; // 用于提供PermissionPresenter的依赖对象
    public MembersInjector<MainActivity> membersInjector;// 用于注入Activity的依赖对象

    /**
     * Each provider is passed into the next, so they must be built in this order; moving a line up
     * would capture a null field. A null builder.appComponent is not rejected here and only fails
     * with a NullPointerException on the first get of dependencyProvider.
     */
    public ActivityComponentImpl(Builder builder, ActivityModule activityModule) {
        //初始化Activity的依赖对象
        this.activityProvider = DoubleCheck.provider(new ActivityFactory(builder.activityPresenterBinder));
        //通过AppComponent获取ActivityDependency
        this.dependencyProvider = new ComponentMethodProvider(builder.appComponent);
        //初始化PermissionPresenter的依赖对象
        this.presenterProvider = new PermissionPresenterFactory(MembersInjectors.noOp(), dependencyProvider);
        //初始化Activity的注入器
        this.membersInjector = new MainActivityMembersInjector(presenterProvider);
    }

    @Override
    public void inject(MainActivity activity) {
        //注入Activity的成员
        membersInjector.injectMembers(activity);
    }

    @Override
    public Activity getActivity() {
        // DoubleCheck builds the Activity through ActivityFactory on the first call and returns
        // that same instance on every later call.
        return activityProvider.get();
    }


    //通过AppComponent的activityDependency()方法提供ActivityDependency
    private static class ComponentMethodProvider implements Provider {
        public final AppComponent component;

        /**
         * Nothing is cached here, so each call asks AppComponent again; the null check runs at
         * call time, not during component construction.
         */
        @Override
        public Object get() {
            ActivityDependency activityDependency = component.activityDependency();
            Preconditions.checkNotNull(activityDependency, "Cannot return null from a non-@Nullable component method"); // 检查返回值是否为空
            return activityDependency;
        }

        public ComponentMethodProvider(AppComponent component) {
            this.component = component;
        }

    }

    /**
     * Fields start null; set activityPresenterBinder and appComponent before handing the builder to
     * ActivityComponentImpl, which reads them only in its constructor.
     */
    public static final class Builder {
        public ActivityPresenterBinder activityPresenterBinder;
        public AppComponent appComponent;

        public Builder(ActivityModule activityModule) {
        }
    }
}
