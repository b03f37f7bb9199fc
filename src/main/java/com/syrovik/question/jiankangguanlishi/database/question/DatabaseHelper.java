/*
 * Provides the bundled question bank as a local SQLite file, copying it out of the app's assets
 * when it is not yet on disk. In the zip route, initDataBase calls unzip and extractFile to expand
 * databases/yjkgls.zip into the app's databases folder. In the helper route, getWritableDatabase
 * goes through openDatabase, which copies databases/yjkgls.db byte for byte and opens it. Both
 * routes check for yjkgls.db first, and a failed copy or extract deletes its partial file so that
 * the next call retries.
 */
package com.syrovik.question.jiankangguanlishi.database.question;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";

    /**
     * The context is kept to resolve the database path and the asset manager whenever a database
     * is opened.
     */
    private Context context;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Every writable request is routed through openDatabase, so on this path the base class's
     * version handling is bypassed and the empty onCreate and onUpgrade are not called. The result
     * is null when the copy fails.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return openDatabase();
    }

    /**
     * Copies the bundled database from assets on first use, then opens it.
     */
    private SQLiteDatabase openDatabase() {
        // This location is used only for the existence check; the copy target is rebuilt below
        // from the files directory's parent plus /databases.
        File databaseFile = context.getDatabasePath("yjkgls.db");
        if (!databaseFile.exists()) {
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // The parent of the files directory is the app's data directory, so this builds
                // its databases subfolder and creates it if absent, because FileOutputStream does
                // not create folders.
                File dir = context.getFilesDir().getParentFile();
                databaseFile = new File(dir.getPath() + "/databases");
                if (!databaseFile.exists()) {
                    databaseFile.mkdir();
                }
                databaseFile = new File(databaseFile.getPath() + "/yjkgls.db");
                is = context.getAssets().open("databases/yjkgls.db");
                fos = new FileOutputStream(databaseFile);
                int len;
                // The file is copied in 1 KB chunks; read returns -1 at the end of the stream, and
                // the > 0 test also stops on that.
                byte[] bytes = new byte[1024];
                while ((len = is.read(bytes)) > 0) {
                    fos.write(bytes, 0, len);
                }
                // Both streams are flushed and closed before opening, so the whole file is on disk
                // when SQLite reads it.
                fos.flush();
                fos.close();
                is.close();
                // With a null cursor factory, openOrCreateDatabase opens the copied file for
                // reading and writing.
                return SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
            } catch (IOException e) {
                e.printStackTrace();
                //复制失败时删掉不完整的文件，下次重新复制
                databaseFile.delete();
            }
        } else {
            return SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }
        // This line is reached only after the copy threw, so callers receive null.
        return null;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * @param context 必须是getApplicationContext()
     */
    public static void initDataBase(Context context) {
        // The method does nothing once yjkgls.db exists; otherwise it makes the databases folder
        // and expands the zip asset into it, printing and swallowing any error so that the caller
        // continues.
        if (!context.getDatabasePath("yjkgls.db").exists()) {
            try {
                File dir = context.getFilesDir().getParentFile();
                File file = new File(dir.getPath() + "/databases");
                if (!file.exists()) {
                    file.mkdir();
                }
                unzip(context, file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expands every entry of the databases/yjkgls.zip asset under unzipDirPath, keeping each
     * entry's relative name; folders are created here and files are written through extractFile.
     * Errors are printed rather than thrown, so a broken archive leaves behind whatever was
     * written so far.
     */
    public static void unzip(Context context, String unzipDirPath) {
        File unzipDir = new File(unzipDirPath);
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        }

        AssetManager assetManager = context.getAssets();

        try (ZipInputStream zis = new ZipInputStream(assetManager.open("databases/yjkgls.zip"))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // For example, an entry named a/b.db under directory D becomes D/a/b.db.
                String filePath = unzipDirPath + File.separator + entry.getName();
                if (!entry.isDirectory()) {
                    extractFile(zis, filePath);
                } else {
                    File dir = new File(filePath);
                    dir.mkdirs();
                }
                // closeEntry moves the stream past the rest of the current entry before the next
                // one is requested.
                zis.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current entry's bytes in 4 KB chunks until read returns -1, which marks the end
     * of that entry rather than of the whole archive.
     */
    private static void extractFile(ZipInputStream zis, String filePath) throws IOException {
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath))) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = zis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            //写入失败时删掉不完整的文件，下次启动重新解压
            new File(filePath).delete();
        }
    }
}
