/*
 * Retrofit callback for the server's database size request: the size of the first list element is
 * shown, and both success and failure hide the update screen's progress bar.
 */
package callback;

import android.view.View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.com.ixvito.kubik.it.zlodiynet.activity.UpdateActivity;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitDBNumbers;

/**
 * Shows the size of the server's number database on the update screen; -1 (no data) when the
 * request fails or the answer is empty. Retrofit may answer on its own thread, so the views are
 * set on the main one.
 */
public class ServerDbSizeCallback implements Callback<List<RetrofitDBNumbers>> {

    public final UpdateActivity activity;

    public ServerDbSizeCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<RetrofitDBNumbers>> call, Response<List<RetrofitDBNumbers>> response) {
        List<RetrofitDBNumbers> body = response.body();
        // Only the first element is read; e.g. a body with two entries sized 5000 and 10 shows
        // 5000, while an empty list shows -1.
        show((body == null || body.isEmpty()) ? -1 : body.get(0).getSize());
    }

    @Override
    public void onFailure(Call<List<RetrofitDBNumbers>> call, Throwable t) {
        show(-1);
    }

    /**
     * Stores the size in dbSizeState before drawing it, so the activity holds the last value it
     * showed, -1 included.
     */
    public void show(final int size) {
        activity.runOnUiThread(() -> {
            activity.dbSizeState = size;
            UpdateActivity.showServerCount(activity, size);
            activity.mProgressBar.setVisibility(View.GONE);
        });
    }
}
