/*
 * Stores SearchAddressHistoryBean objects as rows of SEARCH_ADDRESS_HISTORY_BEAN through
 * greenDAO's AbstractDao, with a Long id key followed by title, adName, latitude and longitude
 * columns. Static helpers create or drop the table. bindValues writes entity fields to statement
 * slots 1 to 5 by position, while readKey and readEntity read a cursor row from a column offset.
 * The Properties ordinals, the CREATE column list, the bind indexes (ordinal plus one) and the
 * cursor offsets must stay in the same order. After an insert, the generated row id is written
 * back into the entity.
 */
package com.tellalin.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tellalin.offline.searchdb.SearchAddressHistoryBean;
import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_ADDRESS_HISTORY_BEAN".
*/
public class SearchAddressHistoryBeanDao extends AbstractDao<SearchAddressHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_ADDRESS_HISTORY_BEAN";

    /**
     * Properties of entity SearchAddressHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property AdName = new Property(2, String.class, "adName", false, "AD_NAME");
        /**
         * Latitude and longitude are boxed Doubles so that a missing coordinate can round-trip as
         * SQL NULL instead of turning into 0.0.
         */
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
    }

    public SearchAddressHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchAddressHistoryBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false this is a plain CREATE TABLE "SEARCH_ADDRESS_HISTORY_BEAN" (...),
        // which fails if the table already exists; the coordinates go into REAL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ADDRESS_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AD_NAME\" TEXT," + // 2: adName
                "\"LATITUDE\" REAL," + // 3: latitude
                "\"LONGITUDE\" REAL);"); // 4: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement gains IF EXISTS, so dropping a table that is not there
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ADDRESS_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchAddressHistoryBean entity) {
        // Clearing matters when the statement is reused: any field that is null below is skipped
        // and stays NULL instead of carrying the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, so AUTOINCREMENT assigns a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(3, adName);
        }

        Double latitude = entity.getLatitude();
        // The bind slot is the Properties ordinal plus one; latitude is ordinal 3, so it goes to
        // slot 4.
        if (latitude != null) {
            stmt.bindDouble(4, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchAddressHistoryBean entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; a change to one has
        // to be repeated in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(3, adName);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(4, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key instead of 0, which getLong would otherwise return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchAddressHistoryBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order; with offset 2, for example, latitude
        // is read from cursor column 5 and longitude from column 6.
        SearchAddressHistoryBean entity = new SearchAddressHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adName
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4) // longitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchAddressHistoryBean entity, int offset) {
        // Updates an existing instance in place, with the same NULL-to-null mapping as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchAddressHistoryBean entity, long rowId) {
        // rowId comes from the insert; storing it in the entity makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchAddressHistoryBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchAddressHistoryBean entity) {
        // Only a non-null id counts as having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets updates run against stored rows of this table.
        return true;
    }

}
