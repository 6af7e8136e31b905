/*
 * Opens a SQLite database holding one line_history table of searched lines with their start and
 * end stops. The table is built on first open, with schema version 1 unless a caller passes
 * another version.
 */
package com.jalrorex.app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

    /**
     * Used by the two-argument constructor; passing a larger number to the other constructors
     * makes SQLiteOpenHelper call onUpgrade.
     */
    private static final int VERSION = 1;

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context,name,VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("create a database");
        // create_date defaults to the local insertion time, so inserts may leave it out.
        String sql = "create table line_history(id integer primary key autoincrement,line_name varchar(40),stop_start varchar(60),stop_end varchar(60),create_date datetime default (datetime(CURRENT_TIMESTAMP,'localtime')))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("upgrade a database");

    }

}
