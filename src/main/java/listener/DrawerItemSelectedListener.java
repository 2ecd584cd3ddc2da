/*
 * Maps each drawer item to an action: the add item opens a dialog on the main screen, the others
 * build an intent for their own screen, and every tap closes the drawer afterwards.
 */
package listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import ua.com.ixvito.kubik.it.zlodiynet.MainActivity;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.activity.BlackWhiteListActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.MsgHistoryActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.PhoneNumberDBActivity;
import ua.com.ixvito.kubik.it.zlodiynet.activity.UpdateActivity;
import ua.com.ixvito.kubik.it.zlodiynet.other.CreditsActivity;
import ua.com.ixvito.kubik.it.zlodiynet.preference.PrefActivity;

/**
 * The drawer: adds a number or opens a screen, then closes.
 */
public class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public DrawerItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Stays null for the add item and for any unknown id, so no screen is started for them.
        Intent intent = null;
        if (id == R.id.nav_add_number) {
            activity.showAddNumberDialog(null);
        } else if (id == R.id.nav_black_list || id == R.id.nav_white_list) {
            // The list screen gets mode 0 for black and 1 for white, the same coding as
            // BlackWhiteItem.typeOfList.
            intent = new Intent(activity, BlackWhiteListActivity.class).putExtra("mode", id == R.id.nav_black_list ? 0 : 1);
        } else if (id == R.id.nav_db) {
            intent = new Intent(activity, PhoneNumberDBActivity.class);
        } else if (id == R.id.nav_history_msg) {
            intent = new Intent(activity, MsgHistoryActivity.class);
        } else if (id == R.id.nav_update_db) {
            intent = new Intent(activity, UpdateActivity.class);
        } else if (id == R.id.nav_settings) {
            intent = new Intent(activity, PrefActivity.class);
        } else if (id == R.id.nav_help || id == R.id.nav_credits) {
            // CreditsActivity: mode 2 is the help page, mode 1 the credits
            intent = new Intent(activity, CreditsActivity.class).putExtra("mode", id == R.id.nav_help ? 2 : 1);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
        // Runs on every path, even when nothing was opened.
        activity.mDrawelLayout.closeDrawer(Gravity.START);
        return true;
    }
}
