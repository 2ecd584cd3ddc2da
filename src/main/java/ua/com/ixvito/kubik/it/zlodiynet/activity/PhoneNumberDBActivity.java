package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import g.g_2;

import java.util.Map;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.PhoneNumberDBFragment;

/**
 * Hosts PhoneNumberDBFragment in the shared activity_main layout, with a back icon and its own
 * title.
 */
public class PhoneNumberDBActivity extends g_2 {

    @BindView
    public Toolbar mToolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Map bindings = ButterKnife.a;
        ButterKnife.a(this, getWindow().getDecorView());
        // The toolbar must be bound before it becomes the action bar, or the action bar steps are
        // skipped.
        setSupportActionBar(mToolBar);
        g.a_2 ab = getSupportActionBar();
        if (ab != null) {
            ab.n(true);
            ab.o(R.drawable.ic_back);
            ab.q(R.string.main_menu_db_title);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.d(R.id.fragmentContainerView, new PhoneNumberDBFragment());
        fragmentTransaction.f();

    }
}
