/*
 * Lists the comments a remote service holds for one phone number, each row showing the comment
 * text and its date. The constructor starts with an empty list and, when a service can be
 * obtained, enqueues an asynchronous request whose CommentsCallback receives this adapter. Binding
 * and the item count read only the comments field, so rows appear once comments is filled and the
 * view is refreshed.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.CommentsCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitCommentsByNumber;

public class CommentsByNumberAdapter extends RecyclerView.Adapter<CommentsByNumberAdapter.CommentsByNumberHolder> {
    
    public final Context context;
    public final String phoneNumber;
    public List<RetrofitCommentsByNumber> comments;
    
    public CommentsByNumberAdapter(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        comments = new ArrayList<>();
        // The API utility returns an error message string instead of a service on failure
        Object apiServiceOrError = RetrofitApiUtils.getAPIServiceCatchError();
        ApiService service;
        if (apiServiceOrError instanceof String) {
            service = null;
        } else {
            service = (ApiService) apiServiceOrError;
        }
        // Without a service no request is sent, comments stays empty and the list shows zero rows.
        if (service != null) {
            final String securityCode = PrefsStore.getSecureId();
            // Sends the endpoint path, the stored secure id and the phone number; enqueue returns
            // at once and the response is handled by the callback.
            service.getCommentsByNumber("zlodiy/hs/getCommentsByNumber_version3", securityCode, phoneNumber).enqueue(new CommentsCallback(this));
        }
    }
    
    @Override
    public CommentsByNumberAdapter.CommentsByNumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_comments_number, parent, false);
        return new CommentsByNumberAdapter.CommentsByNumberHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final CommentsByNumberAdapter.CommentsByNumberHolder holder, int position) {
        // The position indexes the comments list as last assigned.
        RetrofitCommentsByNumber item = comments.get(position);
        holder.main_item_list_comment.setText(item.getComment());
        holder.main_item_list_date.setText(item.getDateAdd());
    }
    
    @Override
    public int getItemCount() {
        // A null comments list counts as zero rows, so the RecyclerView can still ask for the
        // count.
        return comments == null ? 0 : comments.size();
    }
    
    public static class CommentsByNumberHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.item_list_of_date)
        @SuppressLint("NonConstantResourceId")
        public TextView main_item_list_date;
        
        
        @BindView(R.id.item_list_of_comment)
        @SuppressLint("NonConstantResourceId")
        public TextView main_item_list_comment;
        
        
        @BindView(R.id.main_cardview)
        @SuppressLint("NonConstantResourceId")
        public CardView main_cardview;
        
        public CommentsByNumberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
