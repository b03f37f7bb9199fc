/*
 * Downloads one URL to a file on the calling thread and reports progress through a Handler. The
 * body is streamed into a ".part" file beside the target. Only a complete stream is renamed to the
 * target name, and only then is the what=2 message sent. Any failure throws IOException and sends
 * no completion message.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载，通过 Handler 通知进度：
 * what=1 下载中（arg1、obj 为百分比），what=2 下载完成（arg1、obj 为100）
 */
public class DownloadUtils {

    public void download(String url, String saveDir, String fileName, Handler handler) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 aborts before the directory or any file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("下载失败：" + connection.getResponseCode());
            }
            // The content length is -1 when the server sends none; then no progress messages are
            // sent and the truncation check after the loop is skipped.
            long total = connection.getContentLength();
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //先写入临时文件，完整下载后再替换原文件，断网时原文件不受影响
            File part = new File(dir, fileName + ".part");
            try (InputStream is = connection.getInputStream();
                 OutputStream os = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long sum = 0;
                int lastProgress = -1;
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Example: 8192 of 200000 bytes gives 819200 / 200000 = 4, so a message
                        // goes out once per whole percent, not once per buffer.
                        int progress = (int) (sum * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.obtainMessage(1, progress, 0, progress).sendToTarget();
                        }
                    }
                }
                os.flush();
                if (total > 0 && sum < total) {
                    throw new IOException("下载中断：" + fileName);
                }
            }
            if (!part.renameTo(new File(dir, fileName))) {
                throw new IOException("下载失败：" + fileName);
            }
            handler.obtainMessage(2, 100, 0, 100).sendToTarget();
        } finally {
            connection.disconnect();
        }
    }
}
