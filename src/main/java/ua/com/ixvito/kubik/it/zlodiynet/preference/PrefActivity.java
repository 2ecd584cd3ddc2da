/*
 * Hosts the settings screen. It binds the toolbar, makes its arrow act as Back, and adds a
 * SettingsFragment into the R.id.preferences container. It also takes the result of permission
 * request 1025, which SettingsFragmentContacts starts when its contacts checkbox is ticked. On
 * refusal, the stored "get_contacts" flag and the visible checkbox are both turned off, so the two
 * stay in agreement.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class PrefActivity extends AppCompatActivity {

    @BindView(R.id.main_toolbar)
    public Toolbar mToolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref);
        // Binding must come before initUI, which uses mToolBar.
        ButterKnife.bind(this, getWindow().getDecorView());
        initUI();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The container id used here is the same one that onRequestPermissionsResult looks up
        // later.
        transaction.add(R.id.preferences, new SettingsFragment());
        transaction.commit();
    }

    private void initUI() {
        setSupportActionBar(mToolBar);
        ActionBar actionToolBar = getSupportActionBar();
        if (actionToolBar != null) {
            actionToolBar.setDisplayHomeAsUpEnabled(true);
            actionToolBar.setHomeAsUpIndicator(R.drawable.ic_back);
            // The title is set only when an action bar exists.
            setTitle(R.string.main_menu_settings);
        }
        // The navigation arrow calls onBackPressed, so it acts like Back rather than following the
        // parent intent.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1025 is handled; results for any other code are ignored.
        switch (requestCode) {
        case 1025:
            // contacts permission refused: switch the contacts preference back off
            // (an interrupted request gives no results and counts as refused)
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Takes whatever fragment currently fills the container; this is null when none
                // has been attached.
                SettingsFragmentContacts contactsFragment = (SettingsFragmentContacts)this.getSupportFragmentManager().findFragmentById(R.id.preferences);
                if (contactsFragment != null) {
                    // Nothing changes unless the fragment really holds a "get_contacts"
                    // preference.
                    if (contactsFragment.findPreference("get_contacts") != null) {
                        // The stored value is written first, then the checkbox is unticked to
                        // match it.
                        PrefsStore.putPreference("get_contacts", Boolean.FALSE);
                        contactsFragment.setCheckPreferenceFalse("get_contacts");
                    }
                }
            }
            break;
        }
    }
}
