package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import e2.c_2;

import ua.com.ixvito.kubik.it.zlodiynet.R;

/**
 * Binds mToolBar from R.id.toolbar. The quoted label must match the field name.
 */
public class PhoneNumberDBActivity_ViewBinding implements Unbinder {
  public PhoneNumberDBActivity_ViewBinding(PhoneNumberDBActivity target, View source) {
    target.mToolBar = c_2.a(c_2.b(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }
}
