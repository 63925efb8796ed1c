/*
 * Fragment holder that adds a container view id, a tag and a name to FragmentHolder; reset() puts
 * the inherited transaction state back to its starting values.
 */
package app.clean.core.base.ui.view.fragment.manager;

import android.support.v4.app.FragmentManager;

public class BaseView extends FragmentHolder {


    public String tag;

    public int containerId;

    public String name;

    public BaseView(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager);
        this.containerId = containerId;
    }


    public final void reset(){
        allowCommit = true;
        transaction = null;
    }






}
