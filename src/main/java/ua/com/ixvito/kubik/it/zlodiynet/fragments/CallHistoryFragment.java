/*
 * Hosts the call history list. The view is inflated and bound, a CallHistoryAdapter is built with
 * the grouping flag, and swipes and search are wired to it. The adapter reloads on resume, when
 * the overlay permission screen returns, and when the history runs empty. The service controller
 * is taken from MainActivity in onCreate, so it is in place before any view exists. The tag
 * dialog's OK button turns the checked position into a tag string and sends it for
 * selectedEntity's number.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import model.CallHistoryEntity;

import app.control.ServiceController;
import app.control.ServiceHelper;
import app.message.SendCommentTask;
import app.ui.CallHistoryTouchCallback;
import ui.handlers.CallHistorySearchListener;

import ua.com.ixvito.kubik.it.zlodiynet.MainActivity;
import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.CallHistoryAdapter;

/**
 * The call history on the main screen, with its search field. It owns the service controller that
 * the shield's broadcast and the "service not running" notice start and stop MainService through.
 */
public class CallHistoryFragment extends Fragment implements CallHistoryAdapter.AdapterHost, ServiceHelper {

    public RecyclerView list_call_history;
    public SearchView mSearchView;

    /**
     * Null until onCreateView; the listeners below and StatusReceiver read it.
     */
    public CallHistoryAdapter adapter;
    /**
     * Set only through the constructor, so a fragment re-created by the system gets false.
     */
    public boolean groupByNumber;
    /**
     * Must be set before the tag dialog's OK fires, because its number is read there.
     */
    public CallHistoryEntity selectedEntity;
    public ServiceController serviceController;

    /**
     * Calls adapter.refresh, so it must only fire after onCreateView has set the adapter.
     */
    public HistoryEmptyListener emptyListener = new HistoryEmptyListener() {
        @Override
        public void onHistoryEmpty() {
            // the reload shows the empty-state row
            adapter.refresh();
        }
    };

    // Registered while the fragment is created, as the Activity Result API requires.
    public final ActivityResultLauncher<Intent> overlayPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> adapter.refresh());

    // The tag dialog's list keeps the checked item (index 0 at first); OK reads it there.
    public DialogInterface.OnClickListener tagChoiceListener = (dialog, which) -> { };
    public DialogInterface.OnClickListener tagCancelListener = (dialog, which) -> { };
    public DialogInterface.OnClickListener tagOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // getCheckedItemPosition needs a single-choice list; the one index picks the tag text
            // and is also sent as a number.
            int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
            // The position indexes the tag array directly, so the dialog's items and this array
            // must be the same list in the same order.
            String tag = getResources().getStringArray(R.array.tag_сhoice_by_number)[index];
            // The number, the flag false and the index go to the task's constructor, with the tag
            // string as its argument.
            new SendCommentTask(selectedEntity.number, false, index).execute(tag);
        }
    };

    /**
     * The FragmentManager re-creates the fragment through this constructor.
     */
    public CallHistoryFragment() {
    }

    public CallHistoryFragment(boolean groupByNumber) {
        this.groupByNumber = groupByNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity keeps the controller (and the shield's receiver) for every tab.
        serviceController = ((MainActivity) requireActivity()).serviceController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_call_history, container, false);
        ButterKnife.bind(this, v);
        // The adapter gets this fragment as its AdapterHost and the grouping chosen when the
        // fragment was made.
        adapter = new CallHistoryAdapter(getActivity(), this, groupByNumber);
        list_call_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_call_history.setAdapter(adapter);
        // Swipes on rows are handled by CallHistoryTouchCallback, which acts on the same adapter.
        new ItemTouchHelper(new CallHistoryTouchCallback(adapter)).attachToRecyclerView(list_call_history);
        // Search text goes to a listener that is given this fragment.
        mSearchView.setOnQueryTextListener(new CallHistorySearchListener(this));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter does not load by itself; calls may have come in while the screen was away.
        adapter.refresh();
    }

    /**
     * Callback for a history that has run out of rows; emptyListener is this fragment's
     * implementation.
     */
    public interface HistoryEmptyListener {
        void onHistoryEmpty();
    }
}
