/*
 * Dagger factory that returns the fragment's host Activity. getActivity gives null while the
 * fragment is not attached, so this must be called after attachment.
 */
package app.di.module;

import android.app.Activity;

import app.core.mvp.base.di.module.FragmentPresenterBinder;

import dagger.internal.Factory;

public final class FragmentActivityFactory implements Factory<Activity> {
    public final FragmentPresenterBinder module;

    public FragmentActivityFactory(FragmentPresenterBinder module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return module.fragment.getActivity();
    }
}
