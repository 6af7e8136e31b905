/*
 * Saves and loads small JSON records (a key pair, QR code data and a token) as single-line text
 * files under one subfolder of the app's internal files directory. Each path constant is appended
 * to getFilesDir(), so every read and write of a record lands on the same file. Writers turn a
 * JSONObject into text with toString() and replace the whole file. Readers return only the first
 * line, which holds the whole record because toString() output has no raw line breaks. A missing
 * file reads as an empty string, which callers treat as "no record yet".
 */
package com.jalrorex.app.card.orginal.util.smk;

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
     * These paths are joined directly onto the absolute files directory, so each must start with
     * "/" and stay inside the folder that writeInfo creates.
     */
    public static String keyInfo = "/lormelin/kosaveinfos.txt";
    public static String qrCode = "/lormelin/qeinfos.txt";
    public static String tokenFile = "/lormelin/tninfos.txt";
    public static void deleteFile(Context context ,String path) throws IOException, JSONException {//删除文件
        String filePath = context.getFilesDir().getAbsolutePath();
        File file = new File(filePath + path);
        // A missing file is not an error, and the call then does nothing.
        if(file.exists()){
            file.delete();
        }
    }
    public static String getFileInfoByPath(Context context ,String path)throws IOException {
        String filePath = context.getFilesDir().getAbsolutePath();
        File file = new File(filePath + path);
        if(file.exists()){
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
            // Only the first line is read. Because writeInfo stores compact JSON, that one line is
            // the whole record.
            return reader.readLine();

        }else{
            // Callers check this empty string with CardUtil.isNotNull to decide that no record is
            // stored.
            return "";
        }
    }
    //获取密钥
    public static String getKeyInfo(Context context)throws IOException, JSONException {
        return getFileInfoByPath(context,keyInfo);
    }
    //获取二维码
    public static String getQrcodeFile(Context context)throws IOException, JSONException {
        return getFileInfoByPath(context,qrCode);
    }
    //获取token
    public static String getTokenFile(Context context)throws IOException, JSONException {
        return getFileInfoByPath(context,tokenFile);
    }
    public static void writeInfo(Context context ,JSONObject jb ,String path) throws IOException, JSONException {//写入文件
        String filePath = context.getFilesDir().getAbsolutePath();
        File file = new File(filePath + "/lormelin");
        // The folder is created first because createNewFile throws IOException when the parent
        // directory is missing. mkdir makes one level only, which is enough here since the files
        // directory already exists.
        if(!file.exists()){
            file.mkdir();
        }
        File userFile = new File(filePath + path);
        if(!userFile.exists()){
            userFile.createNewFile();
        }
        // The stream is opened without append mode, so it truncates the file and each write fully
        // replaces the previous record.
        FileOutputStream out = new FileOutputStream(userFile);
        out.write(jb.toString().getBytes());
        out.close();
    }
    //写入密钥
    public static void writeKeyInfo(Context context ,JSONObject jb) throws IOException, JSONException {
        writeInfo(context,jb,keyInfo);
    }
    //写入二维码
    public static void writeQrcodeFile(Context context ,JSONObject jb) throws IOException, JSONException {
        writeInfo(context,jb,qrCode);
    }
    //写入token文件
    public static void writeTokenFile(Context context ,String token) throws IOException, JSONException {
        // The token must itself be JSON text. Otherwise the constructor throws JSONException and
        // nothing is written.
        JSONObject jb = new JSONObject(token);
        writeInfo(context,jb,tokenFile);
    }
}
