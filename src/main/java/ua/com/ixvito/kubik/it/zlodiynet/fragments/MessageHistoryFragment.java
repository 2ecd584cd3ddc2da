/*
 * Builds the message list with a progress bar driven through ProgressBarIndicator, attaches the
 * tab filter, and starts a load of every message type. A local receiver is registered together
 * with the view and removed together with it, so it lives only as long as the view.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.message.LoadMessagesTask;
import app.progress.ProgressBarIndicator;
import ui.handlers.MessageHistoryNavListener;
import ui.handlers.MessageHistoryReceiver;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.MessageHistoryAdapter;

/**
 * Lists the stored messages, filtered by the bottom tabs, and asks the server for new ones; the
 * list reloads when LoadMessagesTask reports through the local broadcast.
 */
public class MessageHistoryFragment extends Fragment {

    public MessageHistoryAdapter messageAdapter;

    public ProgressBar mProgressBar;

    public MessageHistoryReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_history, container, false);
        mProgressBar = v.findViewById(R.id.progressbar);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        BottomNavigationView navigation = v.findViewById(R.id.btmNavView);

        // The adapter gets the bar wrapped as a LoadingIndicator rather than the view itself.
        messageAdapter = new MessageHistoryAdapter(getActivity(), new ProgressBarIndicator(mProgressBar));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);
        // The tab listener is given this fragment.
        navigation.setOnNavigationItemSelectedListener(new MessageHistoryNavListener(this));

        // Registered before the load starts, so the load's report cannot arrive before anyone is
        // listening.
        receiver = new MessageHistoryReceiver(this);
        // The filter's action must equal the one LoadMessagesTask broadcasts, or the list never
        // reloads.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver,
                new IntentFilter("ua.com.it-kubik-service.local_broadcast_action_load_msg"));
        // -1: every type, as the service's periodic load asks
        new LoadMessagesTask(-1).execute();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same receiver instance; without this, each new view would add another
        // receiver and reloads would repeat.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
    }
}
