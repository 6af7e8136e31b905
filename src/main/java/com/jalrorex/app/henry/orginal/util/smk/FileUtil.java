/*
 * Stores small JSON records under the app's private files directory and reads them back as text.
 * Paths are built by appending a relative path, such as one of the three constants, to the
 * absolute files directory. Each write serializes a JSONObject and replaces the file's earlier
 * contents. Each read returns the first line, or an empty string when the file is absent, so
 * callers can test for emptiness before parsing.
 */
package com.jalrorex.app.henry.orginal.util.smk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {
    /**
     * These paths are relative to getFilesDir and start with a slash, so plain concatenation gives
     * a child path, e.g. filesDir + "/lormelin/token.txt".
     */
    public static String keyInfo = "/lormelin/keyHenry.txt";
    public static String tokenFile = "/lormelin/token.txt";
    public static String qrCode = "/lormelin/qrcode.txt";


    /**
     * A missing file is a no-op, and the boolean result of delete is ignored, so a failed delete
     * goes unreported.
     */
    public static void deleteFile(Context context,String file) throws IOException, JSONException {
        String dirPath = context.getFilesDir().getAbsolutePath();
        File mTokenFile = new File(dirPath + file);
        if (mTokenFile.exists()){
            mTokenFile.delete();
        }
    }

    /**
     * Only the first line is read, and that is enough because JSONObject.toString() without
     * indentation has no line breaks. An absent file gives "" rather than null.
     */
    public static String getHenry(Context context,String file) throws IOException {
        String dirPath = context.getFilesDir().getAbsolutePath();
        File mTokenFile = new File(dirPath + file);
        if (mTokenFile.exists()){
            FileInputStream fis = new FileInputStream(mTokenFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            return br.readLine();
        }else {
            return "";
        }
    }

    public static String getKeyHenry(Context context) throws IOException, JSONException {
        return getHenry(context,keyInfo);
    }

    public static String getTokenFile(Context context) throws IOException, JSONException {
        return getHenry(context,tokenFile);
    }

    public static String getQrcodeFile(Context context) throws IOException, JSONException {
        return getHenry(context,qrCode);
    }


    public static void writeInfo(Context context, JSONObject jsonObject,String file) throws IOException, JSONException {
        String dirPath = context.getFilesDir().getAbsolutePath();
        // All three path constants sit inside /lormelin, which must exist before createNewFile. mkdir
        // creates just this one level.
        File dirFile = new File(dirPath + "/lormelin");
        if (!dirFile.exists()){
            dirFile.mkdir();
        }
        File mTokenfile = new File(dirPath + file);
        if(!mTokenfile.exists()){
            mTokenfile.createNewFile();
        }
        // The stream opens without append, so the file is truncated and afterwards holds only this
        // JSON.
        FileOutputStream  fos = new FileOutputStream(mTokenfile);
        fos.write(jsonObject.toString().getBytes());
        fos.close();
    }

    public static void writeTokenFile(Context context, String token) throws IOException, JSONException {
        // The token string must itself be JSON text; otherwise the JSONException is thrown before
        // anything is written.
        JSONObject jsonObject = new JSONObject(token);
        writeInfo(context,jsonObject,tokenFile);
    }

    public static void writeKeyHenry(Context context, JSONObject jsonObject) throws IOException, JSONException {
        writeInfo(context,jsonObject,keyInfo);
    }

    public static void writeQrcodeFile(Context context, JSONObject jsonObject) throws IOException, JSONException {
        writeInfo(context,jsonObject,qrCode);
    }
}
