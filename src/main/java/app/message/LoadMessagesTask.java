/*
 * Fetches one page of messages from the server in the background, stores them in the local
 * database, and sends a local broadcast when the load succeeds. doInBackground gets the API
 * service, makes a synchronous request with the saved secure id and the page number, and upserts
 * each returned message while keeping the local read flag of any message already stored. Every
 * outcome is packed into a Bundle with a boolean under "result" and an error text under
 * "textError". onPostExecute reads that Bundle on the main thread.
 */
package app.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.entity.MessageEntity;
import app.util.Logger;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitMessage;

public class LoadMessagesTask extends AsyncTask<Void, Void, Bundle> {

    public final AppDatabase database;

    public final int msgPage;


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public Bundle doInBackground(Void... voids) {
        Logger.logDebug("Запуск загрузки сообщений");
        Object apiService = RetrofitApiUtils.getAPIServiceCatchError();
        // getAPIServiceCatchError returns either a service or a String, and a String is treated as
        // having no service.
        ApiService mAPIService = (apiService instanceof String) ? null : (ApiService) apiService;

        Bundle bundleResult;

        List<RetrofitMessage> messages = null;
        if (mAPIService == null) {
            bundleResult = BundleUtils.createResultBundle("result", false, "textError", "Api service is null");
        }
        else {
            // если secureId не сохранён в настройках, сбросить его
            if (PrefsStore.getSecureId().isEmpty()) {
                PrefsStore.resetSecureId();
            }
            // The id is read again after the possible reset, so the request uses whatever value
            // the reset left.
            String sendId = PrefsStore.getSecureId();

            try {
                // execute() runs the request on the current thread, which is why the call must
                // stay in doInBackground.
                Response response = mAPIService.getMessage("zlodiy/hs/getDataMsg", sendId, msgPage).execute();

                if (response.isSuccessful()) {
                    messages = (List<RetrofitMessage>) response.body();
                    // A successful response with no body is reported as a failure rather than as
                    // an empty page.
                    if (messages == null) {
                        bundleResult = new Bundle();
                        bundleResult.putBoolean("result", false);
                        bundleResult.putString("textError", "Data msg is null");
                        return bundleResult;
                    }
                } else {
                    bundleResult = new Bundle();
                    bundleResult.putBoolean("result", false);
                    bundleResult.putString("textError", "Data is not load successful");
                    return bundleResult;
                }

            } catch (IOException e) {
                Logger.logDebug(e.getLocalizedMessage());
                return BundleUtils.createResultBundle("result", false, "textError", e.getLocalizedMessage());
            }

            // The success bundle carries an empty error text, which onPostExecute forwards under
            // "msg".
            bundleResult = BundleUtils.createResultBundle("result", true, "textError", "");

            if (messages != null) {
                for (RetrofitMessage retrofitMsg : messages) {
                    MessageEntity mSearchedMsg = database.getMessagesDao().findByIdMsg(retrofitMsg.getId());

                    MessageEntity mMessage;
                    // A message that is already stored is deleted and re-inserted from the server
                    // data, with isRead copied over. This keeps a page refresh from marking read
                    // messages as unread.
                    if (mSearchedMsg != null) {
                        database.getMessagesDao().deleteById(mSearchedMsg.id);
                        mMessage = new MessageEntity(retrofitMsg);
                        mMessage.isRead = mSearchedMsg.isRead;
                        database.getMessagesDao().insert(mMessage);
                    } else {
                        mMessage = new MessageEntity(retrofitMsg);
                        database.getMessagesDao().insert(mMessage);
                    }
                }
            }

        }

        return bundleResult;
    }

    @Override
    public void onPostExecute(Bundle bundle) {
        super.onPostExecute(bundle);

        // Only successful loads are broadcast; failure bundles are dropped here, so listeners
        // receive nothing when a load fails.
        if (bundle.getBoolean("result")) {
            Intent localIntentLoadData = new Intent("ua.com.it-kubik-service.local_broadcast_action_load_msg");
            localIntentLoadData.putExtra("result", bundle.getBoolean("result"));
            localIntentLoadData.putExtra("msg", bundle.getString("textError"));
            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(localIntentLoadData);
        }
    }


    public LoadMessagesTask(int msgPage) {
        // Construction throws NullPointerException if the App instance is not set yet. The
        // database is taken from App's static field.
        Objects.requireNonNull(App.getInstance());
        this.database = App.database;
        this.msgPage = msgPage;
    }
}
