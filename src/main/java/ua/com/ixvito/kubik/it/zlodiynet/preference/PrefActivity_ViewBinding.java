/*
 * Finds the view with id main_toolbar in the given root view, casts it to Toolbar and stores it in
 * PrefActivity.mToolBar. It fails at bind time if that id is missing. unbind clears nothing.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class PrefActivity_ViewBinding implements Unbinder {

    public PrefActivity_ViewBinding(PrefActivity target, View source) {
        target.mToolBar = Utils.castView(
                Utils.findRequiredView(source, R.id.main_toolbar, "field 'mToolBar'"),
                R.id.main_toolbar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
