/*
 * Base activity that inflates the subclass layout, binds its views with ButterKnife, registers
 * with both event buses, then runs the afterBind and initData hooks in that order; onDestroy
 * undoes the registrations and the binding. Touch dispatch hides the soft keyboard when a press
 * lands outside the focused EditText. The fragment helpers swap a BaseFragment into a container,
 * either pushing it on the back stack or clearing the stack first so it becomes the root.
 */
package app.base.ui;

import messaging.core.bus.BusManager;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.app.MyApp;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

  public Activity activity;

  public Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before binding, because ButterKnife looks its views up in the
    // inflated content.
    setContentView(getLayoutId());
    unbinder = ButterKnife.bind(this);
    BusManager.getInstance().register(this);
    // Assigned before the hooks run so that afterBind and initData can already use it.
    activity = this;
    // afterBind runs after binding and before initData, so MvpActivity attaches its presenter
    // before any data loading starts.
    afterBind();
    MyApp.eventBus().register(this);
    initData();
  }

  public void afterBind() {

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Only a down press checks the keyboard; every other action skips straight to the window and
    // then onTouchEvent.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View view = getCurrentFocus();
      // isTouchOutside returns false for a null or non-EditText view, so getWindowToken below is
      // reached only for a non-null EditText.
      if (isTouchOutside(view, event)) {
        InputMethodManager imm =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      }
      return super.dispatchTouchEvent(event);
    }
    // 必不可少，否则所有的组件都不会有TouchEvent了
    if (getWindow().superDispatchTouchEvent(event)) {
      return true;
    }
    return onTouchEvent(event);
  }

  /**
   * 点击EditText以外的区域，就监听关闭键盘
   *
   * @param view  当前布局中的 View
   * @param event 事件
   * @return 触点是否在 EditText 之外
   */
  public boolean isTouchOutside(View view, MotionEvent event) {
    if ((view != null) && (view instanceof EditText)) {
      int[] l = {
          0, 0
      };
      // Gives the top-left corner in window coordinates. For example, an EditText at (100, 200)
      // sized 300x50 contains touches with 100 < x < 400 and 200 < y < 250, so a touch at (50,
      // 220) counts as outside and returns true; a touch exactly on an edge also counts as outside
      // because the comparisons are strict.
      view.getLocationInWindow(l);
      int left = l[0];
      int top = l[1];
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();
      return !(event.getX() > left && event.getX() < right
          && event.getY() > top && event.getY() < bottom);
    }
    return false;
  }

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

  /**
   * use to watch fragment changing
   */
  public void onFragmentShown(BaseFragment fragment) {

  }

  public void showFragment(BaseFragment fragment, boolean addToStack, boolean animate) {
    // R.id.fragments_content must exist in the layout returned by getLayoutId.
    replaceFragment(R.id.fragments_content, fragment, addToStack, animate);
  }

  public void replaceFragment(int containerId, BaseFragment f, boolean addToStack,
      boolean animate) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();//开启一个事务，让他改变有记录有
    if (animate) {
      ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      // The four animations are for enter, exit, pop-enter and pop-exit, in that order.
      ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in,
          R.anim.slide_right_out);
    }
    ft.replace(containerId, f);
    if (addToStack) {
      ft.addToBackStack(null);
    } else {
      // Without the back stack the old entries are cleared, so a later back press finds an empty
      // stack.
      popAllFragments();
    }
    // Allows the commit even after the activity state has been saved, at the cost of losing this
    // change if the state is restored.
    ft.commitAllowingStateLoss();
  }

  public void popLastFragment() {
    // Guards against popping when nothing is on the back stack.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0)
      getSupportFragmentManager().popBackStack();
  }

  public void popAllFragments() {
    FragmentManager fm = getSupportFragmentManager();
    // A null name together with the inclusive flag pops every entry on the back stack.
    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MyApp.eventBus().unregister(this);
    unbinder.unbind();
    BusManager.getInstance().unregister(this);
  }

  /**
   * Main-thread subscriber that does nothing here; subclasses override it to handle posted events.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Object event) {

  }

  //释放BitmapDrawable 防止OOM
  public void unbindDrawables(View view) {
    // Clearing the callback drops the drawable's reference back to the view. Children are cleared
    // recursively before the group itself is emptied.
    if (view.getBackground() != null) {
      view.getBackground().setCallback(null);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        unbindDrawables(((ViewGroup) view).getChildAt(i));
      }
      // AdapterView does not support removeAllViews and throws, so that case is ignored.
      try {
        ((ViewGroup) view).removeAllViews();
      } catch (UnsupportedOperationException e) {
        //it is AdapterView
      }
    }
  }
}
