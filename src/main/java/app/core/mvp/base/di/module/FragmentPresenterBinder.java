/*
 * Holds the Fragment. FragmentActivityFactory calls its getActivity on every request, so the
 * result depends on whether the fragment is attached at that moment.
 */
package app.core.mvp.base.di.module;

import android.support.v4.app.Fragment;

/**
 * Gives the fragment component the fragment it serves; its activity is read when asked for.
 */
public class FragmentPresenterBinder {
    public final Fragment fragment;

    public FragmentPresenterBinder(Fragment fragment) {
        this.fragment = fragment;
    }
}
