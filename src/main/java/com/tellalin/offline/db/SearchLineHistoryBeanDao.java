/*
 * Maps SearchLineHistoryBean objects to rows of a five-column SQLite table through greenDAO. The
 * static createTable and dropTable manage the schema, the two bindValues overloads write an entity
 * into a prepared statement, and readKey and the two readEntity methods turn cursor columns back
 * into entities. The Properties order must match the CREATE TABLE column order, the bind positions
 * (ordinal plus one) and the cursor offsets. After an insert, updateKeyAfterInsert copies the new
 * row id into the entity, so getKey and hasKey then see it.
 */
package com.tellalin.offline.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tellalin.offline.searchdb.SearchLineHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_LINE_HISTORY_BEAN".
*/
public class SearchLineHistoryBeanDao extends AbstractDao<SearchLineHistoryBean, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as a literal;
     * changing one without the others splits the DAO from its table.
     */
    public static final String TABLENAME = "SEARCH_LINE_HISTORY_BEAN";

    /**
     * Properties of entity SearchLineHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position: the bind index is ordinal + 1 and the cursor
         * column is offset + ordinal. Reordering these means changing createTable, bindValues and
         * readEntity together; only Id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lineid = new Property(2, String.class, "lineid", false, "LINEID");
        public final static Property Gprsid = new Property(3, String.class, "gprsid", false, "GPRSID");
        public final static Property CompanyType = new Property(4, String.class, "companyType", false, "COMPANY_TYPE");
    }


    public SearchLineHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchLineHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after a delete, so later
        // inserts get larger ids.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_LINE_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LINEID\" TEXT," + // 2: lineid
                "\"GPRSID\" TEXT," + // 3: gprsid
                "\"COMPANY_TYPE\" TEXT);"); // 4: companyType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_LINE_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchLineHistoryBean entity) {
        // The statement is reused between entities, so clearing first stops a field that is null
        // now from keeping the previous entity's value; unbound slots are written as NULL.
        // Example: id null, name "A", rest null gives slot 1 NULL (SQLite assigns the id), slot 2
        // "A", slots 3 to 5 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String lineid = entity.getLineid();
        if (lineid != null) {
            stmt.bindString(3, lineid);
        }
 
        String gprsid = entity.getGprsid();
        if (gprsid != null) {
            stmt.bindString(4, gprsid);
        }
 
        String companyType = entity.getCompanyType();
        if (companyType != null) {
            stmt.bindString(5, companyType);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; both overloads have to stay in step or the
     * two write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchLineHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String lineid = entity.getLineid();
        if (lineid != null) {
            stmt.bindString(3, lineid);
        }
 
        String gprsid = entity.getGprsid();
        if (gprsid != null) {
            stmt.bindString(4, gprsid);
        }
 
        String companyType = entity.getCompanyType();
        if (companyType != null) {
            stmt.bindString(5, companyType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row: 0 for a plain query, higher
        // when several entities' columns share one row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchLineHistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order; a NULL column becomes a null field rather than 0 or
        // an empty string.
        SearchLineHistoryBean entity = new SearchLineHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gprsid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // companyType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchLineHistoryBean entity, int offset) {
        // Refreshes an existing object in place from the same columns the constructor path reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLineid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGprsid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchLineHistoryBean entity, long rowId) {
        // rowId is the id SQLite stored for the new row; writing it back lets the same object
        // later be deleted or updated by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchLineHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchLineHistoryBean entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true because every column has a setter, which the three-argument readEntity uses to
        // refresh an entity in place.
        return true;
    }
    
}
