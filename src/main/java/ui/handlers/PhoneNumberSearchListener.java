/*
 * Feeds each query change and each submission into the phone number adapter's filter, returning
 * false so SearchView also runs its default handling.
 */
package ui.handlers;

import androidx.appcompat.widget.SearchView;

import ua.com.ixvito.kubik.it.zlodiynet.fragments.PhoneNumberDBFragment;

public class PhoneNumberSearchListener implements SearchView.OnQueryTextListener {
    public final PhoneNumberDBFragment fragment;

    public PhoneNumberSearchListener(PhoneNumberDBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query goes to the filter exactly as typed, including an empty string.
        this.fragment.phoneNumberAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.fragment.phoneNumberAdapter.getFilter().filter(query);
        return false;
    }
}
