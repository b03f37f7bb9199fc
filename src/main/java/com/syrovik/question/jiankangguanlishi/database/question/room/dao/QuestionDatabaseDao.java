/*
 * Fetches exam questions from the "question" table, by one id or by a list of ids, and maps each
 * row through parseQuestion into a Question. The caller supplies an open SQLiteDatabase, and every
 * method closes its cursor before returning. queryQuestion returns null for a missing id, while
 * queryQuestionById expresses the same case as an empty Observable.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Question;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class QuestionDatabaseDao {
    private static volatile QuestionDatabaseDao instance;

    private QuestionDatabaseDao() {

    }

    public static QuestionDatabaseDao getInstance() {
        if (instance == null) {
            synchronized (QuestionDatabaseDao.class) {
                if (instance == null) {
                    instance = new QuestionDatabaseDao();
                }
            }
        }
        return instance;
    }


    public Question queryQuestion(SQLiteDatabase db, int tagId) {
        Question question = null;
        //根据id搜索
        Cursor cursor = db.query("question", null, "id=?", new String[]{String.valueOf(tagId)}, null, null, null);
        // The loop keeps overwriting question, so if several rows shared the id, the last one read
        // would be returned.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                question = parseQuestion(cursor);
            }
        }
        cursor.close();
        return question;
    }

    //根据id集合查询试题
    public List<Question> queryQuestionByIds(SQLiteDatabase db, String ids) {
        //业务集合
        List<Question> questions = new ArrayList<>();
        //根据id集合查询全道题目
        Cursor cursor = db.query("question",
                null, " id in (" + ids + ")",
                new String[]{}, null, null, null);
        // ids goes into the SQL text as is and must be a comma-separated list such as "4,9"; the
        // empty argument array matches the absence of placeholders. There is no ORDER BY, so
        // results need not follow the order of ids.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                questions.add(parseQuestion(cursor));
            }
        }
        cursor.close();
        return questions;
    }

    public Observable<Question> queryQuestionById(SQLiteDatabase db, int tagId) {
        Question question = null;
        //根据id搜索
        Cursor cursor = db.query("question", null, "id=?", new String[]{String.valueOf(tagId)}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                question = parseQuestion(cursor);
            }
        }
        cursor.close();
        //没有这道题时不发射，Observable.just 不接受 null
        return question == null ? Observable.empty() : Observable.just(question);
    }

    private Question parseQuestion(Cursor cursor) {
        Question subject = new Question();
        subject.setId(cursor.getLong(cursor.getColumnIndex("id")));
        subject.setQuestionType(cursor.getInt(cursor.getColumnIndex("questionType")));
        subject.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
        // The answer setter runs only for a non-null column, so a NULL answer leaves whatever
        // default the Question already holds.
        if (cursor.getString(cursor.getColumnIndex("answer")) != null) {
            subject.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
        }
        subject.setResolve(cursor.getString(cursor.getColumnIndex("resolve")));
        subject.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        subject.setAnswerJson(cursor.getString(cursor.getColumnIndex("answerJson")));
        return subject;
    }
}
