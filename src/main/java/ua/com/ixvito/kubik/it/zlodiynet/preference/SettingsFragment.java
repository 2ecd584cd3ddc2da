/*
 * Root settings screen. It fills itself from preference_root and, on every resume, puts the
 * settings title back on the host activity.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import android.app.Activity;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onResume() {
        super.onResume();

        // the sub-screens set their own titles; back on the root the settings title returns
        Activity activity = getActivity();
        // Null while the fragment is detached; the title is then left as it is.
        if (activity != null)
            activity.setTitle(this.getString(R.string.main_menu_settings));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // When rootKey is given, the screen shown is the nested screen with that key instead of
        // the top of preference_root.
        setPreferencesFromResource(R.xml.preference_root, rootKey);
    }
}
