/*
 * Provides one shared SQLiteOpenHelper for the database named "dksdk" at version 1; the schema
 * hooks are empty, so tables are created by callers such as AdInfoDao.
 */
package com.tencent.tmsecure.dksdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DkDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dksdk";
    private static final int DB_VERSION = 1;

    private static DkDbHelper instance;
    private static Context mContext;

    /**
     * super() reads the static mContext, so getInstance must assign it before calling this
     * constructor.
     */
    private DkDbHelper() {
        super(mContext, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DkDbHelper getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new DkDbHelper();
        }
        return instance;
    }



    @Override
    public void onCreate(SQLiteDatabase db) {

    
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
