/*
 * Hosts a CallInfoFragment under a toolbar with a back arrow. onCreate binds the toolbar, keeps
 * the action bar in a field, calls AdHelper.init with false and then places a new fragment in
 * fragmentContainerView.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AdHelper;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallInfoFragment;

public class CallInfoActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public androidx.appcompat.app.ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(mToolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        AdHelper.init(this, false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, this swaps the fragment that super.onCreate restored for
        // a fresh one.
        fragmentManager.beginTransaction().replace(R.id.fragmentContainerView, new CallInfoFragment()).commit();
    }
}
