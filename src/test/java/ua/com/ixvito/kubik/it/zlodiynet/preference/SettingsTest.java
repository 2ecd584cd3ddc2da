/*
 * Checks PrefActivity's preference screens. A root SettingsFragment lists four sub-screens; each
 * opens by clicking its row and closes with Back, and the toolbar title follows. The activity is
 * built in a field initializer, once per test instance and before @Before runs. open idles the
 * main looper around a click on a root row so the fragment transaction has finished before the
 * shown fragment is read. Values set through the preference widgets are read back through
 * PrefsStore, whose static app is pointed at the current App for each test.
 */
package ua.com.ixvito.kubik.it.zlodiynet.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.PrefsStore;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // every key the code reads, by the screen (position on the root) it belongs to
    static final String[][] KEYS = {
            {"run_after_reboot", "turn_off_protection_task_killer", "check_time_protection_task_killer", "country_code",
                    "default_comment", "do_not_show_activity", "window_gravity", "show_information_only_about_call",
                    "do_not_disturb"},
            {"block_calls", "block_spam_calls", "block_undefined_calls", "block_hide_calls", "block_foreign_calls",
                    "do_not_block_calls_for_template", "block_call_on_close_window"},
            {"get_contacts", "block_calls_that_are_not_in_contact", "auto_answer_for_safe_number"},
            {"get_sms", "do_not_save_sms_to_history"}};
    /**
     * Listed keys that are not ListPreferences must be EditTextPreferences, because each is set to
     * the text +48. The list check comes first, so a key here that turns out to be a list is
     * handled as a list.
     */
    static final List<String> STRING_KEYS = Arrays.asList(
            "check_time_protection_task_killer", "country_code", "default_comment", "window_gravity");

    /**
     * Built when JUnit constructs the test, before currentApp runs; setup() leaves the root screen
     * shown.
     */
    PrefActivity activity = Robolectric.buildActivity(PrefActivity.class).setup().get();

    @Before
    public void currentApp() {
        // PrefsStore keeps the App of the first test that loaded it
        PrefsStore.app = (App) RuntimeEnvironment.getApplication();
    }

    PreferenceFragmentCompat shown() {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.preferences);
    }

    PreferenceFragmentCompat open(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not yet bound, so the
        // list must be laid out before the click.
        shadowOf(Looper.getMainLooper()).idle();
        shown().getListView().findViewHolderForAdapterPosition(position).itemView.performClick();
        // The second idle completes the fragment replacement that the click starts, so shown()
        // returns the sub-screen.
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    String title() {
        return ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString();
    }

    @Test
    public void eachScreenOpensFromTheRootWithItsTitle() {
        Class<?>[] screens = {SettingsFragmentMain.class, SettingsFragmentBlock.class,
                SettingsFragmentContacts.class, SettingsFragmentSMS.class};
        String[] titles = {"Основные", "Блокировка", activity.getString(R.string.pref_title_contacts_cal_short),
                activity.getString(R.string.pref_title_sms_cal_short)};
        assertEquals(activity.getString(R.string.main_menu_settings), title());
        for (int i = 0; i < screens.length; i++) {
            // Position i on the root must open the screen class at index i, so the order of
            // screens and titles matches the root list.
            assertEquals(screens[i], open(i).getClass());
            assertEquals(titles[i], title());
            // Back must pop the sub-screen and put the root's title back each time.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SettingsFragment.class, shown().getClass());
            assertEquals(activity.getString(R.string.main_menu_settings), title());
        }
    }

    @Test
    public void theCountryCodeDefaultIsText() {
        // This reads the EditTextPreference's default, since nothing has been stored yet.
        assertEquals("+380", ((EditTextPreference) open(0).findPreference("country_code")).getText());
    }

    @Test
    public void aChangedSettingIsWhatPrefsStoreReads() {
        for (int i = 0; i < KEYS.length; i++) {
            PreferenceFragmentCompat screen = open(i);
            for (String key : KEYS[i]) {
                Preference preference = screen.findPreference(key);
                // The last entry value is picked, so the test needs no knowledge of each list's
                // values.
                if (preference instanceof ListPreference) {
                    CharSequence[] values = ((ListPreference) preference).getEntryValues();
                    ((ListPreference) preference).setValue(values[values.length - 1].toString());
                    assertEquals(key, values[values.length - 1], PrefsStore.getStringPref(key));
                } else if (STRING_KEYS.contains(key)) {
                    ((EditTextPreference) preference).setText("+48");
                    assertEquals(key, "+48", PrefsStore.getStringPref(key));
                } else {
                    // A click toggles, so this relies on every checkbox starting unticked; one
                    // click must then leave both the widget and PrefsStore true.
                    preference.performClick();
                    assertTrue(key, ((CheckBoxPreference) preference).isChecked());
                    assertTrue(key, PrefsStore.getBooleanPref(key));
                }
            }
            // There is no idle after Back; the next open idles first, which completes the pop
            // before its click.
            activity.onBackPressed();
        }
    }

    @Test
    public void tickingContactsAsksForThePermissionAndARefusalUnticksIt() {
        // Position 2 is SettingsFragmentContacts, in the order checked by the first test.
        CheckBoxPreference contacts = open(2).findPreference("get_contacts");
        assertFalse(contacts.isChecked());
        contacts.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // This request code must come back unchanged to onRequestPermissionsResult for the screen
        // to act on the answer.
        assertEquals(1025, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        // The refusal is delivered directly, as the system would deliver it, and it must untick
        // the box and store false.
        activity.onRequestPermissionsResult(1025, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(contacts.isChecked());
        assertFalse(PrefsStore.getBooleanPref("get_contacts"));
    }

    @Test
    public void withTheContactsPermissionHeldContactsShowsTickedAndAsksNothing() {
        // The permission is granted before the screen opens, and the box must then show ticked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CheckBoxPreference contacts = open(2).findPreference("get_contacts");
        assertTrue(contacts.isChecked());
        // Two clicks untick the box and tick it again; with the permission held neither click
        // asks, so no request is recorded.
        contacts.performClick();
        contacts.performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
