/*
 * Shows the preferences from R.xml.preference_main. When the fragment is created, it gives the
 * host activity a fixed title. Both setup steps run once for each new fragment instance.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import android.app.Activity;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class SettingsFragmentMain extends PreferenceFragmentCompat {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        activity.setTitle("Основные");
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_main, rootKey);
    }
}
