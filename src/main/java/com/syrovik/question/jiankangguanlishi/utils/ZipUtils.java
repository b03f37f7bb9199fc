/*
 * Extracts a zip file into a directory entry by entry on the calling thread, and sends what=3 to
 * the Handler only after every entry has been written. Each file entry is streamed into a ".part"
 * file next to its target and then renamed over it. An entry whose path resolves outside the
 * output directory stops the whole extraction with an IOException.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压题库压缩包
 */
public class ZipUtils {

    /**
     * 解压 zipFileString 到 outPathString，完成后发送 what=3
     */
    public static void UnZipFolder(String zipFileString, String outPathString, Handler handler) throws Exception {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                // Example: an entry named "../x.db" resolves to the output directory's parent,
                // fails the prefix check and throws before anything is written.
                File file = new File(outPathString, entry.getName());
                //条目必须留在解压目录之内
                if (!file.getCanonicalPath().startsWith(new File(outPathString).getCanonicalPath() + File.separator)) {
                    throw new IOException("压缩包条目超出解压目录：" + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parent directories are made here because a file entry can arrive without its
                    // directory entry coming first.
                    file.getParentFile().mkdirs();
                    //先解压到临时文件，完整后再替换，解压失败时原文件不受影响
                    File part = new File(file.getPath() + ".part");
                    try (OutputStream os = new FileOutputStream(part)) {
                        int len;
                        while ((len = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("解压失败：" + entry.getName());
                    }
                }
                zis.closeEntry();
            }
        }
        handler.sendEmptyMessage(3);
    }
}
