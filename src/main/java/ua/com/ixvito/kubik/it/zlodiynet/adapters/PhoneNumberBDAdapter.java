/*
 * Shows the rows of the TelephoneNumber table in a RecyclerView, with search filtering. When
 * App.database is set, the constructor either starts LoadPhoneNumbersTask or, if the cipher is
 * null, only shows a toast. The task reads every row into allNumbers on a background thread, then
 * on the main thread points filteredNumbers at it and refreshes. Binding and item count read
 * filteredNumbers. PhoneNumberFilter replaces filteredNumbers with a subset of allNumbers, and
 * allNumbers stays the full list.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.dao.TelephoneNumberDaoImpl;

import app.progress.LoadingIndicator;

import model.PhoneNumber;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

/**
 * An adapter for the phone number list in the database
 *
 */
public class PhoneNumberBDAdapter extends RecyclerView.Adapter<PhoneNumberBDAdapter.PhoneNumberHolder> implements Filterable {

    public Context context;
    /**
     * All loaded rows in query order, newest lineNumber first; the load task replaces the whole
     * list rather than adding to it.
     */
    public List<PhoneNumber> allNumbers = new LinkedList<>();
    /**
     * The rows the view shows; it is empty until loading ends, so getItemCount returns 0 before
     * then, and it may be the very same object as allNumbers.
     */
    public List<PhoneNumber> filteredNumbers = new LinkedList<>();
    public AppDatabase database;
    /**
     * CallInfoClickListener casts this to PhoneNumberDBFragment, so info clicks need that fragment
     * here.
     */
    public PhoneNumberListener listener;
    public LoadingIndicator loadingIndicator;

    public PhoneNumberBDAdapter(Context context, PhoneNumberListener listener, LoadingIndicator loadingIndicator) {
        this.context = context;
        this.listener = listener;
        this.loadingIndicator = loadingIndicator;

        Objects.requireNonNull(App.getInstance());
        database = App.database;
        // With no database nothing is loaded and the list stays empty.
        if (database != null) {
            // The load task calls cipher.prepare(), so it is started only when the cipher exists.
            if (App.getInstance().cipher == null) {
                Toast.makeText(context, context.getString(R.string.info_update), Toast.LENGTH_LONG).show();
            } else {
                new LoadPhoneNumbersTask().execute();
            }
        }
    }


    @Override
    public void onBindViewHolder(PhoneNumberBDAdapter.PhoneNumberHolder holder, int position) {
        PhoneNumber phoneNumber = filteredNumbers.get(position);

        // Not-danger wins over the other flags: a number marked both not-danger and spam gets the
        // green icon. Spam comes next, then undefined, then the default icon.
        if (phoneNumber.isNotDanger) {
            holder.circle_image_view_user.setImageResource(R.drawable.user_18_18_green);
        } else {
            if (phoneNumber.isSpam) {
                holder.circle_image_view_user.setImageResource(R.drawable.user_18_18_yellow);
            } else if (phoneNumber.isUndefined) {
                holder.circle_image_view_user.setImageResource(R.drawable.user_18_18_orange);
            } else {
                holder.circle_image_view_user.setImageResource(R.drawable.user_18_18);
            }
        }

        // Mask the last digits; a number too short for that is shown whole
        String phoneNumberText;
        try {
            // For "1234567890123" this gives "12345678901XX"; a number under 11 characters throws
            // and is shown unmasked, and a null number leaves the text null.
            phoneNumberText = phoneNumber.number.substring(0, 11) + "XX";
        } catch (Exception e) {
            phoneNumberText = phoneNumber.number;
        }
        holder.main_item_list_phone_number.setText(phoneNumberText);
        holder.main_item_list_of_comment.setText(phoneNumber.getDisplayComment());

        // A new listener on every bind keeps a recycled holder tied to the entry now at its
        // position.
        holder.image_view_info.setOnClickListener(new CallInfoClickListener(this, phoneNumber));

    }


    @Override
    public PhoneNumberBDAdapter.PhoneNumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_phone_db, parent, false);
        return new PhoneNumberHolder(view);
    }


    @Override
    public int getItemCount() {
        return filteredNumbers.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter; it keeps no state of its own and works on this adapter's
        // lists.
        return new PhoneNumberFilter(this);
    }

    /**
     * Declares no methods; it only gives the listener field a type.
     */
    public interface PhoneNumberListener {
    }

    public static class PhoneNumberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_orders_main_cardview)
        public CardView main_cardview;

        @BindView(R.id.item_list_phone_number)
        public TextView main_item_list_phone_number;

        @BindView(R.id.item_list_of_comment)
        public TextView main_item_list_of_comment;

        @BindView(R.id.ivInfo)
        public AppCompatImageView image_view_info;

        @BindView(R.id.ivBlockCall)
        public CircleImageView circle_image_view_user;

        public PhoneNumberHolder(View view) {
            super(view);
            // Fills the annotated fields through
            // PhoneNumberBDAdapter$PhoneNumberHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, so the task can write the adapter's lists and call notifyDataSetChanged.
     */
    public class LoadPhoneNumbersTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background query starts.
            loadingIndicator.show();
        }

        @Override
        public Void doInBackground(Void... args) {
            App.getInstance().cipher.prepare();
            TelephoneNumberDaoImpl dao = (TelephoneNumberDaoImpl) database.getTelephoneNumberDao();
            Objects.requireNonNull(dao);
            // No bind arguments; typeOfList is the constant -1 and is_hide the constant 0 for
            // every row.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id,is_default,countryCode as countryCode,number as number,comment as comment,is_not_danger as is_not_danger,is_spam as is_spam,is_undefined as is_undefined,-1 as typeOfList,0 as is_hide FROM TelephoneNumber ORDER BY lineNumber DESC",
                    0);
            Cursor cursor = dao.roomDb.query(query);
            ArrayList<PhoneNumber> numbers;
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException if an alias in the query
                // above is renamed.
                int idColumn = cursor.getColumnIndexOrThrow("id");
                int isDefaultColumn = cursor.getColumnIndexOrThrow("is_default");
                int countryCodeColumn = cursor.getColumnIndexOrThrow("countryCode");
                int numberColumn = cursor.getColumnIndexOrThrow("number");
                int commentColumn = cursor.getColumnIndexOrThrow("comment");
                int isNotDangerColumn = cursor.getColumnIndexOrThrow("is_not_danger");
                int isSpamColumn = cursor.getColumnIndexOrThrow("is_spam");
                int isUndefinedColumn = cursor.getColumnIndexOrThrow("is_undefined");
                int typeOfListColumn = cursor.getColumnIndexOrThrow("typeOfList");
                int isHideColumn = cursor.getColumnIndexOrThrow("is_hide");
                numbers = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    // SQLite stores these flags as integers; any nonzero value reads as true.
                    boolean isDefault = cursor.getInt(isDefaultColumn) != 0;
                    String countryCode = cursor.getString(countryCodeColumn);
                    String number = cursor.getString(numberColumn);
                    String comment = cursor.getString(commentColumn);
                    boolean isNotDanger = cursor.getInt(isNotDangerColumn) != 0;
                    boolean isSpam = cursor.getInt(isSpamColumn) != 0;
                    boolean isUndefined = cursor.getInt(isUndefinedColumn) != 0;
                    int typeOfList = cursor.getInt(typeOfListColumn);
                    boolean isHide = cursor.getInt(isHideColumn) != 0;
                    numbers.add(new PhoneNumber(id, isDefault, countryCode, number, comment, typeOfList, isHide,
                            isNotDanger, isSpam, isUndefined));
                }
            } finally {
                // Runs even when reading fails, closing the cursor and returning the query to
                // Room's pool; the exception then ends the task before allNumbers is assigned.
                cursor.close();
                query.release();
            }
            // Set off the main thread, but the shown list is not swapped until onPostExecute.
            allNumbers = numbers;

            return null;
        }

        @Override
        public void onPostExecute(Void args) {
            super.onPostExecute(args);
            loadingIndicator.hide();
            // Shares the list, without a copy, so the view starts unfiltered.
            filteredNumbers = allNumbers;
            notifyDataSetChanged();
        }
    }

}
