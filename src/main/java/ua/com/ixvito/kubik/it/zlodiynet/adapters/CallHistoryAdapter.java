/*
 * Shows the call and SMS history as a RecyclerView list with three row kinds, told apart by each
 * entity's type: 0 for history entries, 1 for tappable notices and 2 for banner ads. loadCalls
 * reads the CallHistory table and can collapse it to one row per number with a call count. It
 * mixes in ad rows and puts notice rows in front based on permission, service and preference
 * checks, all into allItems. visibleItems is the list actually shown; it is the same list object
 * as allItems until HistoryFilter swaps in a filtered one. The click handlers reach into the host
 * through casts to CallHistoryFragment.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.dao.CallHistoryDaoImpl;

import model.CallHistoryEntity;
import app.entity.MessageEntity;

import app.dialog.InfoDialogFragment;

import locale.LocaleUtils;

import app.util.AdHelper;
import app.util.IdGenerator;
import app.util.Logger;
import util.PhoneNumberDao;
import app.util.PrefsStore;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.activity.CallInfoActivity;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.other.CreditsActivity;
import ua.com.ixvito.kubik.it.zlodiynet.service.MainService;

public class CallHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Context context;
    /**
     * Full result of the last load, including notice and ad rows; loadCalls replaces it with a new
     * list instead of clearing it.
     */
    public LinkedList<CallHistoryEntity> allItems = new LinkedList<>();
    /**
     * Rows the list displays and binds; getItemCount and getItemViewType treat null as an empty
     * list.
     */
    public LinkedList<CallHistoryEntity> visibleItems = new LinkedList<>();
    /**
     * Typed as the empty AdapterHost, but the row click handlers cast it to CallHistoryFragment,
     * so any other host throws ClassCastException on the first such tap.
     */
    public AdapterHost listener;
    public final AppDatabase database;

    /**
     * Read both by loadCalls, which decides the row set, and at bind time, which decides the date
     * or count text, so a change only shows correctly after the next load.
     */
    public boolean groupByNumber;

    public CallHistoryAdapter(Context context, AdapterHost listener, boolean groupByNumber) {
        this.context = context;
        this.listener = listener;
        // Takes the app-wide database instance rather than building one from the given context.
        database = App.database;
        this.groupByNumber = groupByNumber;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is the entity type returned by getItemViewType; any value other than 0, 1 or 2
        // yields null, so only those three types may appear in visibleItems.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_list_call_history, parent, false);
                return new OrdersHolder(view);
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_list_information_execution, parent, false);
                return new OrdersHolderInformation(view);
            case 2:
                int layoutId;
                // Math.random is in [0, 1), so (int) (rand * 2) is 0 below 0.5 and 1 from 0.5 up,
                // giving even odds of the small or medium layout. The choice is fixed for this
                // holder and carries over to every ad row it is recycled for.
                double rand = Math.random();
                if ((int) (rand * 2) == 1) {
                    layoutId = R.layout.item_list_ad_small;
                } else {
                    layoutId = R.layout.item_list_ad_medium;
                }
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                return new OrdersHolderAd(view);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list counts as empty here and in getItemCount, but onBindViewHolder still expects
        // visibleItems to be set.
        if (visibleItems == null) {
            return 0;
        } else {
            return visibleItems.get(position).type;
        }
    }

    @Override
    public int getItemCount() {
        if (visibleItems != null) {
            return visibleItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The click listeners below capture this entity, so a tap acts on the row that was bound
        // here.
        final CallHistoryEntity entity = visibleItems.get(position);

        switch (entity.type) {
            case 0:
                OrdersHolder ordersHolder = (OrdersHolder) holder;
                // callcount is filled only by loadCalls in grouped mode; ungrouped rows never
                // display it.
                final int callcount = entity.callcount;

                // Ungrouped rows show the call time from the entity's epoch milliseconds in the
                // app's locale. Grouped rows show the count label instead, for example the label
                // followed by " 4" for four calls from that number.
                if (!groupByNumber) {
                    Date d = new Date(entity.date);
                    DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", LocaleUtils.getLocale());
                    ordersHolder.main_item_list_call_date.setText(dateFormat.format(d));
                } else {
                    String count_of_calls = context.getString(R.string.title_number_count) + " " + callcount;
                    ordersHolder.main_item_list_call_date.setText(count_of_calls);

                }
                ordersHolder.main_item_list_of_comment.setText(entity.comment);
                ordersHolder.main_item_list_of_number.setText(entity.number);


                // Contacts and numbers marked not dangerous are always green, whatever their other
                // flags. Otherwise spam (yellow) takes precedence over undefined (orange), and
                // anything else is red. A call in that last case uses the plain user icon, red too.
                if ((!entity.isFromContact) && (!entity.isNotDanger)) {
                    // In every colour branch, the sms flag only switches between the message icon
                    // and the person icon.
                    if (entity.isSpam) {
                        if (entity.sms) {
                            ordersHolder.circle_image_view_user.setImageResource(R.drawable.sms_18_18_yellow);
                        } else {
                            ordersHolder.circle_image_view_user.setImageResource(R.drawable.user_18_18_yellow);
                        }
                    } else {
                        if (entity.isUndefined) {
                            if (entity.sms) {
                                ordersHolder.circle_image_view_user.setImageResource(R.drawable.sms_18_18_orange);
                            } else {
                                ordersHolder.circle_image_view_user.setImageResource(R.drawable.user_18_18_orange);
                            }
                        } else {
                            if (entity.sms) {
                                ordersHolder.circle_image_view_user.setImageResource(R.drawable.sms_18_18_red);
                            } else {
                                ordersHolder.circle_image_view_user.setImageResource(R.drawable.user_18_18);
                            }
                        }
                    }
                } else {
                    if (entity.sms) {
                        ordersHolder.circle_image_view_user.setImageResource(R.drawable.sms_18_18_green);
                    } else {
                        ordersHolder.circle_image_view_user.setImageResource(R.drawable.user_18_18_green);
                    }
                }

                // Listeners are reset on every bind, replacing those left from whatever row this
                // recycled holder showed before.
                ordersHolder.image_view_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fade from full to 10% alpha is visual feedback only and plays even
                        // when the tap then does nothing.
                        Animation anim = new AlphaAnimation(1f, 0.1f);
                        view.startAnimation(anim);
                        if (entity.number.isEmpty()) {
                            return;
                        }
                        CallHistoryFragment fragment = (CallHistoryFragment) listener;
                        Intent intent = new Intent(fragment.getActivity(), CallInfoActivity.class);
                        // Passes the row id with mode 2 as extras; the activity is started from
                        // the fragment, not from the adapter's context.
                        intent.putExtra("id", entity.id);
                        intent.putExtra("mode", 2);
                        fragment.startActivity(intent);
                    }
                });

                ordersHolder.main_cardview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        CallHistoryFragment fragment = (CallHistoryFragment) listener;
                        // Stores the pressed entity on the fragment before showing the dialog,
                        // whose buttons and single choice are handled by the fragment's own
                        // listeners. The first choice starts selected.
                        fragment.selectedEntity = entity;
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setTitle(fragment.getString(R.string.title_tag_phone));
                        builder.setPositiveButton(android.R.string.ok, fragment.tagOkListener);
                        builder.setNegativeButton(android.R.string.cancel, fragment.tagCancelListener);
                        builder.setSingleChoiceItems(fragment.getResources().getStringArray(R.array.tag_сhoice_by_number), 0, fragment.tagChoiceListener);
                        builder.create().show();
                        // Returning true consumes the long press.
                        return true;
                    }
                });

                ordersHolder.main_cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CallHistoryFragment fragment = (CallHistoryFragment) listener;
                        // only SMS entries open the message body dialog
                        if (entity.sms) {
                            Bundle bundle = new Bundle();
                            // Passes the stored SMS text under "sms_body", together with
                            // requestCode 100, as the dialog's arguments.
                            bundle.putString("sms_body", entity.bodySms);
                            bundle.putInt("requestCode", 100);
                            InfoDialogFragment dialog = new InfoDialogFragment();
                            dialog.setArguments(bundle);
                            // The dialog is shown through the fragment's parent fragment manager,
                            // under this tag string.
                            dialog.show(fragment.getParentFragmentManager(), "SMS bodyt");
                        }
                    }
                });
                break;
            case 1:
                OrdersHolderInformation ordersHolderInformation = (OrdersHolderInformation) holder;
                // Notice rows show a title and an excerpt; the entity's action value decides what
                // a tap does.
                ordersHolderInformation.main_item_list_of_title.setText(entity.title);
                ordersHolderInformation.main_item_list_of_information.setText(entity.excerpt);

                ordersHolderInformation.main_cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // -1: first meeting, 1001: overlay permission, 1002: service not running, 1003: background permissions
                        switch (entity.action) {
                            case -1:
                                Intent intent = new Intent(context, CreditsActivity.class);
                                intent.putExtra("mode", 3);
                                intent.putExtra("msg", entity.msg);
                                intent.putExtra("url", entity.url);
                                context.startActivity(intent);
                                // Removes by the holder's current adapter position. While
                                // visibleItems is the same list as allItems, this also drops the
                                // row from allItems.
                                visibleItems.remove(holder.getAdapterPosition());
                                notifyDataSetChanged();
                                // With this preference set, later loads stop adding the
                                // first-meeting notice.
                                PrefsStore.putPreference("pref_value_first_meeting", true);
                                break;
                            case 1001:
                                CallHistoryFragment overlayFragment = (CallHistoryFragment) listener;
                                // LOLLIPOP_MR1 is the last level without runtime overlay permission,
                                // matching the M check in loadCalls. On older versions the tap
                                // does nothing. The 1001 notice is not removed here; it stays
                                // until a reload finds the permission granted.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                            Uri.parse("package:" + overlayFragment.getActivity().getPackageName()));
                                    // The overlay settings result goes to the fragment's launcher
                                    // rather than back to this adapter.
                                    overlayFragment.overlayPermissionLauncher.launch(overlayIntent, null);
                                }
                                break;
                            case 1002:
                                CallHistoryFragment serviceFragment = (CallHistoryFragment) listener;
                                Intent serviceIntent = new Intent(serviceFragment.getContext(), MainService.class);
                                // Starts the service through the fragment's controller and removes
                                // the row. The next load adds the notice again if isServiceRunning
                                // still reports the service as stopped.
                                serviceFragment.serviceController.startServiceCompat(serviceIntent);
                                visibleItems.remove(holder.getAdapterPosition());
                                notifyDataSetChanged();
                                break;
                            case 1003:
                                FragmentActivity activity = ((CallHistoryFragment) listener).getActivity();
                                try {
                                    // Starts every intent in the list that resolves to an
                                    // activity, each with request code 1024, so several settings
                                    // screens may open in turn. Intents that resolve to nothing
                                    // are skipped.
                                    for (Intent settingsIntent : PhoneNumberDao.settingsIntents) {
                                        if (activity.getPackageManager().resolveActivity(settingsIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                            activity.startActivityForResult(settingsIntent, 1024, null);
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Any exception is only logged, and the row is removed and the
                                    // preference set all the same.
                                    Logger.logError(String.valueOf(ex));
                                }
                                // Removes by the position captured at bind time, then sets the
                                // preference that keeps loadCalls from adding this notice again.
                                visibleItems.remove(position);
                                PrefsStore.putPreference("check_background_service", true);
                                notifyDataSetChanged();
                                break;
                        }
                    }
                });
                break;
            case 2:
                OrdersHolderAd ordersHolderAd = (OrdersHolderAd) holder;
                // Asks AdHelper to show a banner in this row's AdView on every bind, including
                // when a recycled holder is bound to another ad row.
                AdHelper.showBanner(context, ordersHolderAd.ad_view);
                break;
        }

    }

    /**
     * Reads all history newest first and builds allItems with ad and notice rows mixed in.
     * publish true also publishes the list. With false, the caller must assign visibleItems and
     * notify the list, as HistoryLoadTask does on the main thread.
     */
    public final void loadCalls(boolean publish) {
        final int size;
        CallHistoryDaoImpl historyDao = (CallHistoryDaoImpl) database.getCallHistoryDao();
        // Takes no bind arguments. The column list must match the names looked up below, because
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
        RoomSQLiteQuery historyQuery = RoomSQLiteQuery.acquire("SELECT id,date,number,comment,status,status_from,is_spam,is_not_danger,is_undefined,is_from_contact,is_sms,body_sms FROM CallHistory ORDER BY date DESC", 0);
        // Runs on whichever thread calls loadCalls: the caller of refresh for small tables, or the
        // AsyncTask worker for large ones.
        Cursor cursor = historyDao.database.query(historyQuery);
        final List<CallHistoryEntity> orders;
        try {
            // Column indexes are resolved once, before the row loop, rather than per row.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int numberIndex = cursor.getColumnIndexOrThrow("number");
            int commentIndex = cursor.getColumnIndexOrThrow("comment");
            int statusIndex = cursor.getColumnIndexOrThrow("status");
            int statusFromIndex = cursor.getColumnIndexOrThrow("status_from");
            int spamIndex = cursor.getColumnIndexOrThrow("is_spam");
            int notDangerIndex = cursor.getColumnIndexOrThrow("is_not_danger");
            int undefinedIndex = cursor.getColumnIndexOrThrow("is_undefined");
            int fromContactIndex = cursor.getColumnIndexOrThrow("is_from_contact");
            int smsIndex = cursor.getColumnIndexOrThrow("is_sms");
            int bodySmsIndex = cursor.getColumnIndexOrThrow("body_sms");
            orders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                long date = cursor.getLong(dateIndex);
                String number = cursor.getString(numberIndex);
                String comment = cursor.getString(commentIndex);
                int status = cursor.getInt(statusIndex);
                int statusFrom = cursor.getInt(statusFromIndex);
                // Flags are stored as integers; any nonzero value counts as true.
                boolean spam = cursor.getInt(spamIndex) != 0;
                boolean notDanger = cursor.getInt(notDangerIndex) != 0;
                boolean undefined = cursor.getInt(undefinedIndex) != 0;
                boolean fromContact = cursor.getInt(fromContactIndex) != 0;
                boolean sms = cursor.getInt(smsIndex) != 0;
                String bodySms = cursor.getString(bodySmsIndex);
                // The constructor takes notDanger before spam and fromContact before undefined,
                // not the column order, so keep this argument order when editing.
                orders.add(new CallHistoryEntity(id, date, number, comment, status, statusFrom, notDanger, spam, fromContact, undefined, sms, bodySms));
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed and the query
            // object released.
            cursor.close();
            historyQuery.release();
        }
        // size and orders_size both hold the number of history rows; size later decides whether
        // the empty-history row is added.
        size = orders.size();
        final int orders_size = orders.size();
        // A new list is built, so a visibleItems that still points at the previous allItems keeps
        // showing the old rows until it is reassigned.
        allItems = new LinkedList<>();
        CallHistoryEntity item;
        if (!groupByNumber) {

            // j counts entries from 1, so 7 entries get ads after the 3rd and 6th for 9 rows in
            // total. 6 entries end with an ad.
            int j = 0;
            for (CallHistoryEntity call : orders) {
                j++;
                item = call;
                allItems.add(item);

                // an ad row after every third entry
                if (j % 3 == 0) {

                    item = new CallHistoryEntity(2, "Реклама", "Реклама");
                    allItems.add(item);
                }
            }
        } else {
            // Groups the rows by number, one per distinct number; each one's call count is
            // computed below from the full ungrouped list in orders.
            RoomSQLiteQuery groupedQuery = RoomSQLiteQuery.acquire("SELECT id,date,number,comment,status,status_from,is_spam,is_not_danger,is_undefined,is_from_contact,is_sms,body_sms FROM CallHistory  GROUP BY number  ORDER BY date DESC", 0);
            Cursor groupedCursor = historyDao.database.query(groupedQuery);
            final List<CallHistoryEntity> groupedCalls;
            try {
                int idIndex = groupedCursor.getColumnIndexOrThrow("id");
                int dateIndex = groupedCursor.getColumnIndexOrThrow("date");
                int numberIndex = groupedCursor.getColumnIndexOrThrow("number");
                int commentIndex = groupedCursor.getColumnIndexOrThrow("comment");
                int statusIndex = groupedCursor.getColumnIndexOrThrow("status");
                int statusFromIndex = groupedCursor.getColumnIndexOrThrow("status_from");
                int spamIndex = groupedCursor.getColumnIndexOrThrow("is_spam");
                int notDangerIndex = groupedCursor.getColumnIndexOrThrow("is_not_danger");
                int undefinedIndex = groupedCursor.getColumnIndexOrThrow("is_undefined");
                int fromContactIndex = groupedCursor.getColumnIndexOrThrow("is_from_contact");
                int smsIndex = groupedCursor.getColumnIndexOrThrow("is_sms");
                int bodySmsIndex = groupedCursor.getColumnIndexOrThrow("body_sms");
                groupedCalls = new ArrayList<>(groupedCursor.getCount());
                while (groupedCursor.moveToNext()) {
                    int id = groupedCursor.getInt(idIndex);
                    long date = groupedCursor.getLong(dateIndex);
                    String number = groupedCursor.getString(numberIndex);
                    String comment = groupedCursor.getString(commentIndex);
                    int status = groupedCursor.getInt(statusIndex);
                    int statusFrom = groupedCursor.getInt(statusFromIndex);
                    boolean spam = groupedCursor.getInt(spamIndex) != 0;
                    boolean notDanger = groupedCursor.getInt(notDangerIndex) != 0;
                    boolean undefined = groupedCursor.getInt(undefinedIndex) != 0;
                    boolean fromContact = groupedCursor.getInt(fromContactIndex) != 0;
                    boolean sms = groupedCursor.getInt(smsIndex) != 0;
                    String bodySms = groupedCursor.getString(bodySmsIndex);
                    groupedCalls.add(new CallHistoryEntity(id, date, number, comment, status, statusFrom, notDanger, spam, fromContact, undefined, sms, bodySms));
                }
            } finally {
                groupedCursor.close();
                groupedQuery.release();
            }

            int j = 0;
            for (CallHistoryEntity call : groupedCalls) {
                j++;

                item = call;

                // count all calls from this number
                int calls = 0;
                // Scans every history entry for each grouped number, so the work is groups times
                // entries. For numbers A, A, B the counts are 2 and 1. Matching is by exact
                // string, so differently written forms of one number count apart.
                for (int i = 0; i < orders_size; i++) {
                    CallHistoryEntity entity = orders.get(i);
                    String number = entity.number;
                    if (number.equals(item.number)) {
                        calls++;
                    }
                }

                // The count is stored on the grouped entity and shown in place of the date.
                item.callcount = calls;

                allItems.add(item);
                // Uses the same cadence as the ungrouped branch: one ad after every third grouped
                // row.
                if (j % 3 == 0) {
                    item = new CallHistoryEntity(2, "Реклама", "Реклама");
                    allItems.add(item);
                }

            }
        }

        // Only from API 23, where Settings.canDrawOverlays exists, is the overlay permission
        // checked and its notice added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            item = new CallHistoryEntity(new MessageEntity(IdGenerator.generateId(), LocaleUtils.now(), IdGenerator.appContext.getString(R.string.alert_dialog_default_title), IdGenerator.appContext.getString(R.string.alert_dialog_title_warning_heckDrawOverlay_permission), 1001));
            allItems.addFirst(item);
        }

        if (!App.getInstance().isServiceRunning(MainService.class)) {
            item = new CallHistoryEntity(new MessageEntity(IdGenerator.generateId(), LocaleUtils.now(), IdGenerator.appContext.getString(R.string.alert_dialog_title_warning_service_is_not_online), IdGenerator.appContext.getString(R.string.alert_dialog_title_warning_service_is_not_online_detail), 1002));
            allItems.addFirst(item);
        }


        // This notice keeps coming back on each load until tapping it sets the preference.
        if (!PrefsStore.getBooleanPref("pref_value_first_meeting")) {
            item = new CallHistoryEntity(new MessageEntity(IdGenerator.generateId(), LocaleUtils.now(), context.getString(R.string.alert_dialog_first_meeting), IdGenerator.appContext.getString(R.string.alert_first_meeting_excerp), -1, context.getString(R.string.first_meeting_url)));
            allItems.addFirst(item);
        }

        // Each notice goes to the front with addFirst, so when all four apply the top order is
        // 1003, first meeting, 1002, 1001.
        if (!PrefsStore.getBooleanPref("check_background_service")) {
            item = new CallHistoryEntity(new MessageEntity(IdGenerator.generateId(), LocaleUtils.now(), IdGenerator.appContext.getString(R.string.alert_dialog_default_title), IdGenerator.appContext.getString(R.string.alert_permission_message), 1003));
            allItems.addFirst(item);
        }

        item = new CallHistoryEntity(2, "Реклама", "Реклама");
        // With fewer than 3 rows in total, notices included, one ad is appended. For example, 2
        // entries and no notices give the two entries, then an ad. 2 entries plus one notice make
        // 3 rows, so no ad is added.
        if (allItems.size() == 0 || (allItems.size() < 3)) {
            allItems.addLast(item);
        }

        // For an empty table this row follows that trailing ad, so an empty history with no
        // notices shows an ad and then the message.
        if (size == 0) {
            String message = context.getString(R.string.info_not_anyone_call);
            item = new CallHistoryEntity("", message);
            allItems.add(item);
        }
        // With false, allItems is built but not shown; visibleItems keeps its old list until the
        // caller reassigns it.
        if (publish) {
            visibleItems = allItems;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // Returns a new HistoryFilter on each call, all working on this same adapter.
        return new HistoryFilter(this);
    }


    public void refresh() {
        // The row count itself is queried on the calling thread. Below 1000 rows the load and
        // publish also run there; otherwise the load moves to a background task.
        if (database.getCallHistoryDao().getCount() < 1000) {
            loadCalls(true);
        } else {
            new HistoryLoadTask().execute();
        }
    }

    /**
     * Has no methods; the adapter only uses it as a reference it later casts.
     */
    public interface AdapterHost {
    }

    /**
     * doInBackground builds allItems off the main thread without publishing it. onPostExecute then
     * runs on the main thread, points visibleItems at the new list and notifies, so the shown list
     * only changes on the main thread.
     */
    public class HistoryLoadTask extends AsyncTask<Void, Void, Bundle> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bundle doInBackground(Void... params) {
            // The Bundle result is always null and is not read in onPostExecute.
            loadCalls(false);
            return null;
        }

        @Override
        public void onPostExecute(Bundle result) {
            super.onPostExecute(result);
            // Pointing visibleItems at allItems drops any active search filter until filtering
            // runs again.
            visibleItems = allItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds a history row; ButterKnife.bind fills the annotated fields from itemView, so
     * item_list_call_history must contain all six ids.
     */
    @SuppressLint("NonConstantResourceId")
    public static class OrdersHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_orders_main_cardview)
        public CardView main_cardview;

        @BindView(R.id.item_list_call_date)
        public TextView main_item_list_call_date;

        @BindView(R.id.item_list_of_number)
        public TextView main_item_list_of_number;

        @BindView(R.id.item_list_of_comment)
        public TextView main_item_list_of_comment;

        @BindView(R.id.ivInfo)
        public AppCompatImageView image_view_info;

        @BindView(R.id.ivBlockCall)
        public CircleImageView circle_image_view_user;


        public OrdersHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a notice row; item_list_information_execution must contain the card and both text ids.
     */
    @SuppressLint("NonConstantResourceId")
    public static class OrdersHolderInformation extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_orders_main_cardview)
        public CardView main_cardview;

        @BindView(R.id.item_list_of_title)
        public TextView main_item_list_of_title;

        @BindView(R.id.item_list_of_information)
        public TextView main_item_list_of_information;


        public OrdersHolderInformation(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds an ad row; either ad layout can be inflated into it, so both item_list_ad_small and
     * item_list_ad_medium need both ids.
     */
    @SuppressLint("NonConstantResourceId")
    public static class OrdersHolderAd extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_orders_main_cardview)
        public CardView main_cardview;

        @BindView(R.id.adView)
        public AdView ad_view;

        public OrdersHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
