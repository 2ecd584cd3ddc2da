/*
 * Sends one comment about a phone number to the server in the background, then shows a toast
 * saying whether it was sent. The constructor stores the phone, the new-number flag and the chosen
 * item. doInBackground combines these with the comment text, country code and secure id into a
 * one-element list and posts it synchronously. The first entry of the server's reply becomes the
 * task result, and onPostExecute picks the toast text according to whether that result is null.
 */
package app.message;

import android.os.AsyncTask;
import android.widget.Toast;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.Logger;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitAddCommentResult;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDataCommentCall;

public class SendCommentTask extends AsyncTask<String, Void, RetrofitAddCommentResult> {

    public boolean newNumber;

    public String phone;

    public int itemChoice;


    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public RetrofitAddCommentResult doInBackground(String... comment) {
        // Callers must pass at least one string to execute(), and only the first is used. Calling
        // it with none throws ArrayIndexOutOfBoundsException.
        String commentText = comment[0];
        RetrofitAddCommentResult result = null;

        Object apiService = RetrofitApiUtils.getAPIServiceCatchError();
        ApiService mAPIService = (apiService instanceof String) ? null : (ApiService) apiService;

        if (mAPIService != null) {
            String sendId = PrefsStore.getSecureId();

            RetrofitDataCommentCall dataCommentCall = new RetrofitDataCommentCall();
            dataCommentCall.setCountryCode(PrefsStore.getStringPref("country_code"));
            dataCommentCall.setId(sendId);
            dataCommentCall.setPhone(phone);
            dataCommentCall.setComment(commentText);
            dataCommentCall.setNewNumber(newNumber);
            dataCommentCall.setItemChoice(itemChoice);

            // The endpoint takes a list, so the single record is sent as a one-element list.
            ArrayList<RetrofitDataCommentCall> dataCommentList = new ArrayList<>();
            dataCommentList.add(dataCommentCall);

            try {
                Response response = mAPIService.sendDataComment("zlodiy/hs/addUserInformation", sendId, dataCommentList).execute();

                if (response.isSuccessful()) {
                    List<RetrofitAddCommentResult> addCommentResult = (List<RetrofitAddCommentResult>) response.body();

                    // Only the first reply entry is copied, and any further entries are ignored. A
                    // failed status, a null or empty body, or an IOException leaves result null.
                    if (addCommentResult != null && addCommentResult.size() != 0) {
                        RetrofitAddCommentResult first = addCommentResult.get(0);
                        result = new RetrofitAddCommentResult(first.isResult(), first.getComment());
                    }

                }
            } catch (IOException e) {
                Logger.logDebug(e.getLocalizedMessage());
            }
        }

        return result;
    }

    @Override
    public void onPostExecute(RetrofitAddCommentResult retrofitAddCommentResult) {
        // No result (no service, a failed request or no answer) is not reported as sent.
        int text = retrofitAddCommentResult == null ? R.string.toast_msg_comment_not_sent : R.string.toast_msg_comment_sent;
        Toast.makeText(App.getInstance(), App.getInstance().getString(text), Toast.LENGTH_LONG).show();
    }

    /**
     * The fields are read in doInBackground, so any change to them must be made before execute().
     */
    public SendCommentTask(String phone, boolean newNumber, int itemChoice) {
        this.phone = phone;
        this.newNumber = newNumber;
        this.itemChoice = itemChoice;
    }
}
