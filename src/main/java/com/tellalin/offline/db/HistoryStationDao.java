/*
 * Maps HistoryStation objects to rows of the HISTORY_STATION table through greenDAO's AbstractDao,
 * keyed by a Long id. The static createTable and dropTable methods manage the schema. The two
 * bindValues overloads write an entity's fields into statement slots by position, and readKey and
 * both readEntity overloads read a cursor row starting at a column offset. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity. The column order in
 * Properties, the CREATE statement, the bind indexes and the cursor offsets must all agree.
 */
package com.tellalin.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tellalin.offline.entity.HistoryStation;
import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_STATION".
*/
public class HistoryStationDao extends AbstractDao<HistoryStation, Long> {

    public static final String TABLENAME = "HISTORY_STATION";

    /**
     * Properties of entity HistoryStation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 pairs with cursor offset + 0 and bind slot 1, and the true flag marks _id as
         * the primary key that getKey and readKey deal in.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StationName = new Property(1, String.class, "stationName", false, "STATION_NAME");
    }

    public HistoryStationDao(DaoConfig config) {
        super(config);
    }

    public HistoryStationDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "HISTORY_STATION"
        // (...), so calling it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_STATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATION_NAME\" TEXT);"); // 1: stationName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_STATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryStation entity) {
        // A statement can be reused, so clearing comes first: a field that is null below is
        // skipped and stays bound to SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, which lets the AUTOINCREMENT primary key assign a new row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(2, stationName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryStation entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; a
        // column change has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(2, stationName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets a row whose columns start further right be read, for example in a joined
        // query; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryStation readEntity(Cursor cursor, int offset) {
        HistoryStation entity = new HistoryStation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // stationName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryStation entity, int offset) {
        // Refills an existing object in place instead of allocating a new one, with the same
        // NULL-to-null mapping as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStationName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryStation entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it makes later getKey and
        // hasKey calls see the entity as stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryStation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryStation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against stored rows of this table.
        return true;
    }

}
