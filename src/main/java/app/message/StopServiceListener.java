/*
 * Click handler that asks MainService to answer the call and removes the popup only when that
 * returns true. It sets autoAnswerState to 3 in either case.
 */
package app.message;

import android.view.View;

import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

public class StopServiceListener implements View.OnClickListener {

    public final MainService service;

    @Override
    public void onClick(View v) {
        if (MainService.answerCall(service)) MainService.removePopup(service);
        service.autoAnswerState = 3;

    }

    public StopServiceListener(MainService service) {
        this.service = service;
    }
}
