/*
 * Runs the app's main screen. onCreate binds the toolbar, drawer and bottom navigation, shows a
 * CallHistoryFragment and builds a ServiceController around it. A ToggleReceiver stays registered
 * until onDestroy, and a StatusReceiver only between onStart and onStop, both on the same local
 * broadcast action. Results from the controller and the add dialog either start a SendCommentTask
 * lookup or open the add-number dialog, and isNewEntry records which path set up the next lookup.
 * The group menu item's checked state drives both its icon and the history adapter's grouping.
 */
package ua.com.ixvito.kubik.it.zlodiynet;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.entity.BlackWhiteItem;
import model.CallHistoryEntity;

import app.dialog.AddListDialogFragment;
import app.control.ServiceController;
import app.control.ToggleReceiver;
import listener.BottomNavItemSelectedListener;
import listener.DrawerItemSelectedListener;
import listener.ProfileImageClickListener;
import listener.StatusReceiver;
import app.message.SendCommentTask;
import app.util.Logger;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.activity.MsgHistoryActivity;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.CallHistoryAdapter;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

public class MainActivity extends AppCompatActivity implements AddListDialogFragment.AddListResultListener, ServiceController.ResultCallback, ServiceController.StateListener {

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    public Toolbar mToolbar;
    @BindView(R.id.main_drawel_layout)
    @SuppressLint("NonConstantResourceId")
    public DrawerLayout mDrawelLayout;
    @BindView(R.id.nav_view_main)
    @SuppressLint("NonConstantResourceId")
    public NavigationView mNavigationView;

    @BindView(R.id.btmNavView)
    @SuppressLint("NonConstantResourceId")
    public BottomNavigationView mBtmNavView;
    /**
     * Both header text views are looked up from the navigation header in onCreate.
     */
    public TextView headerName;
    public TextView headerRestructText;

    public final Context context = this;

    /**
     * Passed to SendCommentTask as its second argument. showAddNumberDialog sets it true only for
     * a null item, and the lookup branch of onResult sets it false.
     */
    public boolean isNewEntry;
    public androidx.appcompat.app.ActionBar actionBar;
    public BroadcastReceiver statusReceiver;
    public static final int DEFAULT_MODE = 0;
    public CircleImageView profileImage;
    /**
     * Stays null until onCreateOptionsMenu runs. updateTitle checks for null, but
     * updateGroupMenuIcon assumes the item is set.
     */
    public MenuItem groupMenuItem;
    public CallHistoryFragment callHistoryFragment;
    public ServiceController serviceController;
    /**
     * Holds the last bottom navigation item other than the message tab, so returning from
     * MsgHistoryActivity can check that tab again.
     */
    public int selectedNavItemId;


    /**
     * Shows the group menu item only for the app-name title. A title equal to
     * getString(R.string.app_name) makes it visible and refreshes its icon and grouping, and any
     * other title hides it. Without an action bar nothing changes, not even the title.
     */
    public static void updateTitle(MainActivity activity, String title) {
        if (activity.actionBar != null) {
            activity.actionBar.setTitle(title);
            // the group menu item is only shown on the main screen title
            if (activity.groupMenuItem != null && title.equals(activity.getString(R.string.app_name))) {
                activity.groupMenuItem.setVisible(true);
                activity.updateGroupMenuIcon();
            } else if (activity.groupMenuItem != null) {
                activity.groupMenuItem.setVisible(false);
            }
        }
    }

    public static void replaceFragment(MainActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // commit() schedules the swap instead of running it at once, and it throws
        // IllegalStateException if called after the activity has saved its state.
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public void onResult(CallHistoryEntity entry, boolean lookup) {

        // With lookup true, the entry's number and its comment, used as the passkey, start a
        // lookup marked as not new. Otherwise the entry is wrapped in a BlackWhiteItem with 0 and
        // offered in the add dialog, which also leaves isNewEntry false because the item is not
        // null.
        if (lookup) {
            final String number = entry.number;
            final String passkey = entry.comment;
            isNewEntry = false;
            runLookup(number, passkey);
        } else {
            BlackWhiteItem item = new BlackWhiteItem(entry, 0);
            showAddNumberDialog(item);
        }
    }

    public final void runLookup(final String number, final String passkey) {
        // A new task is built for every call, with -1 as its third argument and the passkey handed
        // to execute.
        final SendCommentTask task = new SendCommentTask(number, isNewEntry, -1);
        task.execute(passkey);
    }

    public final void updateGroupMenuIcon() {
        // A checked item shows ic_group_off and an unchecked one ic_group_number. The same checked
        // value then becomes the adapter's groupByNumber before refresh. Until the fragment has an
        // adapter, only the icon changes.
        if (groupMenuItem.isChecked())
            groupMenuItem.setIcon(R.drawable.ic_group_off);
        else
            groupMenuItem.setIcon(R.drawable.ic_group_number);
        boolean checked = groupMenuItem.isChecked();
        CallHistoryAdapter adapter = callHistoryFragment.adapter;
        if (adapter != null) {
            adapter.groupByNumber = checked;
            adapter.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the tab recorded in onAttachFragment again. When no menu item has that id,
        // nothing is checked.
        MenuItem item = mBtmNavView.getMenu().findItem(selectedNavItemId);
        if (item != null) {
            item.setChecked(true);
        }
        Logger.logDebug("MainActivity onActivityResult");
    }

    @Override
    public void onResult(int mode, int status, Intent data) {
        // Status 980 only stores the do_not_show_update_local_db preference and returns.
        // Otherwise, a result with data runs a lookup from its number and comment extras, using
        // whatever isNewEntry was last set to.
        if (status == 980) {
            PrefsStore.putPreference("do_not_show_update_local_db", Boolean.TRUE);
            return;
        }
        if (data == null)
            return;
        runLookup(data.getExtras().getString("number"), data.getExtras().getString("comment"));
    }

    public void showAddNumberDialog(BlackWhiteItem item) {
        // A null item means a new number, and this value feeds the next runLookup. The dialog is
        // created with request code 890.
        isNewEntry = (item == null);
        AddListDialogFragment.newInstance(getString(R.string.main_menu_add_number), item, 890)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the screen was opened with mode 2, a fragment attachment opens
            // MsgHistoryActivity for request 101. An empty intent then replaces the original, so
            // later attachments do not open it again. That attachment records no tab.
            if (bundle.getInt("mode", -1) == 2) {
                Intent intent = new Intent(this, MsgHistoryActivity.class);
                startActivityForResult(intent, 101);
                setIntent(new Intent());
                return;
            }
        }
        // A fragment restored by super.onCreate attaches before the views are bound; the history
        // fragment that onCreate adds attaches again afterwards.
        if (mBtmNavView == null) return;
        int selectedItemId = mBtmNavView.getSelectedItemId();
        // The message tab is never recorded, so onActivityResult goes back to the tab chosen
        // before it.
        if(selectedItemId != R.id.btn_nav_message){
            selectedNavItemId = selectedItemId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView inflate any views.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        Logger.debugEnabled = false;
        setContentView(R.layout.activity_nav);
        // Fills the four @BindView fields through MainActivity_ViewBinding. It needs the layout
        // set just above and must run before mToolbar is used.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_humburger);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View header = mNavigationView.getHeaderView(0);
        headerName = header.findViewById(R.id.tv_nav_header);
        headerRestructText = header.findViewById(R.id.tv_nav_header_restruct);
        profileImage = header.findViewById(R.id.profile_image);
        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        mNavigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));
        mBtmNavView.setOnNavigationItemSelectedListener(new BottomNavItemSelectedListener(this));
        callHistoryFragment = new CallHistoryFragment(false);
        // The shield's click broadcast reaches the controller while this screen lives, whichever
        // tab shows.
        serviceController = new ServiceController(callHistoryFragment, this);
        serviceController.receiver = new ToggleReceiver(serviceController);
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceController.receiver,
                new IntentFilter("ua.com.it-kubik-service.local_broadcast_action"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_container, callHistoryFragment).commit();
        PrefsStore.putPreference("isLoaded", Boolean.FALSE);
        // The shield picture starts from the service's state when the screen is created.
        boolean isServiceRunning = App.getInstance().isServiceRunning(MainService.class);
        setShieldIcon(isServiceRunning);
    }

    public void setShieldIcon(boolean isServiceRunning) {
        // profileImage is set only in onCreate, so any call before that is ignored.
        if (profileImage == null)
            return;
        profileImage.setImageResource(isServiceRunning ? R.drawable.menu_shield_on : R.drawable.menu_shield_off);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Kept for updateTitle and updateGroupMenuIcon, which both read its checked state and
        // visibility.
        groupMenuItem = menu.findItem(R.id.main_menu_group_number);
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer and reaches the final return true. The group item flips its
        // checked state before the icon and grouping follow it. Any other item returns false so
        // other handlers may take it.
        switch (item.getItemId()) {
            case android.R.id.home:
                // open the navigation drawer from the start edge
                // The layout must have a drawer at the start edge, or opening it throws.
                mDrawelLayout.openDrawer(Gravity.START);
                break;

            case R.id.main_menu_group_number:
                item.setChecked(!item.isChecked());
                updateGroupMenuIcon();
                return true;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ToggleReceiver registered in onCreate, so the broadcast no longer reaches a
        // destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceController.receiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startReceiver in onStart. The field is nulled once released.
        stopReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        startReceiver();
    }

    private void stopReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        // The reference is dropped because startReceiver always makes a new one.
        statusReceiver = null;
    }

    private void startReceiver() {
        // Building one receiver per start keeps each registration paired with the unregistration
        // in the next onStop.
        statusReceiver = new StatusReceiver(this);
        IntentFilter intentFilter = new IntentFilter("ua.com.it-kubik-service.local_broadcast_action");
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(statusReceiver, intentFilter);
    }
}
