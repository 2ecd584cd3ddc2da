/*
 * Binds MainActivity's four @BindView fields. Each view is looked up by id in the source view,
 * cast to the field's type and assigned. The lookup is required, so a missing view makes
 * ButterKnife fail with a message naming the field.
 */
package ua.com.ixvito.kubik.it.zlodiynet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawelLayout = Utils.castView(Utils.findRequiredView(source, R.id.main_drawel_layout, "field 'mDrawelLayout'"), R.id.main_drawel_layout, "field 'mDrawelLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view_main, "field 'mNavigationView'"), R.id.nav_view_main, "field 'mNavigationView'", NavigationView.class);
    target.mBtmNavView = Utils.castView(Utils.findRequiredView(source, R.id.btmNavView, "field 'mBtmNavView'"), R.id.btmNavView, "field 'mBtmNavView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
  }
}
