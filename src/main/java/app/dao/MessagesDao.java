/*
 * Stores messages, removes one by its row id, and finds one by the server's message id.
 */
package app.dao;

import app.entity.MessageEntity;

public interface MessagesDao {
    void insert(MessageEntity messagesEntity);

    void deleteById(int id);

    MessageEntity findByIdMsg(String idMsg);
}
