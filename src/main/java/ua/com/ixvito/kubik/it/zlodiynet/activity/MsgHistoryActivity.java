package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import g.g_2;

import java.util.Map;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.MessageHistoryFragment;

/**
 * Message history screen. MainActivity opens it when launched with mode 2.
 */
public class MsgHistoryActivity extends g_2 {

    @BindView
    @SuppressLint("NonConstantResourceId")
    public Toolbar mToolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Map bindings = ButterKnife.a;
        ButterKnife.a(this, getWindow().getDecorView());
        // toolbar
        setSupportActionBar(mToolBar);
        g.a_2 ab = getSupportActionBar();
        if (ab != null) {
            ab.n(true);
            ab.o(R.drawable.ic_back);
            ab.q(R.string.main_menu_history_msg_title);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.d(R.id.fragmentContainerView, new MessageHistoryFragment());
        // The fragment is added on every create, including re-creation.
        fragmentTransaction.f();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Result 101 equals MainActivity's request code. MainActivity ignores the code and only
        // restores its saved tab.
        setResult(101);
    }
}
