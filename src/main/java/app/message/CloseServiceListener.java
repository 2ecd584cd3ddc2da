/*
 * Click handler that always ends the call through MainService, with the flag true, and then sets
 * the service's autoAnswerState to 1.
 */
package app.message;

import android.view.View;

import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

public class CloseServiceListener implements View.OnClickListener{

        public final MainService service;

        @Override
        public void onClick(View v) {
            MainService.endCall(service, true);
            service.autoAnswerState = 1;
        }

        public CloseServiceListener(MainService service) {
            this.service = service;
        }
    }
