/*
 * Maps TrackRecord objects to rows of the SQLite table "a" by supplying the hooks that greenDAO's
 * AbstractDao calls for create, insert, read and update. Properties fixes each field's ordinal and
 * column name. createTable lays out the columns in that same order, and bindValues and readEntity
 * depend on it: statement parameters are ordinal + 1 and cursor columns are offset + ordinal. Null
 * fields are left unbound on write, so they are stored as SQL NULL, and they are read back as
 * null. Dates are stored as epoch milliseconds, and the key is the _id row id, which is written
 * back to the entity after an insert.
 */
package belmevo.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AnalyticsTracker;

/**
 * DAO for table "a".
 */
public class HistoryDao extends AbstractDao<TrackRecord, Long> {

    /**
     * The upgrade SQL in HistoryDaoMaster uses this table name and the one-letter column names
     * directly, so a rename here must also be made there.
     */
    public static final String TABLENAME = "a";

    /**
     * Properties of entity TrackRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must match the column position in createTable
         * and the cursor offsets in readEntity. The true flag marks the primary key, and the last
         * argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrackingNumber = new Property(1, String.class, "TrackingNumber", false, "n");
        public final static Property TransportId = new Property(2, Integer.class, "TransportId", false, "e");
        public final static Property PackageType = new Property(3, Integer.class, "PackageType", false, "pt");
        public final static Property OriginCountry = new Property(4, Integer.class, "OriginCountry", false, "cc");
        public final static Property DestinationCountry = new Property(5, Integer.class, "DestinationCountry", false, "dc");
        public final static Property PackageState = new Property(6, Integer.class, "PackageState", false, "ps");
        public final static Property EditName = new Property(7, String.class, "EditName", false, "en");
        public final static Property LatestEvent = new Property(8, String.class, "LatestEvent", false, "d");
        /**
         * Kept in column "t" as INTEGER milliseconds from Date.getTime(), so the upgrade's "order
         * by t desc" puts the newest records first.
         */
        public final static Property LastUpdateTime = new Property(9, Date.class, "LastUpdateTime", false, "t");
        public final static Property LineNumber = new Property(10, Integer.class, "LineNumber", false, "ln");
    };


    /**
     * HistoryDaoSession creates this DAO with a config cloned for that session.
     */
    public HistoryDao(DaoConfig config, HistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so calling with true on an
        // existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A failure in either statement is sent to AnalyticsTracker and not rethrown, so the
        // caller carries on.
        try {
            db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                    "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "'n' TEXT NOT NULL ," + // 1: TrackingNumber
                    "'e' INTEGER," + // 2: TransportId
                    "'pt' INTEGER," + // 3: PackageType
                    "'cc' INTEGER," + // 4: OriginCountry
                    "'dc' INTEGER," + // 5: DestinationCountry
                    "'ps' INTEGER," + // 6: PackageState
                    "'en' TEXT," + // 7: EditName
                    "'d' TEXT," + // 8: LatestEvent
                    "'t' INTEGER," + // 9: LastUpdateTime
                    "'ln' INTEGER);"); // 10: LineNumber

            // INDEX
            db.execSQL("CREATE INDEX " + constraint + "IDX_HISTORY_TRACKING_NUMBER_TRANSPORT_ID ON a (n,e);");
        } catch (Exception e) {
            AnalyticsTracker.getInstance().sendException("create database error:" + e.getMessage());
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is not an error; other failures are reported and not
        // rethrown.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'a'";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            AnalyticsTracker.getInstance().sendException("drop database error:" + e.getMessage());
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrackRecord entity) {
        // greenDAO reuses the compiled statement across entities, so clearing it first stops the
        // previous entity's values from filling this entity's null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL, and the INTEGER PRIMARY KEY AUTOINCREMENT
            // column assigns the next row id.
            stmt.bindLong(1, id);
        }
        // This is bound with no null check to match the NOT NULL column; on Android, bindString
        // with a null value throws IllegalArgumentException, so the tracking number must be set
        // before inserting.
        stmt.bindString(2, entity.getTrackingNumber());
 
        Integer TransportId = entity.getTransportId();
        if (TransportId != null) {
            stmt.bindLong(3, TransportId);
        }
 
        Integer PackageType = entity.getPackageType();
        if (PackageType != null) {
            stmt.bindLong(4, PackageType);
        }
 
        Integer OriginCountry = entity.getOriginCountry();
        if (OriginCountry != null) {
            stmt.bindLong(5, OriginCountry);
        }
 
        Integer DestinationCountry = entity.getDestinationCountry();
        if (DestinationCountry != null) {
            stmt.bindLong(6, DestinationCountry);
        }
 
        Integer PackageState = entity.getPackageState();
        if (PackageState != null) {
            stmt.bindLong(7, PackageState);
        }
 
        String EditName = entity.getEditName();
        if (EditName != null) {
            stmt.bindString(8, EditName);
        }
 
        String LatestEvent = entity.getLatestEvent();
        if (LatestEvent != null) {
            stmt.bindString(9, LatestEvent);
        }
 
        Date LastUpdateTime = entity.getLastUpdateTime();
        if (LastUpdateTime != null) {
            // Only the millisecond count is stored; for example, a Date of 1000 ms after the epoch
            // is saved as 1000 and read back as new Date(1000).
            stmt.bindLong(10, LastUpdateTime.getTime());
        }
 
        Integer LineNumber = entity.getLineNumber();
        if (LineNumber != null) {
            stmt.bindLong(11, LineNumber);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row whose columns start further along, such as a
        // joined query; column 0 of this entity holds _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackRecord readEntity(Cursor cursor, int offset) {
        // The arguments follow the ordinal order of Properties. Nullable columns are checked with
        // isNull first, because getInt or getLong on a NULL may give 0, and that would not be told
        // apart from a real 0.
        TrackRecord entity = new TrackRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // TrackingNumber
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // TransportId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // PackageType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // OriginCountry
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // DestinationCountry
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // PackageState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EditName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LatestEvent
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // LastUpdateTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // LineNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackRecord entity, int offset) {
        // This fills an existing object using the same column mapping as the constructor form
        // above, overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setTrackingNumber(cursor.getString(offset + 1)); // TrackingNumber
        entity.setTransportId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)); // TransportId
        entity.setPackageType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3)); // PackageType
        entity.setOriginCountry(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4)); // OriginCountry
        entity.setDestinationCountry(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5)); // DestinationCountry
        entity.setPackageState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)); // PackageState
        entity.setEditName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // EditName
        entity.setLatestEvent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // LatestEvent
        entity.setLastUpdateTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9))); // LastUpdateTime
        entity.setLineNumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10)); // LineNumber
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TrackRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, SQLite's rowId is the _id value, so storing it on the
        // entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrackRecord entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows in place through bindValues.
        return true;
    }
    
}
