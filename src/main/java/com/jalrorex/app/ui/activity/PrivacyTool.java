/*
 * Saves and reads two text entries, the permissions text and the privacy-policy text, as files in
 * a privacy folder under the app's internal files directory. Writes replace the whole file; reads
 * return only its first line.
 */
package com.jalrorex.app.ui.activity;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public class PrivacyTool {
    /**
     * Paths are appended to the files directory path, so each must start with a slash.
     */
    public static String privacy = "/privacy/privacy.txt";
    public static String havePermission = "/privacy/permissions.txt";

    //读取权限
    public static String getPermissionInfo(Context context) throws IOException,JSONException {
        return getInfoByPath(context,havePermission);
    }

    //读取隐私政策
    public static String getPrivacyInfo(Context context) throws IOException,JSONException {
        return getInfoByPath(context,privacy);
    }

    //读取相应文件内容（首行）
    public static String getInfoByPath(Context context, String path) throws IOException{
        // A missing file yields the empty string; an existing empty file yields null, since
        // readLine returns null at end of stream.
        String strLine = "";
        String rootPath = context.getFilesDir().getAbsolutePath();
        String filePath = rootPath + path;
        File imageFile = new File(filePath);
        if (imageFile.exists()) {
            FileInputStream fileInputStream = new FileInputStream(imageFile);

            // Uses the platform default charset, the same one getBytes uses when writing.
            BufferedReader br = new BufferedReader(new InputStreamReader(fileInputStream));

            strLine = br.readLine();
        }
        return strLine;
    }

    //存储权限信息
    public static void writePermissionInfo(Context context, String content) throws IOException,JSONException {
        writeInfo(context,content,havePermission);
    }

    //存储隐私政策
    public static void writePrivacyInfo(Context context, String content) throws IOException,JSONException {
        writeInfo(context,content,privacy);
    }

    //写入权限和隐私政策函数
    public static void writeInfo(Context context, String content, String path) throws IOException,JSONException {
        String rootPath = context.getFilesDir().getAbsolutePath();
        File privacyPath = new File(rootPath + "/privacy");
        // mkdir creates only this one folder; the files directory above it is the app's own and
        // already exists.
        if (privacyPath.exists() == false) {
            privacyPath.mkdir();
        }
        String filePath = rootPath + path;
        File imageFile = new File(filePath);// 保存路径

        if (imageFile.exists() == false) {
            imageFile.createNewFile();
        }
        // Opening without append truncates, so earlier content is replaced; content with line
        // breaks is read back only up to its first one.
        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
        fileOutputStream.write(content.getBytes());
        fileOutputStream.close();
    }

}
