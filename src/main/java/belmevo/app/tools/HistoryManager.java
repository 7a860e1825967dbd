/*
 * Keeps the tracking history in the app's database: a lazily built singleton takes one HistoryDao
 * from ApplicationController and sends every query, insert, update and delete through it. Both
 * queries order by Id descending, so the row inserted last comes first.
 */
package belmevo.app.tools;

import java.util.List;

import belmevo.app.application.ApplicationController;
import belmevo.app.bean.TrackRecord;
import belmevo.app.dao.HistoryDao;

/**
 * Reads and writes the tracking history through the session's HistoryDao.
 */
public class HistoryManager {
    private static HistoryManager instance;
    private HistoryDao historyDao;

    private HistoryManager() {
        // The DAO is taken once, at the first getInstance; a later change of the controller's
        // track DAO is not seen until instance is cleared, as AppTestCase does before each test.
        historyDao = ApplicationController.getTrackDao().getHistoryDao();
    }

    /**
     * Synchronized so two threads asking at once still share one instance.
     */
    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /**
     * Every record, the newest first. Never null: an empty history gives an empty list.
     */
    public List<TrackRecord> getAllHistory() {
        return historyDao.queryBuilder().orderDesc(HistoryDao.Properties.Id).list();
    }

    /**
     * The records of this number and carrier (0 for postal), the newest first.
     */
    public List<TrackRecord> findHistory(String number, int transportId) {
        return historyDao.queryBuilder()
                .where(HistoryDao.Properties.TrackingNumber.eq(number), HistoryDao.Properties.TransportId.eq(transportId))
                .orderDesc(HistoryDao.Properties.Id)
                .list();
    }

    public void insertHistory(TrackRecord record) {
        historyDao.insert(record);
    }

    /**
     * The record's id picks the row to overwrite.
     */
    public void updateHistoryItem(TrackRecord record) {
        historyDao.update(record);
    }

    /**
     * Stores the record as read from findHistory with its new EditName.
     */
    public void updateHistoryEditName(TrackRecord record) {
        historyDao.update(record);
    }

    public void deleteById(Long id) {
        historyDao.deleteByKey(id);
    }
}
