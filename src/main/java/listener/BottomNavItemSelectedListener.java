/*
 * Routes the main screen's bottom navigation: each tab id either replaces the fragment and updates
 * the title to match, or opens a separate screen.
 */
package listener;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ua.com.ixvito.kubik.it.zlodiynet.MainActivity;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.activity.MsgHistoryActivity;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;

/**
 * Bottom tabs: the history and the black and white lists swap the fragment on the main screen;
 * messages open their own screen (request 101), after which the last other tab is checked again.
 */
public class BottomNavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The message screen's result comes back to the activity under request 101.
        if (id == R.id.btn_nav_message) {
            activity.startActivityForResult(new Intent(activity, MsgHistoryActivity.class), 101);
        } else if (id == R.id.btn_nav_history) {
            // Grouping is read from the options menu item; before that menu exists the history is
            // built ungrouped.
            boolean grouped = activity.groupMenuItem != null && activity.groupMenuItem.isChecked();
            // Stored on the activity because StatusReceiver reaches the history's adapter through
            // this field.
            activity.callHistoryFragment = new CallHistoryFragment(grouped);
            MainActivity.replaceFragment(activity, activity.callHistoryFragment);
            MainActivity.updateTitle(activity, activity.getString(R.string.app_name));
        } else {
            // Any id other than the black list tab gives mode 1, the white list.
            int mode = id == R.id.btn_nav_black_list ? 0 : 1;
            MainActivity.replaceFragment(activity, BlackWhiteListFragment.newInstance(mode));
            MainActivity.updateTitle(activity, activity.getString(mode == 0
                    ? R.string.main_menu_template_db_black_list_title
                    : R.string.main_menu_template_db_white_list_title));
        }
        // Returning true marks the tapped item as selected in every branch.
        return true;
    }
}
