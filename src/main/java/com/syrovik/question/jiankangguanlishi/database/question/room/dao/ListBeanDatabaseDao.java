/*
 * Reads chapter lists from the "list" table, question-to-chapter links from the
 * "listquestionrelation" table, and a per-subject row count from the "question" table. Each method
 * takes an open SQLiteDatabase from the caller, runs one query, maps rows through parseList or
 * parseRelationList, closes the cursor and returns the result, often wrapped with Observable.just.
 * Because the query runs before the Observable exists, the database work happens on the calling
 * thread when the method is called, not on subscription. Relation queries that splice id lists
 * into SQL catch exceptions and return the rows collected so far.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListQuestionRelation;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Question;
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class ListBeanDatabaseDao {
    private static volatile ListBeanDatabaseDao instance;

    private ListBeanDatabaseDao() {

    }

    public static ListBeanDatabaseDao getInstance() {
        if (instance == null) {
            synchronized (ListBeanDatabaseDao.class) {
                if (instance == null) {
                    instance = new ListBeanDatabaseDao();
                }
            }
        }
        return instance;
    }

    //获取首页练题的内容
    public Observable<List<ListBean>> getHomePageChapterList(SQLiteDatabase db, String typeCode, String typeId) {
        //业务集合
        List<ListBean> listBeans = new ArrayList<>();
        // Chapters must match on both columns: with typeCode "A" and typeId "1" only rows having
        // parentId "A" and typeId "1" come back.
        Cursor cursor = db.query("list", null, "parentId=? AND typeId=?", new String[]{typeCode, typeId}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listBeans.add(parseList(cursor));
            }
            LogUtils.logInfo("" + listBeans.size());
        }
        cursor.close();
        return Observable.just(listBeans);
    }


    //根据typeCode搜索
    public Observable<List<ListBean>> getChapterListByTypeCode(SQLiteDatabase db, String typeCode) {
        //业务集合
        List<ListBean> listBeans = new ArrayList<>();
        // Matches on the chapter's own typeCode column rather than parentId, so it returns every
        // chapter of a subject whatever its typeId.
        Cursor cursor = db.query("list", null, "typeCode=? ", new String[]{typeCode}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listBeans.add(parseList(cursor));
            }
            LogUtils.logInfo("" + listBeans.size());
        }
        cursor.close();
        return Observable.just(listBeans);
    }


    //根据code搜索
    public Observable<List<ListBean>> getChapterListByCode(SQLiteDatabase db, String code) {
        //业务集合
        List<ListBean> listBeans = new ArrayList<>();
        // An absent code gives an empty list, not null.
        Cursor cursor = db.query("list", null, "code=? ", new String[]{code}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listBeans.add(parseList(cursor));
            }
            LogUtils.logInfo("" + listBeans.size());
        }
        cursor.close();
        return Observable.just(listBeans);
    }

    public Observable<List<ListBean>> getChapterList(SQLiteDatabase db, String typeCode, String typeId) {
        //业务集合
        List<ListBean> listBeans = new ArrayList<>();
        // Runs the same parentId and typeId filter as getHomePageChapterList and returns the same
        // shape of result.
        Cursor cursor = db.query("list", null, "parentId=? and typeId=?", new String[]{typeCode, typeId}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listBeans.add(parseList(cursor));
            }
            LogUtils.logInfo("" + listBeans.size());
        }
        cursor.close();
        return Observable.just(listBeans);
    }

    //查询结构
    public List<ListQuestionRelation> queryQuestionRelationList(SQLiteDatabase db, String code, String questionIds) {
        //業務集合
        List<ListQuestionRelation> listBeans = new ArrayList<>();
        try {
            // questionIds is placed into the SQL text as is, so it must be a comma-separated list
            // SQLite can parse, such as "3,7"; with code "C1" this returns rows whose
            // specialQuestionId is "C1" and whose questionId is neither 3 nor 7. The number of
            // rows is capped by the limit constant passed last.
            Cursor cursor = db.query("listquestionrelation",
                    null, "specialQuestionId=? and questionId not in ("+ questionIds+")",
                    new String[]{code}, null, null, null, ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    listBeans.add(parseRelationList(cursor));
                }
                LogUtils.logInfo("====total===" + listBeans.size());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    public List<ListQuestionRelation> queryEveryDayQuestionRelationList(SQLiteDatabase db, String typeCode) {
        //業務集合
        List<ListQuestionRelation> listBeans = new ArrayList<>();
        try {
            // Ordering by SQLite's random() with a limit of 15 picks up to 15 rows of the subject
            // in random order on each call.
            Cursor cursor = db.query("listquestionrelation",
                    null, "typeCode=?",
                    new String[]{typeCode}, null, null, "random()", "15");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    listBeans.add(parseRelationList(cursor));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    //查询结构
    public List<ListQuestionRelation> queryQuestionRelationByIds(SQLiteDatabase db, String code, String ids) {
        //業務集合
        List<ListQuestionRelation> listBeans = new ArrayList<>();
        try {
            // Counterpart of queryQuestionRelationList: same chapter filter and row cap, but keeps
            // only the listed ids, so "3,7" keeps just questions 3 and 7 when they are linked to
            // the chapter.
            Cursor cursor = db.query("listquestionrelation",
                    null, "specialQuestionId=? and questionId in ("+ids+")",
                    new String[]{code}, null, null, null, ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    listBeans.add(parseRelationList(cursor));
                }
                LogUtils.logInfo("====total===" + listBeans.size());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    //每日一题的查询
    public List<ListQuestionRelation> getEverydayQuestionList(SQLiteDatabase db, String qids, String typeCode) {
        //業務集合
        List<ListQuestionRelation> listBeans = new ArrayList<>();
        // This relation query has no try block, so a qids string SQLite cannot parse throws to the
        // caller; at most 15 rows are returned.
        Cursor cursor = db.query("listquestionrelation",
                null, "typeCode = ? and questionId in (" + qids + ")",
                new String[]{typeCode}, null, null, "", "15");
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listBeans.add(parseRelationList(cursor));
            }
            LogUtils.logInfo("" + listBeans.size());
        }
        cursor.close();
        return listBeans;
    }

    //查询科目下的试题数量
    public Observable<Integer> getQuestionCount(SQLiteDatabase db, String typeCode) {
        Integer count = 0;
        // Counting is done by fetching every matching question row and reading the cursor's row
        // count; with no match the initial 0 is emitted.
        Cursor cursor = db.query("question", null, "typeCode=?", new String[]{typeCode}, null, null, "");
        if (cursor.getCount() > 0) {
            count = cursor.getCount();
            LogUtils.logInfo("" + count);
        }
        cursor.close();
        return Observable.just(count);
    }

    //根据CODE选择所有的特殊考试列表
    public Observable<List<ListBean>> getChapterListBySpecialType(SQLiteDatabase db, String typeCode, String specialTypeId) {
        //業務集合
        List<ListBean> listBeans = new ArrayList<>();
        // Same filter as getHomePageChapterList, with the special exam typeId supplied as
        // specialTypeId.
        Cursor cursor = db.query("list", null, "parentId=? AND typeId=?", new String[]{typeCode, specialTypeId}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listBeans.add(parseList(cursor));
            }
            LogUtils.logInfo("" + listBeans.size());
        }
        cursor.close();
        return Observable.just(listBeans);
    }


    /**
     * Maps one "list" row by column name; flag and subjectNum are read as integers, the rest as
     * strings, and the cursor must already sit on a row.
     */
    private ListBean parseList(Cursor cursor) {
        ListBean bean = new ListBean();
        //code
        bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
        //名称
        bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        //父分类id
        bean.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
        //科目typeCode
        bean.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        //特殊考试类型
        bean.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
        //显示类型
        bean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
        //章节下试题数量
        bean.setSubjectNum(cursor.getInt(cursor.getColumnIndex("subjectNum")));
        return bean;
    }

    /**
     * questionId is read as an int and specialQuestionId as a string; these are the two columns
     * the relation queries above filter on.
     */
    private ListQuestionRelation parseRelationList(Cursor cursor) {
        ListQuestionRelation bean = new ListQuestionRelation();
        //试题id
        bean.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
        //章节id
        bean.setSpecialQuestionId(cursor.getString(cursor.getColumnIndex("specialQuestionId")));
        //科目typeCode
        bean.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        return bean;
    }

    private Question parseQuestion(Cursor cursor) {
        Question bean = new Question();
        bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
        bean.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
        bean.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        return bean;
    }


}
