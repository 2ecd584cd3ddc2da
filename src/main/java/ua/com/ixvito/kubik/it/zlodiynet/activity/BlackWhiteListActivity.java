/*
 * Shows the black or white number list. onCreate reads the mode extra, uses it to title the
 * toolbar and hands the same mode to a BlackWhiteListFragment placed in fragmentContainerView.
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
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;

public class BlackWhiteListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolBar;

    public int mode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        // The activity must be started with extras, or getExtras() returns null and this line
        // throws. A missing mode key gives 0.
        mode = getIntent().getExtras().getInt("mode", 0);
        setSupportActionBar(mToolBar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_back);

            // Mode 0 gets the black list title and every other value the white list title, so
            // modes 1 and 5 both read as white.
            if (mode == 0)
                ab.setTitle(R.string.main_menu_template_db_black_list_title);
            else
                ab.setTitle(R.string.main_menu_template_db_white_list_title);
        }
        AdHelper.init(this, false);

        BlackWhiteListFragment f = BlackWhiteListFragment.newInstance(mode);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragmentContainerView, f).commit();

    }
}
