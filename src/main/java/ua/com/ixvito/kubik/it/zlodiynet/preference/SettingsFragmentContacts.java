/*
 * Shows the contacts preferences. Ticking "get_contacts" starts a READ_CONTACTS request with code
 * 1025 through the host activity. The activity's onRequestPermissionsResult then calls
 * setCheckPreferenceFalse if the request is refused. When the screen is built, the box is ticked
 * if the permission is held or the stored flag is true.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.util.PermissionHelper;
import app.util.PrefsStore;

import androidx.core.content.ContextCompat;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class SettingsFragmentContacts extends PreferenceFragmentCompat {

    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {
        String key = preference.getKey();
        switch (key) {
        case "get_contacts":
            // The cast assumes "get_contacts" is a CheckBoxPreference. isChecked already reflects
            // the state after the click.
            boolean isChecked = ((CheckBoxPreference)preference).isChecked();
            // Unticking the box does nothing here.
            if (isChecked) {
                final AppCompatActivity activity = (AppCompatActivity)this.getActivity();
                // ask for the contacts permission when it is not yet granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
                    activity.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1025);
            }
            break;
        }
        return true;
    }

    public void setCheckPreferenceTrue(String key) {
        CheckBoxPreference checkpref = this.findPreference(key);
        if (checkpref != null || !checkpref.isChecked()) {
            checkpref.setChecked(true);
        }
    }

    /**
     * Does nothing when the key is not on this screen.
     */
    public void setCheckPreferenceFalse(String key) {
        CheckBoxPreference checkpref = this.findPreference(key);
        if (checkpref != null) {
            checkpref.setChecked(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set only while the fragment is attached to an activity.
        Activity activity = this.getActivity();
        if (activity != null)
            activity.setTitle(this.getString(R.string.pref_title_contacts_cal_short));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_contacts, rootKey);

        // Example: the permission is held but the stored flag is false, so the box is still
        // ticked. With no permission and a stored false, the XML's own state stays.
        if (PermissionHelper.hasContactsPermission(getContext())
                || PrefsStore.getBooleanPref("get_contacts")) {
            setCheckPreferenceTrue("get_contacts");
        }
    }
}
