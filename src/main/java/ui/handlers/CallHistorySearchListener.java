/*
 * Passes each query change and each submission to the call history adapter's filter, returning
 * false so SearchView keeps its default behaviour.
 */
package ui.handlers;

import androidx.appcompat.widget.SearchView;

import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;

public class CallHistorySearchListener implements SearchView.OnQueryTextListener {
    public final CallHistoryFragment fragment;

    public CallHistorySearchListener(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String search) {
        this.fragment.adapter.getFilter().filter(search);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String search) {
        this.fragment.adapter.getFilter().filter(search);
        return false;
    }
}
