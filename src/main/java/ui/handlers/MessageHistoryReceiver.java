/*
 * Handles a broadcast that reports the outcome of a message update. On success it reloads the
 * fragment's message adapter and shows a confirmation toast, and otherwise it shows a load-error
 * toast.
 */
package ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.MessageHistoryFragment;

public class MessageHistoryReceiver extends BroadcastReceiver {
    public final MessageHistoryFragment fragment;

    public MessageHistoryReceiver(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing result extra reads as false, so an intent without it counts as a failure.
        if (intent.getExtras().getBoolean("result", false)) {
            // The list is reloaded before the success toast appears.
            this.fragment.messageAdapter.reload();
            Toast.makeText(context, this.fragment.getString(R.string.info_update_msg_list), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, this.fragment.getString(R.string.message_load_data_error), Toast.LENGTH_SHORT).show();
    }
}
