/*
 * Value object for a stored message, made either from the server's reply or locally for notices
 * the app builds itself; local notices have no body, start unread and get category 0.
 */
package app.entity;

import ua.com.ixvito.kubik.it.zlodiynet.retrofit.model.RetrofitMessage;

/**
 * One row of Messages. typeOfMsg is the category (100 system, 101 info, 102 help); typeOfOutput
 * holds the action of a notice built on the main screen.
 */
public class MessageEntity {
    public int id;
    public String idMsg;
    public long date;
    public String title;
    public String excerpt;
    public String msg;
    public String url;
    /**
     * Every constructor except the full one starts it false.
     */
    public boolean isRead;
    public int typeOfMsg;
    public int typeOfOutput;

    public MessageEntity(int id, String idMsg, long date, String title, String excerpt, String msg,
                         String url, boolean isRead, int typeOfMsg, int typeOfOutput) {
        this.id = id;
        this.idMsg = idMsg;
        this.date = date;
        this.title = title;
        this.excerpt = excerpt;
        this.msg = msg;
        this.url = url;
        this.isRead = isRead;
        this.typeOfMsg = typeOfMsg;
        this.typeOfOutput = typeOfOutput;
    }

    /**
     * Shortcut for a local notice without a link; the url stays null.
     */
    public MessageEntity(String idMsg, long date, String title, String excerpt, int action) {
        this(idMsg, date, title, excerpt, action, null);
    }

    public MessageEntity(String idMsg, long date, String title, String excerpt, int action, String url) {
        // id 0, msg null, isRead false and typeOfMsg 0 are fixed; the action goes to typeOfOutput,
        // e.g. a notice built with action 3 gets typeOfOutput 3 and typeOfMsg 0.
        this(0, idMsg, date, title, excerpt, null, url, false, 0, action);
    }

    /**
     * A message as the server sends it, not read yet; idMsg is the server's id.
     */
    public MessageEntity(RetrofitMessage r) {
        this(0, r.getId(), r.getDate(), r.getTitle(), r.getExcerpt(), r.getMsg(), r.getUrl(), false,
                r.getTypeOfMsg(), r.getTypeOfOutput());
    }
}
