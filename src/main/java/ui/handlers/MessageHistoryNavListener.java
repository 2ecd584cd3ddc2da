/*
 * Switches the message history list between four categories from the bottom navigation bar. Each
 * known button writes its own status code into the fragment's message adapter and only then calls
 * reload().
 */
package ui.handlers;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.MessageHistoryFragment;

public class MessageHistoryNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MessageHistoryFragment fragment;

    public MessageHistoryNavListener(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch returns true, which tells BottomNavigationView to show the tapped item as
        // selected. Ids that are not listed leave the adapter untouched.
        switch (item.getItemId()) {
            case R.id.btn_nav_help:
                this.fragment.messageAdapter.status = 102;
                this.fragment.messageAdapter.reload();
                return true;
            case R.id.btn_nav_info:
                this.fragment.messageAdapter.status = 101;
                this.fragment.messageAdapter.reload();
                return true;
            case R.id.btn_nav_system:
                this.fragment.messageAdapter.status = 100;
                this.fragment.messageAdapter.reload();
                return true;
            case R.id.btn_nav_timeline:
                this.fragment.messageAdapter.status = 103;
                this.fragment.messageAdapter.reload();
                return true;
            default:
                return true;
        }
    }
}
