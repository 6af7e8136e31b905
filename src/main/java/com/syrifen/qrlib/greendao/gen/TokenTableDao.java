/*
 * Maps TokenTable entities to the fourteen-column TOKEN_TABLE. Properties fixes each field's
 * ordinal, and createTable lays out the columns in that order. bindValues writes each field at
 * ordinal plus one, and readEntity reads it back at offset plus ordinal. The id and the string
 * fields may be stored as NULL, while the primitive long, int and boolean fields map to NOT NULL
 * integer columns. Changing one field means changing all four places in step, and databases
 * already created only get new columns after SCHEMA_VERSION in DaoMaster changes.
 */
package com.syrifen.qrlib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrifen.qrlib.table.TokenTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOKEN_TABLE".
*/
public class TokenTableDao extends AbstractDao<TokenTable, Long> {

    public static final String TABLENAME = "TOKEN_TABLE";

    /**
     * Properties of entity TokenTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 13 match the column order in createTable and the cursor positions in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Secret = new Property(2, String.class, "secret", false, "SECRET");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        /**
         * long.class marks a primitive field, which is why its column is NOT NULL and is always
         * bound.
         */
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property RefreshTime = new Property(5, int.class, "refreshTime", false, "REFRESH_TIME");
        public final static Property Prefix = new Property(6, String.class, "prefix", false, "PREFIX");
        public final static Property Exp = new Property(7, int.class, "exp", false, "EXP");
        /**
         * SQLite has no boolean type, so this field is stored as INTEGER 1 or 0.
         */
        public final static Property Used = new Property(8, boolean.class, "used", false, "USED");
        public final static Property TokenId = new Property(9, String.class, "tokenId", false, "TOKEN_ID");
        public final static Property ServerTime = new Property(10, long.class, "serverTime", false, "SERVER_TIME");
        public final static Property LocalTime = new Property(11, long.class, "localTime", false, "LOCAL_TIME");
        public final static Property ElapsedRealtime = new Property(12, long.class, "elapsedRealtime", false, "ELAPSED_REALTIME");
        public final static Property Count = new Property(13, int.class, "count", false, "COUNT");
    }

    public TokenTableDao(DaoConfig config) {
        super(config);
    }

    public TokenTableDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns creation on an existing table into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SECRET\" TEXT," + // 2: secret
                "\"TOKEN\" TEXT," + // 3: token
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 4: timestamp
                "\"REFRESH_TIME\" INTEGER NOT NULL," + // 5: refreshTime
                "\"PREFIX\" TEXT," + // 6: prefix
                "\"EXP\" INTEGER NOT NULL," + // 7: exp
                "\"USED\" INTEGER NOT NULL," + // 8: used
                "\"TOKEN_ID\" TEXT," + // 9: tokenId
                "\"SERVER_TIME\" INTEGER NOT NULL," + // 10: serverTime
                "\"LOCAL_TIME\" INTEGER NOT NULL," + // 11: localTime
                "\"ELAPSED_REALTIME\" INTEGER NOT NULL," + // 12: elapsedRealtime
                "\"COUNT\" INTEGER NOT NULL);"); // 13: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenTable entity) {
        // A reused statement would otherwise keep the previous entity's value for any field that
        // is null here.
        stmt.clearBindings();

        // Bind indices start at 1, one above the ordinal: id (ordinal 0) goes to index 1 and count
        // (ordinal 13) to index 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null string is left unbound and so stored as NULL.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(3, secret);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        // Primitive fields are bound every time, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getRefreshTime());

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(7, prefix);
        }
        stmt.bindLong(8, entity.getExp());
        // true becomes 1 and false becomes 0, the form that readEntity turns back into a boolean
        // with != 0.
        stmt.bindLong(9, entity.getUsed() ? 1L: 0L);

        String tokenId = entity.getTokenId();
        if (tokenId != null) {
            stmt.bindString(10, tokenId);
        }
        stmt.bindLong(11, entity.getServerTime());
        stmt.bindLong(12, entity.getLocalTime());
        stmt.bindLong(13, entity.getElapsedRealtime());
        stmt.bindLong(14, entity.getCount());
    }

    /**
     * Uses the same bindings as above for the raw Android statement type; the two methods must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(3, secret);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getRefreshTime());

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(7, prefix);
        }
        stmt.bindLong(8, entity.getExp());
        stmt.bindLong(9, entity.getUsed() ? 1L: 0L);

        String tokenId = entity.getTokenId();
        if (tokenId != null) {
            stmt.bindString(10, tokenId);
        }
        stmt.bindLong(11, entity.getServerTime());
        stmt.bindLong(12, entity.getLocalTime());
        stmt.bindLong(13, entity.getElapsedRealtime());
        stmt.bindLong(14, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TokenTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order. With offset 3, as when this entity's
        // columns follow three others in a joined query, id is read from column 3 and count from
        // column 16. used is read with getShort, and any non-zero value counts as true.
        TokenTable entity = new TokenTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // secret
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.getLong(offset + 4), // timestamp
            cursor.getInt(offset + 5), // refreshTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prefix
            cursor.getInt(offset + 7), // exp
            cursor.getShort(offset + 8) != 0, // used
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tokenId
            cursor.getLong(offset + 10), // serverTime
            cursor.getLong(offset + 11), // localTime
            cursor.getLong(offset + 12), // elapsedRealtime
            cursor.getInt(offset + 13) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TokenTable entity, int offset) {
        // Fills an existing object instead of creating one, so callers holding that object see the
        // row's current values. Every field is overwritten, nullable fields with null where the
        // cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSecret(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Primitive columns are NOT NULL, so they are read without an isNull check.
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setRefreshTime(cursor.getInt(offset + 5));
        entity.setPrefix(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExp(cursor.getInt(offset + 7));
        entity.setUsed(cursor.getShort(offset + 8) != 0);
        entity.setTokenId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setServerTime(cursor.getLong(offset + 10));
        entity.setLocalTime(cursor.getLong(offset + 11));
        entity.setElapsedRealtime(cursor.getLong(offset + 12));
        entity.setCount(cursor.getInt(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(TokenTable entity, long rowId) {
        // Copies the insert's rowid into the entity, so a later update or delete on that object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TokenTable entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one whose id has not been set.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TokenTable entity) {
        // Expects a non-null entity; a null id means the row has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on token rows.
        return true;
    }

}
