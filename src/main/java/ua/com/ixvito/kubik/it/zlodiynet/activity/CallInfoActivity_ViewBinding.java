package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import e2.c_2;

import ua.com.ixvito.kubik.it.zlodiynet.R;

/**
 * Binds mToolbar from R.id.toolbar. The label matches the field name.
 */
public class CallInfoActivity_ViewBinding implements Unbinder {
  public CallInfoActivity_ViewBinding(CallInfoActivity target, View source) {
    target.mToolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
