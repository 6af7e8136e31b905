/*
 * Persists small JSON records in a wxmetro folder inside the app's private files directory, one
 * record per file. Each path constant is appended directly to getFilesDir(), so it must start with
 * a slash. A write serializes the whole JSONObject, and org.json's compact toString has no line
 * breaks, so a read of the first line recovers the full record. A read returns an empty string
 * when the file is absent.
 */
package com.jalrorex.app.henry.orginal.util.metro;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * metro文件读写
 */
public class MetroFileUtil {
    /**
     * These are relative paths under the files directory. writeInfo creates only the wxmetro
     * parent, so a new path needs to stay inside that folder.
     */
    public static String keyInfo = "/wxmetro/keyHenry.txt";
    public static String qrCode = "/wxmetro/qrcode.txt";
    public static String tokenFile = "/wxmetro/token.txt";


    /**
     * 读取key文件
     *
     * @param context 上下文
     */
    public static String getKeyHenry(Context context) throws IOException, JSONException {
        return getHenry(context, keyInfo);
    }

    /**
     * 读取二维码文件
     *
     * @param context 上下文
     */
    public static String getQrcodeFile(Context context) throws IOException, JSONException {
        return getHenry(context, qrCode);
    }

    /**
     * 写key文件
     *
     * @param context 上下文
     */
    public static void writeKeyHenry(Context context, JSONObject info) throws IOException, JSONException {
        writeInfo(context, info, keyInfo);
    }

    /**
     * 写二维码文件
     *
     * @param context 上下文
     */
    public static void writeQrcodeFile(Context context, JSONObject info) throws IOException, JSONException {
        writeInfo(context, info, qrCode);
    }


    /**
     * 删除文件
     *
     * @param context 上下文
     */
    public static void deleteFile(Context context, String filePath) throws IOException, JSONException {

        // A missing file is skipped without error, so deleting twice is harmless.
        String path = context.getFilesDir().getAbsolutePath();

        File mFile = new File(path + filePath);
        // 判断文件是否存在
        if (mFile.exists()) {
            mFile.delete();
        }
    }


    /**
     * 读取文件第一行，文件不存在时返回空串
     *
     * @param context 上下文
     */
    public static String getHenry(Context context, String filePath) throws IOException {

        String path = context.getFilesDir().getAbsolutePath();
        File file = new File(path + filePath);
        // The empty string covers an absent file. An existing but empty file gives null from
        // readLine instead, so callers can get either.
        String infoOld = "";
        // 判断文件是否存在
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            infoOld = br.readLine();
        }
        return infoOld;
    }

    /**
     * 写文件
     *
     * @param context 上下文
     */
    public static void writeInfo(Context context, JSONObject info, String filePath) throws IOException, JSONException {

        String path = context.getFilesDir().getAbsolutePath();
        // mkdir creates only one level, which is enough because the Android files directory itself
        // already exists.
        File dir = new File(path + "/wxmetro");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File mFile = new File(path + filePath);
        // 判断文件是否存在
        if (!mFile.exists()) {
            mFile.createNewFile();
        }
        // The stream is opened without append mode, which truncates the file, so each write
        // replaces the whole record.
        FileOutputStream fos = new FileOutputStream(mFile);
        fos.write(info.toString().getBytes());
        fos.close();
    }


}
