package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrovik.question.fangdichanjjr.entity.AppBean;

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

    public AppBean getLocationAppVersion(SQLiteDatabase db) {
        AppBean appBean = null;
        //查询app表
        Cursor cursor = db.query("app", null, "", null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            appBean = parseApp(cursor);
            cursor.close();
        }
        return appBean;
    }


    private AppBean parseApp(Cursor cursor) {
        AppBean appBean = new AppBean();
        //appCode
        appBean.setAppCode(cursor.getString(cursor.getColumnIndex("appCode")));
        //更新时间
        appBean.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        return appBean;
    }

}
