/*
 * Maps HistoryLine objects to rows of the HISTORY_LINE SQLite table for greenDAO: one
 * autoincrement Long key plus fifteen nullable TEXT columns. createTable and dropTable manage the
 * table and are called from DaoMaster. On write greenDAO passes a prepared statement to one of the
 * two bindValues overloads, which fill parameters 1 to 16 from the entity; on read readEntity
 * turns a cursor row into a HistoryLine, and updateKeyAfterInsert copies a new row id back. The
 * column order in Properties, the CREATE statement, the bind indices and the cursor offsets all
 * have to agree.
 */
package com.tellalin.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tellalin.offline.entity.HistoryLine;
import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_LINE".
*/
public class HistoryLineDao extends AbstractDao<HistoryLine, Long> {

    /**
     * Same name as quoted in the CREATE and DROP statements below; renaming it alone would leave
     * those statements pointing at the old table.
     */
    public static final String TABLENAME = "HISTORY_LINE";

    /**
     * Properties of entity HistoryLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it equals the cursor offset in readEntity and
         * is one less than the bind index, so Id is offset 0 and parameter 1. Only Id is the
         * primary key, stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1: NAME is read at offset + 1 and bound at parameter 2; each later property
         * follows the same shift by one.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CompanyType = new Property(2, String.class, "companyType", false, "COMPANY_TYPE");
        public final static Property GprsId = new Property(3, String.class, "gprsId", false, "GPRS_ID");
        public final static Property SegmentID = new Property(4, String.class, "segmentID", false, "SEGMENT_ID");
        public final static Property CurSegmentID = new Property(5, String.class, "curSegmentID", false, "CUR_SEGMENT_ID");
        public final static Property Dir = new Property(6, String.class, "dir", false, "DIR");
        public final static Property CurDir = new Property(7, String.class, "curDir", false, "CUR_DIR");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property StationId = new Property(10, String.class, "stationId", false, "STATION_ID");
        public final static Property StationName = new Property(11, String.class, "stationName", false, "STATION_NAME");
        public final static Property Distance = new Property(12, String.class, "distance", false, "DISTANCE");
        public final static Property StartStationName = new Property(13, String.class, "startStationName", false, "START_STATION_NAME");
        public final static Property EndStationName = new Property(14, String.class, "endStationName", false, "END_STATION_NAME");
        /**
         * Last ordinal, 15, read at offset + 15 and bound at parameter 16; a new property would
         * take ordinal 16 and parameter 17.
         */
        public final static Property BroacastStationInfo = new Property(15, String.class, "broacastStationInfo", false, "BROACAST_STATION_INFO");
    }

    /**
     * Without a session the DAO cannot reach other DAOs through it.
     */
    public HistoryLineDao(DaoConfig config) {
        super(config);
    }

    /**
     * The form DaoSession uses, giving the DAO access to its session.
     */
    public HistoryLineDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Prefix that turns the statement into a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order so the nth column here is ordinal n in Properties;
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT makes it the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COMPANY_TYPE\" TEXT," + // 2: companyType
                "\"GPRS_ID\" TEXT," + // 3: gprsId
                "\"SEGMENT_ID\" TEXT," + // 4: segmentID
                "\"CUR_SEGMENT_ID\" TEXT," + // 5: curSegmentID
                "\"DIR\" TEXT," + // 6: dir
                "\"CUR_DIR\" TEXT," + // 7: curDir
                "\"TYPE\" TEXT," + // 8: type
                "\"TIME\" TEXT," + // 9: time
                "\"STATION_ID\" TEXT," + // 10: stationId
                "\"STATION_NAME\" TEXT," + // 11: stationName
                "\"DISTANCE\" TEXT," + // 12: distance
                "\"START_STATION_NAME\" TEXT," + // 13: startStationName
                "\"END_STATION_NAME\" TEXT," + // 14: endStationName
                "\"BROACAST_STATION_INFO\" TEXT);"); // 15: broacastStationInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryLine entity) {
        // A prepared statement is reused for many entities, so bindings are cleared first;
        // otherwise a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the insert writes NULL to _id and SQLite assigns the next
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each field below follows the same rule: non-null is bound at ordinal + 1, null stays
        // unbound and is stored as SQL NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String companyType = entity.getCompanyType();
        if (companyType != null) {
            stmt.bindString(3, companyType);
        }

        String gprsId = entity.getGprsId();
        if (gprsId != null) {
            stmt.bindString(4, gprsId);
        }

        // segmentID has ordinal 4, hence parameter 5.
        String segmentID = entity.getSegmentID();
        if (segmentID != null) {
            stmt.bindString(5, segmentID);
        }

        String curSegmentID = entity.getCurSegmentID();
        if (curSegmentID != null) {
            stmt.bindString(6, curSegmentID);
        }

        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(7, dir);
        }

        String curDir = entity.getCurDir();
        if (curDir != null) {
            stmt.bindString(8, curDir);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        // time is kept as TEXT, so it is stored exactly as the entity's string and never parsed.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindString(11, stationId);
        }

        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(12, stationName);
        }

        // distance is also TEXT; SQL comparisons on it compare strings, so "9" sorts after "10".
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(13, distance);
        }

        String startStationName = entity.getStartStationName();
        if (startStationName != null) {
            stmt.bindString(14, startStationName);
        }

        String endStationName = entity.getEndStationName();
        if (endStationName != null) {
            stmt.bindString(15, endStationName);
        }

        // Parameter 16 is the last; the statement expects exactly 16 parameters, matching the 16
        // columns.
        String broacastStationInfo = entity.getBroacastStationInfo();
        if (broacastStationInfo != null) {
            stmt.bindString(16, broacastStationInfo);
        }
    }

    /**
     * Same bindings for a raw SQLiteStatement; a change to either overload has to be made to both
     * or the two paths store different values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryLine entity) {
        stmt.clearBindings();

        // Same as above: a null id lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String companyType = entity.getCompanyType();
        if (companyType != null) {
            stmt.bindString(3, companyType);
        }

        String gprsId = entity.getGprsId();
        if (gprsId != null) {
            stmt.bindString(4, gprsId);
        }

        String segmentID = entity.getSegmentID();
        if (segmentID != null) {
            stmt.bindString(5, segmentID);
        }

        String curSegmentID = entity.getCurSegmentID();
        if (curSegmentID != null) {
            stmt.bindString(6, curSegmentID);
        }

        String dir = entity.getDir();
        if (dir != null) {
            stmt.bindString(7, dir);
        }

        String curDir = entity.getCurDir();
        if (curDir != null) {
            stmt.bindString(8, curDir);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        // Parameter 10, ordinal 9, matching the TIME column.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindString(11, stationId);
        }

        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(12, stationName);
        }

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(13, distance);
        }

        String startStationName = entity.getStartStationName();
        if (startStationName != null) {
            stmt.bindString(14, startStationName);
        }

        String endStationName = entity.getEndStationName();
        if (endStationName != null) {
            stmt.bindString(15, endStationName);
        }

        // Last parameter, 16, as in the other overload.
        String broacastStationInfo = entity.getBroacastStationInfo();
        if (broacastStationInfo != null) {
            stmt.bindString(16, broacastStationInfo);
        }
    }

    /**
     * The key is always the first column of this entity's block, so it is read at offset + 0; a
     * NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryLine readEntity(Cursor cursor, int offset) {
        HistoryLine entity = new HistoryLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gprsId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // segmentID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // curSegmentID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dir
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // curDir
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stationId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // stationName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // distance
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // startStationName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // endStationName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // broacastStationInfo
        );
        // A new object each call; caching it in the identity scope is left to greenDAO.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGprsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSegmentID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurSegmentID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDir(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurDir(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStationId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStationName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDistance(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartStationName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEndStationName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBroacastStationInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * rowId is the value SQLite returned for the insert; since _id is the INTEGER PRIMARY KEY it
     * equals the new key and is written back to the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistoryLine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(HistoryLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey it does not check the entity for null; an entity with a null id counts as not
     * yet stored.
     */
    @Override
    public boolean hasKey(HistoryLine entity) {
        return entity.getId() != null;
    }

    /**
     * true, so greenDAO allows update calls for these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
