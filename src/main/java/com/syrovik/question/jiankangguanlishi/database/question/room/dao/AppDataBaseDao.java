/*
 * Reads the first row of the "app" table, its appCode and updateTime, from a SQLiteDatabase that
 * the caller opens and owns. A lazily created singleton exposes the lookup, and parseApp turns the
 * cursor's current row into an App.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrovik.question.jiankangguanlishi.database.question.room.entity.App;

public class AppDataBaseDao {
    private static volatile AppDataBaseDao instance;

    private AppDataBaseDao() {

    }

    public static AppDataBaseDao getInstance() {
        if (instance == null) {
            synchronized (AppDataBaseDao.class) {
                if (instance == null) {
                    instance = new AppDataBaseDao();
                }
            }
        }
        return instance;
    }

    public App getLocationAppVersion(SQLiteDatabase db) {
        App appBean = null;
        //查询app表
        Cursor cursor = db.query("app", null, "", null, null, null, null);
        // With no rows the method returns null; with several rows only the first is read, because
        // the cursor is moved once with moveToFirst.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            appBean = parseApp(cursor);
        }
        cursor.close();
        return appBean;
    }


    private App parseApp(Cursor cursor) {
        return new App(0,
        //appCode
        cursor.getString(cursor.getColumnIndex("appCode")),
        //更新时间
        cursor.getString(cursor.getColumnIndex("updateTime")));
    }

}
