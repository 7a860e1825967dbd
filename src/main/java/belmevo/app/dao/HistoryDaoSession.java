/*
 * Builds one greenDAO session around HistoryDao. It clones the registered config so that the
 * identity scope chosen for this session does not affect other sessions, then creates the DAO and
 * registers it under TrackRecord, so that generic session calls on that class reach it.
 */
package belmevo.app.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import belmevo.app.bean.TrackRecord;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class HistoryDaoSession extends AbstractDaoSession {

    private final DaoConfig historyDaoConfig;
    private final HistoryDao historyDao;

    public HistoryDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // HistoryDao.class must already be in the map, as HistoryDaoMaster's constructor registers
        // it; otherwise get returns null and clone throws.
        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        historyDao = new HistoryDao(historyDaoConfig, this);

        registerDao(TrackRecord.class, historyDao);
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

}
