package belmevo.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import belmevo.app.tools.AnalyticsTracker;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class HistoryDaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HistoryDao.dropTable(db, ifExists);
    }

    public static abstract class HistoryOpenHelper extends SQLiteOpenHelper {

        public HistoryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 2 here must stay equal to the version passed to super in the
            // HistoryDaoMaster constructor.
            super(context, name, factory, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates without IF NOT EXISTS, so an existing table makes this fail and only be
            // reported.
            createAllTables(db, false);
        }
    }

    public static class UpgradingOpenHelper extends HistoryOpenHelper {
        public UpgradingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try
            {
                // A version 1 table is kept by renaming it, creating the new table, copying rows
                // with the new columns set to 0 or an empty string, then dropping the copy.
                if (oldVersion == 1)
                {
                    db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                    // Create the new table
                    onCreate(db);
                    // Copy from the temporary table into the new table with the new columns defaulted
                    db.execSQL("insert into a(n,e,pt,cc,dc,ps,en,d,t,ln) select n,e,0,0,0,0,\"\",d,t,0 from a_temp order by t desc;");
                    db.execSQL("update a set ln = rowid;");
                    // Drop the temporary table
                    db.execSQL("DROP TABLE a_temp;");
                }
                else
                {
                    // Any other old version discards all history and starts with an empty table.
                    dropAllTables(db, true);
                    onCreate(db);
                }
            }
            catch (Exception e)
            {
                // Errors are reported, then rethrown, so the upgrade's transaction rolls back and the
                // database keeps version 1 and its table for the next open.
                AnalyticsTracker.getInstance().sendException("upgrade database error:" + e.getMessage());
                throw e;
            }
        }
    }

    public HistoryDaoMaster(SQLiteDatabase db) {
        super(db, 2);
        // HistoryDaoSession looks up this config by HistoryDao.class.
        registerDaoClass(HistoryDao.class);
    }
    
    @Override
    public HistoryDaoSession newSession() {
        return new HistoryDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public HistoryDaoSession newSession(IdentityScopeType type) {
        return new HistoryDaoSession(db, type, daoConfigMap);
    }
}
