/*
 * Room database for the question bank: it declares six entity tables and hands out one DAO for
 * each area. A single shared instance is created lazily and pre-filled from the
 * databases/yjkgls.db asset.
 */
package com.syrovik.question.jiankangguanlishi.database.question;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syrovik.question.jiankangguanlishi.database.question.room.dao.AppDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.KeMuDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListQuestionRelationDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.QuestionDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.SpecialDao;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.App;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.KeMu;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Question;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Special;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListQuestionRelation;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean;

/**
 * Room checks the opened file's schema against these six entities, so the bundled asset has to
 * match them.
 */
@Database(entities = {App.class, KeMu.class, Question.class, Special.class, ListBean.class, ListQuestionRelation.class},
        version = 1, exportSchema = false)
public abstract class QuestionBankDatabase extends RoomDatabase {
    // Room generates the implementations of these abstract DAO getters.
    public abstract QuestionDao getQuestionDao();

    public abstract AppDao getAppDao();

    public abstract SpecialDao getSpecialDao();

    public abstract KeMuDao getKeMuDao();

    public abstract ListDao getListDao();

    public abstract ListQuestionRelationDao getListQuestionRelationDao();

    // The field is volatile, so a thread that sees it as non-null also sees the fully built
    // database.
    private volatile static QuestionBankDatabase instance;

    public static QuestionBankDatabase getInstance(Context c) {
        // The outer check skips locking once the instance is built; the inner check, under the
        // class lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (QuestionBankDatabase.class) {
                if (instance == null) {
                    // build does not open the file yet. On first open, Room copies the asset into
                    // a database named yjkgls if no such file exists, and this file is separate
                    // from the yjkgls.db file that DatabaseHelper writes.
                    instance = Room.databaseBuilder(c, QuestionBankDatabase.class, "yjkgls")
                            .createFromAsset("databases/yjkgls.db")
                            .build();
                }
            }
        }
        return instance;
    }

}
