/*
 * Holds the settings Intents offered for running in the background; for now there is a single one,
 * the battery-optimization exemption screen.
 */
package util;

import android.content.Intent;
import android.provider.Settings;

/**
 * The settings screens that let the protection service run in the background; the "background
 * settings" notice opens each one that resolves on the device.
 */
public final class PhoneNumberDao {
    public static final Intent[] settingsIntents = {
            new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
    };
}
