package ua.com.ixvito.kubik.it.zlodiynet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import e2.c_2;

/**
 * Fills MainActivity's four bound views. Each id must exist under the view passed in, which
 * MainActivity sets up before binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The quoted field names must match the target's field names, including mDrawelLayout.
    target.mToolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawelLayout = c_2.a(c_2.b(source, R.id.main_drawel_layout, "field 'mDrawelLayout'"), R.id.main_drawel_layout, "field 'mDrawelLayout'", DrawerLayout.class);
    target.mNavigationView = c_2.a(c_2.b(source, R.id.nav_view_main, "field 'mNavigationView'"), R.id.nav_view_main, "field 'mNavigationView'", NavigationView.class);
    target.mBtmNavView = c_2.a(c_2.b(source, R.id.btmNavView, "field 'mBtmNavView'"), R.id.btmNavView, "field 'mBtmNavView'", BottomNavigationView.class);
  }
}
