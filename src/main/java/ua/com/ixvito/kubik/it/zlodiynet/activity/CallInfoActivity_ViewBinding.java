/*
 * Binds CallInfoActivity's toolbar field by looking up the toolbar id in the source view and
 * casting it. A missing view fails the lookup, and unbind does nothing.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CallInfoActivity_ViewBinding implements Unbinder {
  public CallInfoActivity_ViewBinding(CallInfoActivity target, View source) {
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
