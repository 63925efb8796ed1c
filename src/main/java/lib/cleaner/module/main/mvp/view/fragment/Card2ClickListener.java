/*
 * Holds a strong reference to the fragment for as long as the card view keeps this listener. All
 * four card listeners share onViewClicked, so the view passed through unchanged is the only thing
 * that tells card2 from the others.
 */
package lib.cleaner.module.main.mvp.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment_ViewBinding;

/**
 * ButterKnife debouncing listener of card2. Accepted taps go to CleanFragment.onViewClicked. The
 * binding argument is not kept.
 */
public class Card2ClickListener extends DebouncingOnClickListener {

    public final CleanFragment fragment;

    public Card2ClickListener(CleanFragment_ViewBinding binding, CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }

}
