/*
 * Runs as a WorkManager task that fetches server messages for the mode given in its input and
 * stores them through the messages DAO. A message already stored under its id is replaced, and its
 * read flag is kept. An unseen message is inserted, and any new ones lead to a single notification
 * showing the last new excerpt. A result Bundle carries success or an error text to the end, where
 * a failure returns that text as the output message.
 */
package ua.com.ixvito.kubik.it.zlodiynet.workmanager;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.entity.MessageEntity;

import app.message.BundleUtils;

import app.util.Logger;
import app.util.NotificationHelper;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitMessage;

public class LoadDataWorkMsg extends Worker {
    public final AppDatabase database;
    public final int msgMode;
    public final Context context;

    public LoadDataWorkMsg(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        database = App.getInstance().database;
        // The mode is read once, at construction; a missing key gives -1, which is sent to the
        // server unchanged.
        msgMode = getInputData().getInt("key_load_msg_mode", -1);
        this.context = context;
    }

    @Override
    public Result doWork() {
        String textError = "Api service is null";

        ApiService apiService = RetrofitApiUtils.getAPIService();
        Bundle resBundle = BundleUtils.createResultBundle("result", false, "textError", textError);

        // a failed load leaves the block and goes on to the common result handling
        load:
        if (apiService != null) {
            List<RetrofitMessage> results = null;
            // An empty secure id is reset, then read again for the request.
            if (PrefsStore.getSecureId().isEmpty())
                PrefsStore.resetSecureId();
            final String secureId = PrefsStore.getSecureId();
            try {
                // The call is synchronous and runs on the worker's background thread.
                Response<List<RetrofitMessage>> response = apiService.getMessage("zlodiy/hs/getDataMsg", secureId, msgMode).execute();
                if (response.isSuccessful()) {
                    results = response.body();
                    // A successful response without a body fails with "Data msg is null". A
                    // non-successful response fails with "Data is not load successful".
                    if (results == null) {
                        textError = "Data msg is null";
                        resBundle.putBoolean("result", false);
                        resBundle.putString("textError", textError);
                        break load;
                    }
                }
                else {
                    textError = "Data is not load successful";
                    resBundle.putBoolean("result", false);
                    resBundle.putString("textError", textError);
                    break load;
                }
            } catch (IOException e) {
                // A network error is only logged and falls through. The work then still ends as a
                // success, with results null, so nothing is stored and nothing is notified.
                Logger.logDebug(e.getLocalizedMessage());
            }
            resBundle = BundleUtils.createResultBundle("result", true, "textError", "");
            // new_msg starts false, so no notification shows unless a new message is inserted
            // below.
            resBundle.putBoolean("new_msg", false);
            if (results != null) {
                boolean newMsg = false;
                for (RetrofitMessage message : results) {

                    MessageEntity storedMsg = database.getMessagesDao().findByIdMsg(message.getId());
                    // A message found by server id is deleted and reinserted with its old isRead
                    // flag, and it does not count as new.
                    if (storedMsg != null) {
                        //Здесь сравнивать не будем, удаляем найденное и вставляем заново
                        database.getMessagesDao().deleteById(storedMsg.id);
                        MessageEntity item = new MessageEntity(message);
                        item.isRead = storedMsg.isRead;
                        database.getMessagesDao().insert(item);

                    } else {
                        MessageEntity item = new MessageEntity(message);
                        database.getMessagesDao().insert(item);
                        newMsg = true;
                        // Each new message overwrites the excerpt. With three new messages, the
                        // notification shows the third one's excerpt.
                        resBundle.putString("excerpt", item.excerpt);
                    }
                }
                resBundle.putBoolean("new_msg", newMsg);
            }
        }
        Logger.logDebug("doWork update msg");
        if (resBundle.getBoolean("new_msg", false)) {
            String excerpt = resBundle.getString("excerpt", "");
            // The text is the new-message title, a line break, then the excerpt; 2 is passed to
            // showNotification as it stands.
            NotificationHelper.showNotification(context.getResources().getString(R.string.title_msg_new_message) + "\n" + excerpt, 2);
        }
        // The result flag alone decides between success and failure; new_msg only affects the
        // notification above.
        if (resBundle.getBoolean("result")) return sendResult();
        return sendResult(resBundle);
    }
    private Result sendResult(Bundle resultBundle) {
        // The failure output holds a single "message" key, taken from the bundle's textError.
        Map<String, Object> results = new HashMap<>();
        results.put("message", resultBundle.getString("textError"));
        final Data output = new Data(results);
        Data.toByteArrayInternal(output);
        return Result.failure(output);
    }

    private Result sendResult() {
        return Result.success();
    }
}
