/*
 * Maps SearchStationHistoryBean objects through greenDAO to a two-column table: an auto-increment
 * "_id" key and a STATION_NAME text column. createTable and dropTable handle the schema.
 * bindValues writes the id and the station name into statement slots 1 and 2, and readKey and
 * readEntity read them back from cursor columns offset and offset + 1. updateKeyAfterInsert stores
 * the assigned row id in the entity so later key-based calls find the row.
 */
package com.tellalin.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tellalin.offline.searchdb.SearchStationHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_STATION_HISTORY_BEAN".
*/
public class SearchStationHistoryBeanDao extends AbstractDao<SearchStationHistoryBean, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; all three must agree.
     */
    public static final String TABLENAME = "SEARCH_STATION_HISTORY_BEAN";

    /**
     * Properties of entity SearchStationHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal fixes both the bind slot (ordinal + 1) and the cursor column (offset + ordinal),
         * shared with createTable and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StationName = new Property(1, String.class, "stationName", false, "STATION_NAME");
    }


    public SearchStationHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchStationHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_STATION_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATION_NAME\" TEXT);"); // 1: stationName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_STATION_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchStationHistoryBean entity) {
        // Clearing stops a null station name from inheriting the previous entity's value on the
        // reused statement; an unbound id goes in as NULL, so AUTOINCREMENT picks one.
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

    /**
     * Same binding for Android's SQLiteStatement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchStationHistoryBean entity) {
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
        // offset marks where this entity's columns begin within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchStationHistoryBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field rather than 0 or an empty string.
        SearchStationHistoryBean entity = new SearchStationHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // stationName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchStationHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStationName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchStationHistoryBean entity, long rowId) {
        // Writing the assigned id back lets later deletes or updates by key reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchStationHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchStationHistoryBean entity) {
        // Dereferences the entity directly, so a null argument throws, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
