/*
 * Retrofit callback that replaces the adapter's comment list with the reply body and redraws the
 * list.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.com.ixvito.kubik.it.zlodiynet.adapters.CommentsByNumberAdapter;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitCommentsByNumber;

/**
 * Puts the server's comments for a number into the adapter that asked for them. Retrofit may
 * answer on its own thread, so the list is swapped on the main one.
 */
public class CommentsCallback implements Callback<List<RetrofitCommentsByNumber>> {

    public final CommentsByNumberAdapter adapter;

    public CommentsCallback(CommentsByNumberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<List<RetrofitCommentsByNumber>> call, Response<List<RetrofitCommentsByNumber>> response) {
        final List<RetrofitCommentsByNumber> body = response.body();
        // A null body, as in an error response, leaves the comments already shown untouched.
        if (body != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // The whole list is swapped rather than merged, which is why notifyDataSetChanged
                // follows at once.
                adapter.comments = body;
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onFailure(Call<List<RetrofitCommentsByNumber>> call, Throwable t) {
        // Failures are only logged; the adapter keeps whatever it showed before.
        Logger.logError(t.getLocalizedMessage());
    }
}
