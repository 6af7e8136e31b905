/*
 * Returns a random UUID that is created once and stored in the file INSTALLATION in app storage.
 * The same value is reused on later calls and later launches, so it changes only if that file is
 * removed.
 */
package com.syrifen.pay;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

// 用于生成本次安装的唯一ID
public class InstallationId {
    private static String installationId;

    public synchronized static String getInstallationId(Context context) {
        // The value is cached in a static after the first read, and synchronized keeps two threads
        // from both writing the file. Any I/O error surfaces as a RuntimeException.
        if (installationId == null) {
            File installationFile = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installationFile.exists()) {
                    writeInstallationFile(installationFile);
                }
                installationId = readInstallationFile(installationFile);
            }catch (Exception e){
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static void writeInstallationFile(File installationFile) throws IOException {
        FileOutputStream out = new FileOutputStream(installationFile);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    private static String readInstallationFile(File installationFile) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

}
