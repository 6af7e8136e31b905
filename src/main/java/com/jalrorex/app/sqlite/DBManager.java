/*
 * Opens line_history.db through DatabaseHelper and turns each row of line_history into a Route.
 * The helper is created once per manager. queryRoute asks it for a readable database on every call
 * and reads all rows in one pass.
 */
package com.jalrorex.app.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrorex.app.entity.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the local line history (table line_history of {@link DatabaseHelper}).
 */
public class DBManager {

    private static final String DB_NAME = "line_history.db";

    private DatabaseHelper helper;

    public DBManager(Context context) {
        helper = new DatabaseHelper(context, DB_NAME);
    }

    /**
     * @return the saved lines, newest first
     */
    public List<Route> queryRoute() {
        List<Route> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Rows with the same create_date are ordered by the larger id first, so rows saved in the
        // same instant keep a fixed order; an empty table gives an empty list.
        Cursor cursor = db.rawQuery("select id, line_name, stop_start, stop_end from line_history order by create_date desc, id desc", null);
        try {
            while (cursor.moveToNext()) {
                Route route = new Route();
                route.setLine_id(cursor.getString(0));
                route.setLine_title(cursor.getString(1));
                // Title and name both come from the line_name column; the other Route fields
                // (code, direction, stopName, time_start_end) stay null.
                route.setLine_name(cursor.getString(1));
                route.setStop_start(cursor.getString(2));
                route.setStop_end(cursor.getString(3));
                list.add(route);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
