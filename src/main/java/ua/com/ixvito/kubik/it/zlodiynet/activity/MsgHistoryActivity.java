/*
 * Shows the message history in a MessageHistoryFragment under a toolbar with a back arrow and its
 * own title. MainActivity opens it with request code 101.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.MessageHistoryFragment;

public class MsgHistoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    public Toolbar mToolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        // toolbar
        setSupportActionBar(mToolBar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setTitle(R.string.main_menu_history_msg_title);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, this swaps the fragment that super.onCreate restored for
        // a new one.
        fragmentManager.beginTransaction().replace(R.id.fragmentContainerView, new MessageHistoryFragment()).commit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets result code 101 each time the screen stops. MainActivity's onActivityResult does
        // not read the code and only checks its saved bottom navigation tab again.
        setResult(101);
    }
}
