/*
 * Lazily creates one shared holder that opens yjkgls.db through DatabaseHelper. It hands the same
 * connection to every caller and reopens it once it has been closed.
 */
package com.syrovik.question.jiankangguanlishi.database.question;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 题库数据库（只读的题目数据），全局只打开一个连接
 */
public class DatabaseUtils {
    private static volatile DatabaseUtils instance;

    private SQLiteDatabase database;

    private DatabaseUtils() {
    }

    public static DatabaseUtils getInstance() {
        if (instance == null) {
            synchronized (DatabaseUtils.class) {
                if (instance == null) {
                    instance = new DatabaseUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two threads cannot each open a connection. The context is used only when a
     * connection has to be opened.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (database == null || !database.isOpen()) {
            database = new DatabaseHelper(context.getApplicationContext(), "yjkgls.db", null, 1).getWritableDatabase();
        }
        return database;
    }
}
