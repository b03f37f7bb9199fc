/*
 * Loads the special exam types of one subject from the "special" table for the home page's top
 * list. getHomPageSpecialList queries rows by typeCode, parseSpecial maps each into a Special, and
 * the filled list is wrapped with Observable.just, so the query runs when the method is called
 * rather than on subscription.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Special;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

public class SpecialDataBaseDao {
    private static volatile SpecialDataBaseDao instance;

    private SpecialDataBaseDao() {

    }

    public static SpecialDataBaseDao getInstance() {
        if (instance == null) {
            synchronized (SpecialDataBaseDao.class) {
                if (instance == null) {
                    instance = new SpecialDataBaseDao();
                }
            }
        }
        return instance;
    }

    //获取首页顶部列表的数据
    public Observable<ArrayList<Special>> getHomPageSpecialList(SQLiteDatabase db, String typeCode) {
        //业务集合
        ArrayList<Special> specials = new ArrayList<>();
        Cursor cursor = db.query("special", null, "typeCode=?", new String[]{typeCode}, null,
                null, null);
        // An unmatched typeCode yields an empty ArrayList, never null; the count check only gates
        // the log line.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                specials.add(parseSpecial(cursor));
            }
            LogUtils.logInfo("" + specials.size());
        }
        cursor.close();
        return Observable.just(specials);
    }

    /**
     * Reads one row by column name; subjectNum is the only integer column, and the cursor must
     * already be on a row.
     */
    private Special parseSpecial(Cursor cursor) {
        Special special = new Special();
        //科目typeCode
        special.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        //特殊考试类型
        special.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
        //typeName 特殊考试类型
        special.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        //subjectNum 此章节下的总题目数量
        special.setSubjectNum(cursor.getInt(cursor.getColumnIndex("subjectNum")));
        return special;
    }
}
