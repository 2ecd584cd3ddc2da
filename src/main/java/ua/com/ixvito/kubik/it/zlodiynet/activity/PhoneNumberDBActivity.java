/*
 * Hosts a PhoneNumberDBFragment under a toolbar with a back arrow and the database title. onCreate
 * binds the toolbar, titles the action bar when there is one, and places a new fragment in
 * fragmentContainerView.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.PhoneNumberDBFragment;

public class PhoneNumberDBActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(mToolBar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setTitle(R.string.main_menu_db_title);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, this replaces the fragment restored by super.onCreate
        // with a fresh one.
        fragmentManager.beginTransaction().replace(R.id.fragmentContainerView, new PhoneNumberDBFragment()).commit();

    }
}
