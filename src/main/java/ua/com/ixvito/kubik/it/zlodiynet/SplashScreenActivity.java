/*
 * Entry screen that gathers the permissions still missing, asks for all of them in one request,
 * and forwards its own launch extras to MainActivity in every case.
 */
package ua.com.ixvito.kubik.it.zlodiynet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PermissionHelper;

/**
 * The launcher and the notification's target: on API 23 and above it first asks for the protection's
 * runtime permissions not granted yet (contacts are asked for by their settings screen), then, whatever
 * the answer, opens the main screen with the extras it was started with ("mode" 2 opens the message
 * history from there) and closes.
 */
public class SplashScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays empty below API 23, where no runtime request is made, so the main screen opens at
        // once.
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needed = new ArrayList<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS));
            // ANSWER_PHONE_CALLS exists from API 26 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                needed.add(Manifest.permission.ANSWER_PHONE_CALLS);
            }
            // Only permissions not yet granted are asked for; e.g. on API 26 with phone state and
            // call log granted, the request holds CALL_PHONE, RECEIVE_SMS and ANSWER_PHONE_CALLS.
            for (String permission : needed) {
                if (PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            openMainScreen();
        } else {
            // Request code 1; the result handler checks neither this code nor the grants.
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are not read here; the flow goes on to the main screen either way.
        openMainScreen();
    }

    public void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // getExtras is null when the launch carried no extras, hence the guard before copying.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
