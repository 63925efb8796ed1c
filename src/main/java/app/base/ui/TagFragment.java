/*
 * Fragment that carries a tag, which defaults to its simple class name. onSaveInstanceState stores
 * getSupportTag under the key "supportTag", and when the fragment is recreated, onCreate passes
 * any non-empty saved value to restoreTag. The key written and the key read must stay the same for
 * the restore to work.
 */
package app.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public abstract class TagFragment extends Fragment {

  public String fragmentTag;

  public TagFragment() {
    fragmentTag = getClass().getSimpleName();
  }

  public String getFragmentTag() {
    return fragmentTag;
  }

  public abstract void restoreTag(String paramString);

  public abstract String getSupportTag();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      String s = savedInstanceState.getString("supportTag");
      // Null or empty saved tags are skipped, so restoreTag only ever receives a non-empty string.
      if (!TextUtils.isEmpty(s)) {
        restoreTag(s);
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      // Written before the superclass saves its state, under the same key that onCreate reads
      // back.
      outState.putString("supportTag", getSupportTag());
    }
    super.onSaveInstanceState(outState);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getView();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }
}
