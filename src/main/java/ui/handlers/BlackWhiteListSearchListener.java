/*
 * Filters the fragment's list adapter on each text change and on submit, returning false so
 * SearchView keeps its default handling.
 */
package ui.handlers;

import androidx.appcompat.widget.SearchView;

import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;

public class BlackWhiteListSearchListener implements SearchView.OnQueryTextListener {
    public final BlackWhiteListFragment fragment;

    public BlackWhiteListSearchListener(BlackWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // Android's Filter matches off the calling thread and publishes the results to the adapter
        // afterwards.
        this.fragment.adapter.getFilter().filter(text);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        this.fragment.adapter.getFilter().filter(text);
        return false;
    }
}
