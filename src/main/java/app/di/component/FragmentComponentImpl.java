/*
 * Sets up dependency injection for AgentWebFragment, following the same pattern as the activity
 * component. The constructor reads fragmentPresenterBinder and appComponent from the builder once
 * and builds a cached Activity provider through FragmentActivityFactory. It also builds an
 * uncached provider that fetches ActivityDependency from AppComponent on every get. A
 * SecondaryPermissionPresenter factory fed by that provider is wrapped in a
 * FragmentMembersInjector, and inject forwards the fragment to it.
 */
package app.di.component;

import android.app.Activity;

import app.di.module.FragmentActivityFactory;
import app.core.mvp.base.di.module.FragmentPresenterBinder;
import app.clean.finish.anim.FragmentMembersInjector;
import app.permission.inject.SecondaryPermissionPresenter;
import app.permission.inject.SecondaryPermissionPresenterFactory;
import app.ui.base.core.dependency.ActivityDependency;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * FragmentComponent 的实现，负责为 AgentWebFragment 注入依赖。
 */
public final class FragmentComponentImpl implements FragmentComponent {
   public Provider<Activity> activityProvider;// 用于提供Activity的依赖对象
   public Provider<ActivityDependency> dependencyProvider;// 用于提供ActivityDependency的依赖对象
   public Provider<SecondaryPermissionPresenter> presenterProvider; // 用于提供SecondaryPermissionPresenter的依赖对象
   public MembersInjector<AgentWebFragment> membersInjector;// 用于注入Fragment的依赖对象

   /**
    * Construction order matters because each provider is handed to the next one; a null
    * builder.appComponent is accepted here and only fails when dependencyProvider is first
    * queried.
    */
   public FragmentComponentImpl(FragmentComponentImpl.Builder builder, FragmentModule fragmentModule) {
      //初始化Activity的依赖对象
      this.activityProvider = DoubleCheck.provider(new FragmentActivityFactory(builder.fragmentPresenterBinder));
      //通过AppComponent获取ActivityDependency
      this.dependencyProvider = new ComponentMethodProvider(builder.appComponent);
      //初始化SecondaryPermissionPresenter的依赖对象
      this.presenterProvider = new SecondaryPermissionPresenterFactory(MembersInjectors.noOp(), dependencyProvider);
      //初始化Fragment的注入器
      this.membersInjector = new FragmentMembersInjector(presenterProvider);
   }

   /**
    * 向 AgentWebFragment 注入依赖
    * {@link FragmentMembersInjector}
    */
   @Override
   public void inject(AgentWebFragment fragment) {
      //注入Fragment的成员
      membersInjector.injectMembers(fragment);
   }

   @Override
   public Activity getActivity() {
      // DoubleCheck caches the Activity, so the first call builds it from fragmentPresenterBinder
      // and every later call returns that same object.
      return activityProvider.get();
   }


   //通过AppComponent的activityDependency()方法提供ActivityDependency
   private static class ComponentMethodProvider implements Provider {
      /**
       * Stored exactly as given; a null component surfaces as a NullPointerException inside get,
       * not in this constructor.
       */
      public final AppComponent component;

      @Override
      public Object get() {
         ActivityDependency activityDependency = component.activityDependency();
         // Throws NullPointerException with this message if AppComponent returns null, instead of
         // passing null on to the presenter factory.
         Preconditions.checkNotNull(activityDependency, "Cannot return null from a non-@Nullable component method"); // 检查返回值是否为空
         return activityDependency;
      }

      public ComponentMethodProvider(AppComponent component) {
         this.component = component;
      }

   }

   /**
    * FragmentComponentImpl的Builder类，保存构建所需的module和AppComponent
    */
   public static final class Builder {
      /**
       * Fields start null; set fragmentPresenterBinder and appComponent before passing the builder to
       * FragmentComponentImpl, which reads them only in its constructor.
       */
      public FragmentPresenterBinder fragmentPresenterBinder;
      /**
       * Read only in the FragmentComponentImpl constructor, so setting it after the component is
       * built has no effect on that component.
       */
      public AppComponent appComponent;

      public Builder(FragmentModule fragmentModule) {
      }
   }
}
