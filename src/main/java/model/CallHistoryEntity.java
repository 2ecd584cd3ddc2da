/*
 * One type serves both stored calls and the rows of mixed lists. Each constructor fills only the
 * fields its kind of row uses, and the rest keep Java defaults (0, false, null).
 */
package model;

import java.util.Date;

import app.entity.MessageEntity;

/**
 * One row of CallHistory, and also one row of the history and message lists: type 0 is a call or
 * SMS, 1 a notice or message, 2 an ad. The fields after bodySms are not stored.
 */
public class CallHistoryEntity {
    public int id;
    public long date;
    public String number;
    public String comment;
    public int status;
    public int statusFrom;
    public boolean isNotDanger;
    public boolean isSpam;
    public boolean isFromContact;
    public boolean isUndefined;
    public boolean sms;
    public String bodySms;

    /**
     * Defaults to 0, so rows built by the call constructors count as calls.
     */
    public int type;
    public int callcount;
    public String title;
    public String excerpt;
    public String msg;
    public String url;
    public int action;

    public CallHistoryEntity(int id, long date, String number, String comment, int status, int statusFrom,
                             boolean isNotDanger, boolean isSpam, boolean isFromContact, boolean isUndefined,
                             boolean sms, String bodySms) {
        this.id = id;
        this.date = date;
        this.number = number;
        this.comment = comment;
        this.status = status;
        this.statusFrom = statusFrom;
        this.isNotDanger = isNotDanger;
        this.isSpam = isSpam;
        this.isFromContact = isFromContact;
        this.isUndefined = isUndefined;
        this.sms = sms;
        this.bodySms = bodySms;
    }

    /**
     * The call as checked, written when it ends: status is the auto-answer state, statusFrom the
     * check that decided it (4 = contact).
     */
    public CallHistoryEntity(PhoneNumber call, int state) {
        // Dated when the entity is built, not when the call started; isFromContact comes from type
        // 4, e.g. a number found in contacts gives statusFrom 4 and isFromContact true.
        this(0, new Date().getTime(), call.getNumber(), call.getDisplayComment(), state, call.type,
                call.isNotDanger, call.isSpam, call.type == 4, call.isUndefined, call.isSms, call.bodySms);
    }

    /**
     * For notice and ad rows: date stays 0 and number null.
     */
    public CallHistoryEntity(int type, String title, String excerpt) {
        this.type = type;
        this.title = title;
        this.excerpt = excerpt;
    }

    /**
     * A message becomes a type 1 row; its typeOfOutput is carried as action, and number stays
     * null.
     */
    public CallHistoryEntity(MessageEntity message) {
        type = 1;
        date = message.date;
        title = message.title;
        excerpt = message.excerpt;
        msg = message.msg;
        url = message.url;
        action = message.typeOfOutput;
    }

    /**
     * The empty-history row, dated when it is made, as the list shows a date on every call row.
     */
    public CallHistoryEntity(String number, String comment) {
        this.number = number;
        this.comment = comment;
        date = new Date().getTime();
    }
}
