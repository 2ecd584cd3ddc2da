package ua.com.ixvito.kubik.it.zlodiynet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher and the notification's target: opens the main screen with the extras it was started
 * with ("mode" 2 opens the message history from there) and closes.
 */
public class SplashScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
