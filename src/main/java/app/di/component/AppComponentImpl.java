/*
 * Builds the application-wide object graph once, in the constructor, from the builder's AppModule
 * and NetworkProvidesModule. The network chain runs from the OkHttp builder to the client, then
 * with the Retrofit builder to Retrofit and then MyApis. From there it feeds ApiService,
 * DataSource and, together with SecondaryDependency, the final ActivityDependency. Every provider
 * except apiProvider is wrapped in DoubleCheck, so each object is created lazily on first get and
 * reused afterwards. The interface methods expose only the app and ActivityDependency, which the
 * child components read through their ComponentMethodProvider.
 */
package app.di.component;

import app.di.module.ActivityDependencyFactory;
import app.di.module.AppFactory;
import app.di.module.AppModule;
import app.di.module.DataSourceFactory;
import app.di.module.MyApisFactory;
import app.di.module.NetworkProvidesModule;
import app.di.module.OkHttpBuilderFactory;
import app.di.module.OkHttpClientFactory;
import app.di.module.RetrofitBuilderFactory;
import app.di.module.RetrofitFactory;
import app.di.module.SecondaryDependencyFactory;
import app.ui.base.core.dependency.ActivityDependency;
import app.ui.base.core.dependency.data.ApiService;
import app.ui.base.core.dependency.data.ApiServiceProvider;
import app.ui.base.core.dependency.data.DataSource;
import app.ui.base.core.dependency.inject.NoDependency;
import app.ui.base.core.dependency.inject.SecondaryDependency;

import com.weltenex.sd.jy.app.MyApp;
import com.weltenex.sd.jy.mvp.model.http.api.MyApis;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * AppComponent 的实现，提供应用程序级别的依赖对象
 */
public final class AppComponentImpl implements AppComponent {

   /** 依赖AppModule和NetworkProvidesModule的属性*/
   public Provider<MyApp> appProvider;
   /**
    * Each provider field is assigned once in the constructor, and later providers capture the
    * earlier ones, so they are not reassigned afterwards.
    */
   public Provider<Retrofit.Builder> retrofitBuilderProvider;
   public Provider<OkHttpClient.Builder> okHttpBuilderProvider;
   public Provider<OkHttpClient> okHttpClientProvider;
   public Provider<Retrofit> retrofitProvider;
   public Provider<MyApis> myApisProvider;
   public Provider<ActivityDependency> activityDependencyProvider;
   public Provider<SecondaryDependency> secondaryDependencyProvider;
   public Provider<DataSource> dataSourceProvider;
   public Provider<ApiService> apiProvider;

   /**
    * 根据Builder中的module初始化所有Provider
    */
   public AppComponentImpl(Builder builder, NetworkModule networkModule) {
      /**
       * AppModule：封装了Application，并传递给{@link AppFactory}
       */
      // The same appModule goes to AppFactory, DataSourceFactory, SecondaryDependencyFactory and
      // ActivityDependencyFactory, so it must be set on the builder first.
      AppModule appModule = builder.appModule;
      this.appProvider = DoubleCheck.provider(new AppFactory(appModule));

      /*******************************************************************************************************/
      /**
       * NetworkProvidesModule
       */

      NetworkProvidesModule networkProvidesModule = builder.networkModule;
      this.retrofitBuilderProvider =
              DoubleCheck.provider(new RetrofitBuilderFactory(networkProvidesModule));

      this.okHttpBuilderProvider =
              DoubleCheck.provider(new OkHttpBuilderFactory(networkProvidesModule));

      // The client factory receives the builder provider rather than a builder, so
      // okHttpBuilderProvider must already be assigned on the line above or null is captured.
      this.okHttpClientProvider =
              DoubleCheck.provider(
                      new OkHttpClientFactory(networkProvidesModule, okHttpBuilderProvider));

      // Needs both retrofitBuilderProvider and okHttpClientProvider set beforehand; because both
      // are cached, Retrofit is built from one shared builder and client.
      this.retrofitProvider =
              DoubleCheck.provider(
                      new RetrofitFactory(networkProvidesModule, retrofitBuilderProvider, okHttpClientProvider));

      // Because Retrofit is cached, MyApis is built from that single Retrofit instance and is
      // itself created at most once.
      this.myApisProvider =
              DoubleCheck.provider(new MyApisFactory(networkProvidesModule, retrofitProvider));

      /**
       * 通过MyApis提供ApiService（不做作用域缓存）
       */
      this.apiProvider = new ApiServiceProvider(myApisProvider);
      // DataSource is cached even though the ApiService provider feeding it is not, so the
      // DataSource instance is created only once.
      this.dataSourceProvider = DoubleCheck.provider(new DataSourceFactory(appModule, apiProvider));

      /*******************************************************************************************************/
      NoDependency noDependency = NoDependency.INSTANCE;
      // SecondaryDependency receives the shared NoDependency.INSTANCE object directly rather than
      // a provider.
      this.secondaryDependencyProvider = DoubleCheck.provider(new SecondaryDependencyFactory(appModule, noDependency));



      // This is the last link and needs dataSourceProvider and secondaryDependencyProvider already
      // set, so this assignment has to stay after them.
      this.activityDependencyProvider =
         DoubleCheck.provider(new ActivityDependencyFactory(appModule, dataSourceProvider, secondaryDependencyProvider));

   }


   /** 返回ActivityDependency */
   @Override
   public ActivityDependency activityDependency() {
      // Every activityDependency() call, including those from the Activity and Fragment components,
      // goes through activityDependencyProvider.
      return activityDependencyProvider.get();
   }

   @Override
   public MyApp getContext() {
      // Returns the same MyApp on every call, created from appModule on the first request.
      return appProvider.get();
   }

   /**
    * appModule and networkModule start null and are read only inside the AppComponentImpl
    * constructor; the constructor argument here is not stored.
    */
   public static final class Builder {
      public AppModule appModule;
      public NetworkProvidesModule networkModule;

      public Builder(NetworkModule networkModule) {
      }
   }
}
