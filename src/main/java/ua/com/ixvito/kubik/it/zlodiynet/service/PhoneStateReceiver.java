/*
 * Reacts to phone-state broadcasts on behalf of a MainService, reading and writing that service's
 * fields directly. A ringing call that comes with a number starts the service's CallCheckTask. A
 * return to idle after a check closes the popup and stores the call in history.
 */
package ua.com.ixvito.kubik.it.zlodiynet.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import model.CallHistoryEntity;

import app.util.Logger;

public class PhoneStateReceiver extends BroadcastReceiver {

    public final MainService service;

    public PhoneStateReceiver(MainService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String phoneState = bundle.getString(TelephonyManager.EXTRA_STATE);
        if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            // A ringing broadcast with fewer than two extras is ignored, and no check starts.
            if (bundle.size() < 2) {
                return;
            }
            String phoneNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Logger.logDebug("Звонок, вызываем ProcessNumber -> " + phoneNumber);
            service.new CallCheckTask(null).execute(phoneNumber, false, "");

        } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE) & (service.checkInProgress & (service.currentCall != null))) {
            service.checkInProgress = false;
            if (service.popupView != null) {
                service.windowManager.removeView(service.popupView);
                service.popupView = null;
            }
            // The history row reads autoAnswerState before the reset below, so this insert must
            // stay ahead of it.
            service.database.getCallHistoryDao().insert(
                    new CallHistoryEntity(service.currentCall, service.autoAnswerState));
            service.autoAnswerState = 0; //если вешают трубку то сбрасываем
        }
    }
}
