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
        ArrayList<Special> Specials = new ArrayList<>();
        Cursor cursor = db.query("special", null, "typeCode=?", new String[]{typeCode}, null,
                null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Specials.add(parseSpecial(cursor));
            }
            LogUtils.logInfo("" + Specials.size());
        }
        cursor.close();
        return Observable.just(Specials);
    }

    private Special parseSpecial(Cursor cursor) {
        Special Special = new Special();
        //科目typeCode
        Special.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        //特殊考试类型
        Special.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
        //typeName 特殊考试类型
        Special.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        //subjectNum 此章节下的总题目数量
        Special.setSubjectNum(cursor.getInt(cursor.getColumnIndex("subjectNum")));
        return Special;
    }
}
