package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import g.g_2;

import java.util.Map;

import app.util.AdHelper;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;

/**
 * Shows the black or white list chosen by the launching intent's "mode" extra.
 */
public class BlackWhiteListActivity extends g_2 {

    @BindView
    public Toolbar mToolBar;

    public int mode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Map bindings = ButterKnife.a;
        ButterKnife.a(this, getWindow().getDecorView());
        // The intent must carry extras. Mode 0 means the black list and any other value the white
        // list. The same mode is passed to the fragment.
        mode = getIntent().getExtras().getInt("mode", 0);
        setSupportActionBar(mToolBar);
        g.a_2 ab = getSupportActionBar();
        if (ab != null) {
            ab.n(true);
            ab.o(R.drawable.ic_back);

            if (mode == 0)
                ab.q(R.string.main_menu_template_db_black_list_title);
            else
                ab.q(R.string.main_menu_template_db_white_list_title);
        }
        AdHelper.init(this, false);

        // The fragment receives the mode, so the title and the list contents always agree.
        BlackWhiteListFragment f = BlackWhiteListFragment.newInstance(mode);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.d(R.id.fragmentContainerView, f);
        fragmentTransaction.f();

    }
}
