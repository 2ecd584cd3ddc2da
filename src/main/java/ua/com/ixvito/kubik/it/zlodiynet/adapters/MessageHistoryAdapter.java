/*
 * Shows stored messages in a RecyclerView list, with ad banner rows mixed in. reload reads the
 * Messages table through loadData, either at once on the calling thread or, when the count from
 * the telephone number DAO reaches 1000, in LoadMessagesTask off the main thread, and the result
 * replaces items. Each CallHistoryEntity's type picks the view type, which in turn picks the
 * holder onCreateViewHolder builds and the branch onBindViewHolder runs. Type 1 fills a message
 * card with open and share actions, and type 2 shows a banner. The status field limits which
 * message type is read.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.util.AdHelper;
import model.CallHistoryEntity;
import app.entity.MessageEntity;
import app.progress.LoadingIndicator;
import locale.LocaleUtils;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.other.CreditsActivity;

public class MessageHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * Within this class the list is only ever replaced whole, by loadData or onPostExecute, and
     * each replacement is followed by notifyDataSetChanged on the main thread.
     */
    public LinkedList<CallHistoryEntity> items = new LinkedList<>();
    // 103 loads messages of every type; any other value filters by typeOfMsg
    public int status = 103;
    public final AppDatabase database;
    public final LoadingIndicator loadingIndicator;

    public MessageHistoryAdapter(Context context, LoadingIndicator loadingIndicator) {
        this.context = context;
        this.loadingIndicator = loadingIndicator;
        database = App.database;
        // The fields must be assigned before this call, since loadData reads database,
        // loadingIndicator and context.
        reload();
    }

    // View types: 1 = message cell, 2 = ad cell
    @Override
    public int getItemViewType(final int position) {
        return (items == null) ? 0 : items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // Any view type other than 1 or 2 falls through to a null holder.
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_list_information_new, parent, false);
                return new OrdersHolderInformation(v);
            case 2:
                // Math.random() lies in [0, 1), so the product truncates to 0 or 1 with about
                // equal odds: 1 picks the small ad layout and 0 the medium one. The size is fixed
                // when the holder is made, so a recycled ad holder keeps it.
                int pick =  ((int) (Math.random() * 2));
                int layoutId = (pick != 1) ? R.layout.item_list_ad_medium : R.layout.item_list_ad_small;
                v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                return new OrdersHolderAd(v);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CallHistoryEntity item = items.get(position);
        switch (item.type) {
            case 1: {
                // The cast relies on getItemViewType having returned this same type for the
                // position, so the holder was built by the matching case.
                OrdersHolderInformation orderHolder = (OrdersHolderInformation) holder;
                orderHolder.main_item_list_of_title.setText(item.title);
                orderHolder.main_item_list_of_information.setText(item.excerpt);
                // item.date is read as epoch milliseconds and printed as a two-digit day, a
                // two-digit month and a four-digit year, separated by dots, in the app's locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", LocaleUtils.getLocale());
                orderHolder.main_item_list_information_date.setText(sdf.format(new Date(item.date)));
                
                // Listeners are set again on every bind and capture the final item, so a recycled
                // holder opens or shares the row it now shows.
                orderHolder.main_cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent creditsIntent = new Intent(context, CreditsActivity.class);
                        creditsIntent.putExtra("mode", 3);
                        creditsIntent.putExtra("msg", item.msg);
                        creditsIntent.putExtra("url", item.url);
                        context.startActivity(creditsIntent);
                    }
                });


                orderHolder.main_image_button_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The shared text has three lines, title, app name and url, while the
                        // subject carries the title alone.
                        String textToSend = item.title + "\n";
                        textToSend += context.getString(R.string.app_name_ext) + "\n";
                        textToSend += item.url;
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, item.title);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
                        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.app_name_ext)));
                    }
                });
                break;
            }
            case 2:
            {
                // Ad rows use nothing from the item; the holder's AdView is handed to
                // AdHelper.showBanner on every bind.
                AdHelper.showBanner(context, ((OrdersHolderAd) holder).ad_view);
                break;
            }
        }
    }

    /**
     * Rebuilds items from the Messages table. When publish is true, this method notifies
     * the adapter itself. When false, the caller must call notifyDataSetChanged.
     * The rows go into a new list, which is returned; with false (off the main thread) neither the
     * views nor items are touched, and the caller sets items to the list on the main thread.
     */
    public final LinkedList<CallHistoryEntity> loadData(boolean publish) {
        if (publish) loadingIndicator.show();
        // This local list shadows the field, so the list on screen stays untouched until the new
        // one is published.
        LinkedList<CallHistoryEntity> items = new LinkedList<>();

        RoomSQLiteQuery query;
        // The second argument of acquire is the number of ? placeholders: 0 here, and 1 for the
        // filtered query, whose value is bound at the 1-based index 1.
        if (status == 103) {
            query = RoomSQLiteQuery.acquire("SELECT * FROM Messages ORDER BY date DESC", 0);
        } else {
            query = RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE typeOfMsg = (?) ORDER BY date DESC", 1);
            query.bindLong(1, status);
        }
        List<MessageEntity> entries;
        Cursor cursor = database.query(query);
        try {
            // getColumnIndexOrThrow throws if the table lacks a column, and the finally block
            // still closes the cursor and releases the pooled query.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int idMsgIndex = cursor.getColumnIndexOrThrow("idMsg");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int excerptIndex = cursor.getColumnIndexOrThrow("excerpt");
            int msgIndex = cursor.getColumnIndexOrThrow("msg");
            int urlIndex = cursor.getColumnIndexOrThrow("url");
            int isReadIndex = cursor.getColumnIndexOrThrow("isRead");
            int typeOfMsgIndex = cursor.getColumnIndexOrThrow("typeOfMsg");
            int typeOfOutputIndex = cursor.getColumnIndexOrThrow("typeOfOutput");
            entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isRead is stored as an integer and becomes true for any nonzero value.
                entries.add(new MessageEntity(
                        cursor.getInt(idIndex),
                        cursor.getString(idMsgIndex),
                        cursor.getLong(dateIndex),
                        cursor.getString(titleIndex),
                        cursor.getString(excerptIndex),
                        cursor.getString(msgIndex),
                        cursor.getString(urlIndex),
                        cursor.getInt(isReadIndex) != 0,
                        cursor.getInt(typeOfMsgIndex),
                        cursor.getInt(typeOfOutputIndex)));
            }
        } finally {
            cursor.close();
            query.release();
        }

        String title = context.getResources().getString(R.string.title_ad);
        String body = context.getResources().getString(R.string.title_ad);
        int index = 0;
        // The list always starts with an ad, so it is never empty. With seven messages it becomes
        // ad, m1, m2, m3, ad, m4, m5, m6, ad, m7, which is eleven rows.
        items.add(new CallHistoryEntity(2, title, body));
        // An ad cell after every third message
        for (MessageEntity entry : entries) {
            index ++;
            items.add(new CallHistoryEntity(entry));
            if (index % 3 == 0) {
                items.add(new CallHistoryEntity(2, title, body));
            }

        }

        // The leading ad makes the size at least 1, so this fires only for zero or one message. No
        // messages gives ad, ad, and one message gives ad, m1, ad; two messages already make three
        // rows.
        if (items.size() == 0 || items.size() < 3) {
            items.addLast(new CallHistoryEntity(2, title, body));
        }

        // With publish false the indicator is left to LoadMessagesTask, which shows and hides it
        // on the main thread.
        if (publish) loadingIndicator.hide();


        if (publish) {
            // Assigning before notifyDataSetChanged makes the adapter count and bind from the new
            // rows.
            this.items = items;
            notifyDataSetChanged();
        }

        return items;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void reload() {
        // Below 1000, counted by getTelephoneNumberDao rather than by the Messages rows, the load
        // runs on the calling thread and publishes itself; otherwise it moves to LoadMessagesTask.
        if (database.getTelephoneNumberDao().getCount() < 1000) {
            loadData(true);
        } else {
            new LoadMessagesTask().execute();
        }
    }

    /**
     * doInBackground runs loadData(false) on a worker thread and only builds a list, while the
     * main-thread callbacks around it show the indicator, swap the list into items and hide the
     * indicator.
     */
    public class LoadMessagesTask extends AsyncTask<Void, Void, Bundle> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker's write
         * visible to the main thread.
         */
        public LinkedList<CallHistoryEntity> loaded;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingIndicator.show();
        }

        @Override
        public Bundle doInBackground(Void... voids) {
            loaded = loadData(false);
            // The Bundle result is unused, because the list travels through loaded.
            return null;
        }

        @Override
        public void onPostExecute(Bundle result) {
            super.onPostExecute(result);
            items = loaded;
            notifyDataSetChanged();
            loadingIndicator.hide();
        }
    }

    /**
     * Both ad layouts must hold the card and adView ids, since binding fails if either is missing.
     */
    @SuppressLint("NonConstantResourceId")
    public static class OrdersHolderAd extends RecyclerView.ViewHolder{
        @BindView(R.id.item_list_orders_main_cardview) public CardView main_cardview;
        @BindView(R.id.adView) public AdView ad_view;

        public OrdersHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Built only from item_list_information_new, which must contain all five bound ids.
     */
    @SuppressLint("NonConstantResourceId")
    public static class OrdersHolderInformation extends RecyclerView.ViewHolder{
        @BindView(R.id.item_list_orders_main_cardview) public CardView main_cardview;

        @BindView(R.id.item_list_of_title) public TextView main_item_list_of_title;
        @BindView(R.id.item_list_of_information) public TextView main_item_list_of_information;

        @BindView(R.id.item_list_information_date) public TextView main_item_list_information_date;

        @BindView(R.id.image_button_share) public AppCompatImageButton main_image_button_share;

        public OrdersHolderInformation(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
