/*
 * Shows the SMS preferences and marks every click as handled, so nothing happens on tap. While it
 * builds the screen, it ticks "get_sms" if RECEIVE_SMS is held or the stored flag is true. It
 * never requests the permission itself.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.util.PrefsStore;

import androidx.core.content.ContextCompat;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class SettingsFragmentSMS extends PreferenceFragmentCompat {

    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {
        // Returning true stops the base class's default click handling for every preference here.
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_sms, rootKey);
        Context context = getContext();
        // granted below API 23, or when RECEIVE_SMS is already held
        boolean hasSmsPermission = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED);
        // Example: on API 30 with RECEIVE_SMS denied but "get_sms" stored as true, the box is
        // still ticked.
        if (hasSmsPermission
                || PrefsStore.getBooleanPref("get_sms")) {
            this.setCheckPreferenceTrue("get_sms");
        }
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

        // The title comes from a string resource and is set only while the fragment is attached.
        Activity activity = this.getActivity();
        if (activity != null)
            activity.setTitle(this.getString(R.string.pref_title_sms_cal_short));
    }
}
