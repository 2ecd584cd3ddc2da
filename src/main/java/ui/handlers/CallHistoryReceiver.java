/*
 * A broadcast receiver built with a call history fragment that it does not keep. onReceive ignores
 * the intent and returns without acting.
 */
package ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;

public class CallHistoryReceiver extends BroadcastReceiver {
    public CallHistoryReceiver(CallHistoryFragment fragment) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
