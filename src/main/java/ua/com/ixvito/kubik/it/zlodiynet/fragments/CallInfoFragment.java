/*
 * Shows the details of one call or stored phone number, taking an id and a mode from the hosting
 * activity's intent. Mode 2, the default, loads a CallHistory row; any other mode loads a
 * TelephoneNumber row and wraps it in a CallHistoryEntity. onCreateView runs the chosen query on
 * the DAO's database, fills in the number and comment, colors the header from the entry's flags
 * and starts a comments list for the number. Three text views act as buttons handled in onClick:
 * one adds a comment through AddListDialogFragment, whose result comes back to onActivityResult;
 * one picks a tag from a single-choice dialog; one opens a web lookup of the number. The comment
 * and tag paths both end in a SendCommentTask.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.util.AdHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dao.CallHistoryDaoImpl;
import app.dao.TelephoneNumberDaoImpl;

import app.entity.BlackWhiteItem;
import model.CallHistoryEntity;
import model.PhoneNumber;

import app.dialog.AddListDialogFragment;

import app.message.SendCommentTask;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.activity.CallInfoActivity;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.CommentsByNumberAdapter;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public class CallInfoFragment extends Fragment implements View.OnClickListener {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.relativeLayoutAboutCall) public RelativeLayout mRelativeLayout;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvNumberPhone) public TextView mNumberPhone;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvComment) public TextView mComment;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvFindInternet) public TextView mFindInternet;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvAddTag) public TextView mAddTag;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvAddComment) public TextView mAddComment;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_image) public CircleImageView mProfileImage;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.adView) public AdView mAdView;
    /**
     * The number cut to 11 characters plus XX; in mode 1 it is shown and prefilled instead of the
     * full number.
     */
    public String maskedNumber;

    public RecyclerView commentsList;
    public CommentsByNumberAdapter commentsAdapter;


    /**
     * Read from App.database when the fragment object is created, so the database must already
     * exist by then.
     */
    public final AppDatabase db = App.database;
    public CallHistoryEntity callHistory;
    public String commentText;
    public String phoneNumber;
    public int mode;
    /**
     * Index into R.array.tag_number; it is reset to 0 each time the tag dialog opens so that it
     * matches the preselected item.
     */
    public int selectedTagIndex = 1;


    // Dialog Listener
    public DialogInterface.OnClickListener tagItemListener = new DialogInterface.OnClickListener() {
        // Records every selection change in the single-choice list; the choice is only acted on
        // when OK is pressed.
        public void onClick(DialogInterface dialog, int which) {
            selectedTagIndex = which;
        }
    };

    public DialogInterface.OnClickListener tagOkListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

            // no tag chosen
            if (selectedTagIndex < 0)
                return;

            // The index is valid for this array because the dialog listed the same array.
            String arrayTags[] = getResources().getStringArray(R.array.tag_number);
            String tag = arrayTags[selectedTagIndex];

            // Sends the tag text together with its index; the comment path passes -1 in that
            // position instead.
            new SendCommentTask(phoneNumber, false, selectedTagIndex).execute(tag);
        }
    };
    /**
     * Cancel does nothing; the stored index is overwritten when the dialog next opens.
     */
    public DialogInterface.OnClickListener tagCancelListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code; result code 0 carries the typed text
        // in the comment extra, and any other result code is ignored.
        switch (resultCode) {
            // Add comment
            case 0: {
                String comment = data.getStringExtra("comment");
                // Passes -1 where the tag path passes a tag index.
                new SendCommentTask(phoneNumber, false, -1).execute(comment);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvAddComment: {

                BlackWhiteItem item;

                // Mode 1 prefills the masked number and other modes the full one; the item id is
                // -1 in both cases.
                if (mode == 1) {
                    item = new BlackWhiteItem(-1, maskedNumber, "", false);
                } else {
                    item = new BlackWhiteItem(-1, phoneNumber, "", false);
                }

                AddListDialogFragment dialog = AddListDialogFragment.newInstance(
                        getString(R.string.title_information_about_call_add_comment),
                        item, 100
                );
                // Request code 100 on the target makes the dialog's result arrive in
                // onActivityResult above.
                dialog.setTargetFragment(this, 100);
                dialog.show(getParentFragmentManager(), "");

                // These are set after show(), which only commits a fragment transaction, so the
                // dialog's views may not exist yet; that is why phoneField is null-checked.
                dialog.focusOnPhone = false;

                if (dialog.phoneField != null)
                    dialog.phoneField.setEnabled(false);

                break;
            }

            case R.id.tvAddTag: {
                // Keeps the index in step with item 0, which setSingleChoiceItems checks at first;
                // without this, pressing OK with no change would send the index left over from an
                // earlier dialog.
                selectedTagIndex = 0;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.title_tag_phone))
                        .setPositiveButton(android.R.string.ok, tagOkListener)
                        .setNegativeButton(android.R.string.cancel, tagCancelListener)
                        .setSingleChoiceItems(getResources().getStringArray(R.array.tag_number), 0, tagItemListener);

                builder.create().show();

                break;
            }

            case R.id.tvFindInternet: {

                // Opens the number on an external lookup page through ACTION_VIEW; phoneNumber is
                // null if no record was loaded.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.telefonnyjdovidnyk.com.ua/nomer/" + phoneNumber)));
                break;
            }

            default:
                break;
        }
    }

    public CallInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_information_about_call, container, false);
        ButterKnife.bind(this, v);

        Activity activity = getActivity();
        // A labeled block: when a row is missing, the code breaks out of it and skips the number
        // and masking setup below.
        loadCall:
        if (activity != null) {

            Intent intent = activity.getIntent();
            // A missing mode extra defaults to 2, the call history path; a missing id extra
            // defaults to 0.
            mode = intent.getIntExtra("mode", 2);
            if (mode == 2) {
                // entry from the call history
                CallHistoryDaoImpl callHistoryDao = (CallHistoryDaoImpl) db.getCallHistoryDao();
                int callId = intent.getIntExtra("id", 0);
                // The id is bound to the single placeholder, and only the first row is read,
                // through moveToFirst.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id,date,number,comment,status,status_from,is_spam,is_from_contact,is_undefined,is_not_danger,is_sms,body_sms FROM    CallHistory WHERE    id = (?)ORDER BY    date DESC",
                        1);
                query.bindLong(1, callId);
                // Queries the DAO's database directly, so the code itself must close the cursor
                // and release the query, which the finally block does.
                Cursor cursor = callHistoryDao.database.query(query);
                CallHistoryEntity history;
                try {
                    // getColumnIndexOrThrow throws if the SELECT list lacks the name, so each
                    // column here must stay in the query text.
                    int idxId = cursor.getColumnIndexOrThrow("id");
                    int idxDate = cursor.getColumnIndexOrThrow("date");
                    int idxNumber = cursor.getColumnIndexOrThrow("number");
                    int idxComment = cursor.getColumnIndexOrThrow("comment");
                    int idxStatus = cursor.getColumnIndexOrThrow("status");
                    int idxStatusFrom = cursor.getColumnIndexOrThrow("status_from");
                    int idxIsSpam = cursor.getColumnIndexOrThrow("is_spam");
                    int idxIsFromContact = cursor.getColumnIndexOrThrow("is_from_contact");
                    int idxIsUndefined = cursor.getColumnIndexOrThrow("is_undefined");
                    int idxIsNotDanger = cursor.getColumnIndexOrThrow("is_not_danger");
                    int idxIsSms = cursor.getColumnIndexOrThrow("is_sms");
                    int idxBodySms = cursor.getColumnIndexOrThrow("body_sms");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idxId);
                        long date = cursor.getLong(idxDate);
                        String number = cursor.getString(idxNumber);
                        String comment = cursor.getString(idxComment);
                        int status = cursor.getInt(idxStatus);
                        int statusFrom = cursor.getInt(idxStatusFrom);
                        // SQLite keeps booleans as integers, so any non-zero value reads as true.
                        boolean isSpam = cursor.getInt(idxIsSpam) != 0;
                        boolean isFromContact = cursor.getInt(idxIsFromContact) != 0;
                        boolean isUndefined = cursor.getInt(idxIsUndefined) != 0;
                        boolean isNotDanger = cursor.getInt(idxIsNotDanger) != 0;
                        boolean isSms = cursor.getInt(idxIsSms) != 0;
                        String bodySms = cursor.getString(idxBodySms);
                        // The constructor takes isNotDanger ahead of isSpam and isFromContact,
                        // which is not the column order.
                        history = new CallHistoryEntity(id, date, number, comment, status, statusFrom,
                                isNotDanger, isSpam, isFromContact, isUndefined, isSms, bodySms);
                    } else {
                        history = null;
                    }
                } finally {
                    // Runs even if reading throws, so the cursor is closed and the acquired query
                    // released in every case.
                    cursor.close();
                    query.release();
                }
                callHistory = history;
                // No row, e.g. a deleted entry: the field setup is skipped and the views keep
                // their layout defaults.
                if (history == null) break loadCall;
            } else {

                // entry from the telephone number list
                TelephoneNumberDaoImpl numberDao = (TelephoneNumberDaoImpl) db.getTelephoneNumberDao();
                int numberId = intent.getIntExtra("id", 0);
                // typeOfList and is_hide are constants in the SQL, so every loaded number gets
                // typeOfList -1 and isHide false.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id,is_default,countryCode as countryCode,number as number,comment as comment,is_not_danger as is_not_danger,is_spam as is_spam,is_undefined as is_undefined,-1 as typeOfList,0 as is_hide FROM TelephoneNumber WHERE id = (?) ",
                        1);
                query.bindLong(1, numberId);
                Cursor cursor = numberDao.roomDb.query(query);
                PhoneNumber phone;
                try {
                    int idxId = cursor.getColumnIndexOrThrow("id");
                    int idxIsDefault = cursor.getColumnIndexOrThrow("is_default");
                    int idxCountryCode = cursor.getColumnIndexOrThrow("countryCode");
                    int idxNumber = cursor.getColumnIndexOrThrow("number");
                    int idxComment = cursor.getColumnIndexOrThrow("comment");
                    int idxIsNotDanger = cursor.getColumnIndexOrThrow("is_not_danger");
                    int idxIsSpam = cursor.getColumnIndexOrThrow("is_spam");
                    int idxIsUndefined = cursor.getColumnIndexOrThrow("is_undefined");
                    int idxTypeOfList = cursor.getColumnIndexOrThrow("typeOfList");
                    int idxIsHide = cursor.getColumnIndexOrThrow("is_hide");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idxId);
                        boolean isDefault = cursor.getInt(idxIsDefault) != 0;
                        String countryCode = cursor.getString(idxCountryCode);
                        String number = cursor.getString(idxNumber);
                        String comment = cursor.getString(idxComment);
                        boolean isNotDanger = cursor.getInt(idxIsNotDanger) != 0;
                        boolean isSpam = cursor.getInt(idxIsSpam) != 0;
                        boolean isUndefined = cursor.getInt(idxIsUndefined) != 0;
                        int typeOfList = cursor.getInt(idxTypeOfList);
                        boolean isHide = cursor.getInt(idxIsHide) != 0;
                        phone = new PhoneNumber(id, isDefault, countryCode, number, comment, typeOfList, isHide,
                                isNotDanger, isSpam, isUndefined);
                    } else {
                        phone = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                if(phone == null) break loadCall;

                // Wraps the number record so that the rest of onCreateView reads both sources
                // through callHistory alone.
                callHistory = new CallHistoryEntity(phone, -1);
            }

            phoneNumber = callHistory.number;
            commentText = callHistory.comment;

            String masked;
            try {
                // For example, a 13-character number keeps its first 11 characters and gains XX. A
                // shorter number makes substring throw and is shown unmasked, and a null number
                // leaves masked null.
                masked = callHistory.number.substring(0, 11) + "XX";
            }catch (Exception e) {
                masked = callHistory.number;
            }

            maskedNumber = masked;

        }

        // callHistory is null when there was no activity or no matching row; the views then keep
        // their layout text and colors.
        if(callHistory != null) {

            if (mode == 1) {
                mNumberPhone.setText(maskedNumber);
            } else {
                mNumberPhone.setText(phoneNumber);
            }

            mComment.setText(commentText);

            // The hosting activity must be a CallInfoActivity or this cast throws; its actionBar
            // is recolored along with the layout.
            CallInfoActivity callInfoActivity = (CallInfoActivity)getActivity();
            if (callInfoActivity != null) {
                // color
                if (callHistory.isUndefined) { // unknown
                    mRelativeLayout.setBackgroundResource(R.color.colorOrange);
                    mProfileImage.setImageResource(R.drawable.undefined_user_200_200);

                    callInfoActivity.actionBar.setBackgroundDrawable(
                            new ColorDrawable(Color.parseColor("#FF8000"))
                    );

                } else if (callHistory.isNotDanger || callHistory.isFromContact) { // safe
                    mRelativeLayout.setBackgroundResource(R.color.colorGreen);
                    mProfileImage.setImageResource(R.drawable.smile_200_200);

                    callInfoActivity.actionBar.setBackgroundDrawable(
                            new ColorDrawable(Color.parseColor("#52cc00"))
                    );

                } else { // spam or danger
                    if (callHistory.isSpam) {
                        mRelativeLayout.setBackgroundResource(R.color.colorYellow);
                        mProfileImage.setImageResource(R.drawable.spam_200_200);

                        callInfoActivity.actionBar.setBackgroundDrawable(
                                new ColorDrawable(Color.parseColor("#FFD500"))
                        );

                    } else {

                        // For an entry that is neither safe nor spam, only the action bar changes;
                        // the layout background and image keep their defaults.
                        callInfoActivity.actionBar.setBackgroundDrawable(
                                new ColorDrawable(Color.parseColor("#FF0000"))
                        );
                    }
                }
            }
        }

        // The listeners are attached whether or not a record loaded.
        mAddComment.setOnClickListener(this);
        mAddTag.setOnClickListener(this);
        mFindInternet.setOnClickListener(this);

        commentsList = v.findViewById(R.id.rvComments);
        // The adapter receives phoneNumber, which is null when no record loaded.
        commentsAdapter = new CommentsByNumberAdapter(getActivity(), phoneNumber);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        commentsList.addItemDecoration(dividerItemDecoration);
        commentsList.setLayoutManager(layoutManager);
        commentsList.setAdapter(commentsAdapter);

        AdHelper.showBanner(getActivity(), mAdView);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the adapter reference once the fragment leaves its activity.
        commentsAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
