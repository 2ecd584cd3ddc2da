/*
 * Shows one of two phone-number lists in a RecyclerView with touch gestures, a digits-only search
 * box and an ad banner. The list is chosen by the mode that newInstance stores: 0 is the black
 * list and any other value the white list. A ListDialogHost presenter, built in onAttach around
 * this fragment, holds the context and the mode, and the adapter and the add dialog both reach it.
 * Tapping the add button opens an AddListDialogFragment targeted at this fragment with request
 * code 100. Its result comes back through onActivityResult, which hands it to the presenter.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dialog.AddListDialogFragment;

import presenter.BlackWhiteListView;
import presenter.ListDialogHost;

import app.ui.BlackWhiteTouchCallback;
import app.util.AdHelper;
import ui.handlers.BlackWhiteListSearchListener;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.BlackWhiteListAdapter;

public class BlackWhiteListFragment extends Fragment implements BlackWhiteListView {

    @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
    @BindView(R.id.adView) public AdView mAdView;
    @BindView(R.id.searchView) public SearchView mSearchView;
    @BindView(R.id.fb_add) public FloatingActionButton fb_add;

    /**
     * Created in onAttach, where its context is set; onDetach clears that context, so the context
     * is only usable while the fragment is attached.
     */
    public ListDialogHost presenter;

    // Adapter
    public BlackWhiteListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        presenter = new ListDialogHost(this);
        presenter.context = context;
    }

    /**
     * Picks the dialog title from the presenter's mode, which onCreateView sets, then shows the
     * add dialog with no prefilled item. Request code 100 is used both as the dialog argument and
     * as the target request code, so the result returns to onActivityResult here.
     */
    @OnClick(R.id.fb_add)
    public void onClickFbAdd() {
        // mode 0 is the black list, any other mode the white list
        String title = presenter.context.getString(presenter.mode == 0
                ? R.string.main_menu_template_db_black_list_title
                : R.string.main_menu_template_db_white_list_title);

        AddListDialogFragment addDialog = AddListDialogFragment.newInstance(title, null, 100);
        addDialog.setTargetFragment((BlackWhiteListFragment) presenter.view, 100);
        addDialog.show(((BlackWhiteListFragment) presenter.view).getActivity().getSupportFragmentManager(), "TAG");
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_black_white_list, container, false);
        ButterKnife.bind(this, v);

        // Mode comes from the bundle filled by newInstance; a missing key falls back to 0, the
        // black list.
        int mode = getArguments().getInt("mode", 0);


        // Relies on the context stored in onAttach, which runs before onCreateView.
        adapter = new BlackWhiteListAdapter(presenter.context, mode, presenter);

        BlackWhiteTouchCallback callback = new BlackWhiteTouchCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        touchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Set after the adapter is built; onClickFbAdd reads it to choose the title.
        presenter.mode = mode;

        mSearchView.setOnQueryTextListener(new BlackWhiteListSearchListener(this));
        mSearchView.setFocusable(false);

        EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
        // Only the digits 0 to 9 can be typed into the search field, so every query is a plain
        // digit string.
        searchEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        AdHelper.showBanner(getActivity(), mAdView);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, presenter code that reads the context sees null.
        presenter.context = null;
    }

    public static BlackWhiteListFragment newInstance(int mode) {


        Bundle args = new Bundle();
        args.putInt("mode", mode);
        BlackWhiteListFragment fragment = new BlackWhiteListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes resultCode ahead of requestCode.
        presenter.handleActivityResult(resultCode, requestCode, data);
    }
}
