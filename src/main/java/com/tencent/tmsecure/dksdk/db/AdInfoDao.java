/*
 * Keeps a local SQLite record of ad entries, one row per order id, in a table this class creates
 * in the shared database from DkDbHelper. getInstance must be called with a Context before any
 * other method, because every query reaches the database through the static context captured then.
 * save chooses between UPDATE and INSERT by first counting rows with the same orderId, and the
 * check methods answer existence questions with the same count query on orderId or AdPackageName.
 * Each method catches and prints its own SQL errors, so a failure shows up only as false or as a
 * missing write.
 */
package com.tencent.tmsecure.dksdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tmsecure.dksdk.Bean.TxAdInfo;
import com.tencent.tmsecure.dksdk.util.ToolUtil;

public class AdInfoDao {

    /**
     * Created once per process; later getInstance calls return it unchanged.
     */
    private static AdInfoDao instance;
    private static final String TABLE_NAME = "txAdInfo";
    /**
     * Set only on the first getInstance call, and every later query uses it, so a Context passed
     * on later calls is ignored.
     */
    private static Context mContext;

    private AdInfoDao(Context context) {
        create(context);
    }

    /**
     * IF NOT EXISTS lets this run in each new process without failing when the table is already
     * there; every column is text, coin_num included.
     */
    private void create(Context context) {
        try {
            SQLiteDatabase database = DkDbHelper.getInstance(context).getWritableDatabase();
            database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(adname varchar(100),AdPackageName varchar(80),appPackName varchar(50),productId varchar(50),AdType varchar(50),coin_num varchar(20),channelId varchar(50)," +
                    "orderId varchar(50))");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public static synchronized AdInfoDao getInstance(Context context) {
        if (instance == null) {
            // Assigned here so that the query methods, which read mContext instead of taking a
            // parameter, have a context.
            mContext = context;
            instance = new AdInfoDao(mContext);
        }
        return instance;
    }

    /**
     * Returns true when at least one row has the order id of the given ad; an exception, for
     * example from a null txAdInfo, is printed and reported as false.
     */
    public boolean check(TxAdInfo txAdInfo) {
        Cursor cursor = null;
        try {
            String sql = "SELECT count(*) FROM " + TABLE_NAME + " WHERE orderId=? ";
            // Concatenating with "" turns the id into text for the bind argument, so an id that is
            // a null reference is matched as the text "null".
            String[] param = {txAdInfo.getOrderId() + ""};
            cursor = DkDbHelper.getInstance(mContext).getReadableDatabase().rawQuery(sql, param);
            // count(*) always yields exactly one row, so moveToFirst succeeds even when nothing
            // matches, and getLong then reads 0.
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    /**
     * Same query as check, but takes the order id directly; a null id makes the string bind fail,
     * and the catch turns that into false.
     */
    public boolean checkByOrderId(String orderId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT count(*) FROM " + TABLE_NAME + " WHERE orderId=? ";
            String[] param = {orderId};
            cursor = DkDbHelper.getInstance(mContext).getReadableDatabase().rawQuery(sql, param);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Matches on AdPackageName, so it tells whether any stored ad belongs to the given package,
     * whatever its order id.
     */
    public boolean checkByPackage(String pkg) {
        Cursor cursor = null;
        try {
            String sql = "SELECT count(*) FROM " + TABLE_NAME + " WHERE AdPackageName=? ";
            String[] param = {pkg};
            cursor = DkDbHelper.getInstance(mContext).getReadableDatabase().rawQuery(sql, param);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * delete table data
     */
    public void delete() {
        // Removes every row but keeps the table and its schema, unlike deleteTable.
        try {
            SQLiteDatabase writableDatabase = DkDbHelper.getInstance(mContext).getWritableDatabase();
            String sql = "DELETE FROM " + TABLE_NAME;
            writableDatabase.execSQL(sql);
        } catch (SQLException e) {
            ToolUtil.log("deletedelete  =" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * drop table
     */
    public void deleteTable() {
        // Removes the table and its schema; dropping a table that is not there raises
        // SQLException, which is logged here.
        try {
            SQLiteDatabase writableDatabase = DkDbHelper.getInstance(mContext).getWritableDatabase();
            String sql = "drop table " + TABLE_NAME;
            writableDatabase.execSQL(sql);
        } catch (SQLException e) {
            ToolUtil.log("deleteTable  =" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Upsert keyed on orderId: if a row exists, its other seven columns are overwritten; otherwise
     * a new row with all eight is added. If check hits an exception it returns false, so an insert
     * is tried.
     */
    public void save(TxAdInfo txAdInfo) {
        try {

            if (check(txAdInfo)) { // check table data exist
                // The order matches the seven SET placeholders followed by the WHERE placeholder,
                // so orderId must stay last.
                Object[] args = {
                        txAdInfo.getADname(),
                        txAdInfo.getAdPackageName(),
                        txAdInfo.getAppPackName(),
                        txAdInfo.getProductId(),
                        txAdInfo.getAdType(),
                        txAdInfo.getCoinNum(),
                        txAdInfo.getChannelId(),
                        txAdInfo.getOrderId()
                };
                String sql = "UPDATE " + TABLE_NAME + " SET adname=?,AdPackageName=?,appPackName=? ,productId=?,AdType=?,coin_num=?,channelId=? WHERE orderId=?";
                DkDbHelper.getInstance(mContext).getWritableDatabase().execSQL(sql, args);
            } else {
                Object[] args = {
                        txAdInfo.getADname(),
                        txAdInfo.getAdPackageName(),
                        txAdInfo.getAppPackName(),
                        txAdInfo.getProductId(),
                        txAdInfo.getAdType(),
                        txAdInfo.getCoinNum(),
                        txAdInfo.getChannelId(),
                        txAdInfo.getOrderId()
                };
                // The column list must keep the same order as args, which is the same list the
                // update uses.
                String sql = "INSERT INTO " + TABLE_NAME + "(adname,AdPackageName,appPackName,productId,AdType,coin_num,channelId," +
                        "orderId) VALUES (?,?,?,?,?,?,?,?)";
                DkDbHelper.getInstance(mContext).getWritableDatabase().execSQL(sql, args);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToolUtil.log("save  =" + e.getMessage());
        }


    }
}
