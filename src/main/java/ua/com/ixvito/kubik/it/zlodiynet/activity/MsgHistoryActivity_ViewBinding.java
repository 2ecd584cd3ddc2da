/*
 * Binds MsgHistoryActivity's toolbar field by looking up the toolbar id in the source view and
 * casting it. A missing view fails the lookup, and unbind does nothing.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class MsgHistoryActivity_ViewBinding implements Unbinder {
  public MsgHistoryActivity_ViewBinding(MsgHistoryActivity target, View source) {
    target.mToolBar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
