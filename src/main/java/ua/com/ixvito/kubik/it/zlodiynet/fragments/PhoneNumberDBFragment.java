/*
 * Builds the number-database screen. onCreateView inflates the layout and finds the list, the
 * search box and the progress bar. It then creates a PhoneNumberBDAdapter, passing it this
 * fragment as its PhoneNumberListener and the bar wrapped in a ProgressBarIndicator. The list is
 * given a LinearLayoutManager and the adapter, and the search box is given a
 * PhoneNumberSearchListener that receives this fragment. The view and adapter fields are public.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.progress.ProgressBarIndicator;

import ui.handlers.PhoneNumberSearchListener;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.PhoneNumberBDAdapter;

/**
 * Lists the local number database, decrypted, with a search over the numbers; the progress bar
 * shows while the rows load.
 */
public class PhoneNumberDBFragment extends Fragment implements PhoneNumberBDAdapter.PhoneNumberListener {

    /**
     * These three are assigned in onCreateView and stay null until it has run; each run points
     * them at the newly inflated view.
     */
    public RecyclerView mRecyclerView;
    public SearchView mSearchView;
    public ProgressBar mProgressBar;

    /**
     * A new adapter is made on every onCreateView, so a recreated view starts its own load instead
     * of reusing the old adapter.
     */
    public PhoneNumberBDAdapter phoneNumberAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_phone_number_db, container, false);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mSearchView = v.findViewById(R.id.searchView);
        mProgressBar = v.findViewById(R.id.progressBar);

        // The adapter starts loading in its constructor, so the bar must be found first.
        phoneNumberAdapter = new PhoneNumberBDAdapter(getActivity(), this, new ProgressBarIndicator(mProgressBar));
        // LinearLayoutManager with only a context lays rows out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(phoneNumberAdapter);
        mSearchView.setOnQueryTextListener(new PhoneNumberSearchListener(this));
        return v;
    }
}
