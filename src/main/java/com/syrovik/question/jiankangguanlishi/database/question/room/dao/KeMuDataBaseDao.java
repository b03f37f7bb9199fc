/*
 * Loads subject categories from the "kemu" table into KeMuBean objects. First-level categories are
 * chosen by a fixed appCode, and second-level ones by a parentId equal to a parent's typeCode, so
 * a caller walks the tree by passing a typeCode from one result into queryKeMuSecondCategory.
 * Every query maps rows through parseKeMu, closes its cursor before returning, and yields an empty
 * list rather than null when nothing matches.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrovik.question.jiankangguanlishi.entity.KeMuBean;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class KeMuDataBaseDao {
    private static volatile KeMuDataBaseDao instance;

    private KeMuDataBaseDao() {

    }

    /**
     * Double-checked locking: the volatile field lets a thread that skips the lock still see a
     * fully built instance, and the second null check inside the lock stops two racing threads
     * from each creating one.
     */
    public static KeMuDataBaseDao getInstance() {
        if (instance == null) {
            synchronized (KeMuDataBaseDao.class) {
                if (instance == null) {
                    instance = new KeMuDataBaseDao();
                }
            }
        }
        return instance;
    }

    /**
     * 查询科目的一级分类
     */
    public List<KeMuBean> queryKeMuFirstCategory(SQLiteDatabase database) {
        //业务集合
        List<KeMuBean> beanList = new ArrayList<>();
        //查询指定的appCode
        Cursor cursor = database.query("kemu", null, "appCode=?", new String[]{"yjkgls"}, null, null, null);
        //数据查询
        if (cursor.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits every row including the
            // first; the count check above only decides whether the size gets logged.
            while (cursor.moveToNext()) {
                beanList.add(parseKeMu(cursor));
            }
            LogUtils.logInfo("" + beanList.size());
        }
        cursor.close();
        return beanList;
    }

    /**
     * 查询科目二级目录
     */
    public List<KeMuBean> queryKeMuSecondCategory(SQLiteDatabase database, String typeCode) {
        //业务集合
        List<KeMuBean> beanList = new ArrayList<>();
        //数据库
        Cursor cursor = database.query("kemu", null, "parentId=?", new String[]{typeCode}, null, null, null);
        //数据查询
        if (cursor.getCount() > 0) {
            // Example: passing typeCode "A" returns every row whose parentId is "A", in whatever
            // order SQLite yields them, since no ORDER BY is given.
            while (cursor.moveToNext()) {
                beanList.add(parseKeMu(cursor));
            }
            LogUtils.logInfo("" + beanList.size());
        }
        cursor.close();
        return beanList;
    }

    /**
     * 根据code查询相对应的name
     */
    public Observable<List<KeMuBean>> queryTypeNameByCode(SQLiteDatabase database, String typeCode) {
        //业务集合
        List<KeMuBean> beanList = new ArrayList<>();
        //数据库
        Cursor cursor = database.query("kemu", null, "typeCode=?", new String[]{typeCode}, null, null, null);
        //数据查询
        if (cursor.getCount() > 0) {
            // Same query as queryTypeNameByCodeMain; the list is filled here at call time, and
            // Observable.just only hands the finished list to subscribers.
            while (cursor.moveToNext()) {
                beanList.add(parseKeMu(cursor));
            }
            LogUtils.logInfo("" + beanList);
        }
        cursor.close();
        return Observable.just(beanList);
    }

    /**
     * 根据code查询相对应的name
     */
    public List<KeMuBean> queryTypeNameByCodeMain(SQLiteDatabase database, String typeCode) {
        //业务集合
        List<KeMuBean> beanList = new ArrayList<>();
        //数据库
        Cursor cursor = database.query("kemu", null, "typeCode=?", new String[]{typeCode}, null, null, null);
        //数据查询
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                beanList.add(parseKeMu(cursor));
            }
            LogUtils.logInfo("" + beanList);
        }
        cursor.close();
        return beanList;
    }

    /**
     * Maps the cursor's current row by column name, so the caller must already have moved the
     * cursor onto a row.
     */
    private KeMuBean parseKeMu(Cursor cursor) {
        KeMuBean bean = new KeMuBean();
        //科目code
        bean.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        //科目名称
        bean.setTypeDesc(cursor.getString(cursor.getColumnIndex("typeDesc")));
        //科目父id
        bean.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
        //栏目表示
        bean.setAppCode(cursor.getString(cursor.getColumnIndex("appCode")));
        return bean;
    }
}
