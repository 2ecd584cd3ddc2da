/*
 * Click handler for a call window's close button. If the stored boolean preference
 * block_call_on_close_window is set, it ends the call through MainService and sets the service's
 * autoAnswerState to 1; otherwise it only removes the popup.
 */
package app.message;

import android.view.View;

import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

public class CallBlockCloseListener implements View.OnClickListener{

    public final MainService service;

    @Override
    public void onClick(View v) {
        // если требуется блокировать вызов при закрытии окна
        if (PrefsStore.getBooleanPref("block_call_on_close_window")) {
            MainService.endCall(service, true);
            service.autoAnswerState = 1;
        }
        else {
            MainService.removePopup(service);
        }
    }

    public CallBlockCloseListener(MainService service) {
        this.service = service;
    }
}
