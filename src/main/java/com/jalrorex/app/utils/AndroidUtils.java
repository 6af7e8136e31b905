/*
 * Reports whether an su binary is present and executable in /system/bin or in /system/xbin,
 * checking the first path before the second. isRoot calls isExecutable only for a path whose file
 * exists. isExecutable runs ls -l on that path and reads the fourth character of the first output
 * line, which is the owner execute slot, where 's' or 'x' counts as executable.
 */
package com.jalrorex.app.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 判断是否root
 */
public class AndroidUtils {
    /**
     * 判断系统是否已经root过
     */
    public static boolean isRoot() {
        boolean bootRoot = false;
        if ((!new File("/system/bin/su").exists()) || (!isExecutable("/system/bin/su"))) {
            if ((!new File("/system/xbin/su").exists()) || (!isExecutable("/system/xbin/su"))) {
                bootRoot = false;
            } else {
                bootRoot = true;
            }
        } else {
            bootRoot = true;
        }
        return bootRoot;
    }

    private static boolean isExecutable(String filePath) {
        Process p = null;
        try {
            String command = "ls -l " + filePath;
            p = Runtime.getRuntime().exec(command);
            // 获取返回内容
            BufferedReader in = new BufferedReader(new InputStreamReader(p
                    .getInputStream()));
            String line = in.readLine();
            // No output, or a line shorter than four characters, counts as not executable, and an
            // IOException also falls through to false.
            if ((line != null) && (line.length() >= 4)) {
                char flag = line.charAt(3);
                if ((flag == 's') || (flag == 'x')) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // destroy sits in finally so the ls process is ended on every path, including the
                // early true return.
                p.destroy();
            }
        }

        return false;
    }
}
