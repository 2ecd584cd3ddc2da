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
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallInfoFragment;

/**
 * Hosts CallInfoFragment in the shared activity_main layout, with a back icon and no explicit
 * title.
 */
public class CallInfoActivity extends g_2 {
    @BindView
    public Toolbar mToolbar;

    public g.a_2 actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Map bindings = ButterKnife.a;
        ButterKnife.a(this, getWindow().getDecorView());
        setSupportActionBar(mToolbar);

        // Kept in a field, unlike the sibling activities, which use a local variable.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.o(R.drawable.ic_back);
            actionBar.n(true);
        }
        AdHelper.init(this, false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.d(R.id.fragmentContainerView, new CallInfoFragment());
        fragmentTransaction.f();
    }
}
