/*
 * Stores and removes call history rows, and counts how many are kept.
 */
package app.dao;

import model.CallHistoryEntity;

public interface CallHistoryDao {
    void insert(CallHistoryEntity callHistoryEntity);

    void delete(CallHistoryEntity callHistoryEntity);

    int getCount();
}
