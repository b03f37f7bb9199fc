/*
 * Holds the app's one Room database for user study data, reached through getInstance and the
 * abstract DAO getters, which Room implements. closeDatabase and openDatabase bracket any work on
 * the raw file. Close first so the connection releases the file, then open to build a new instance
 * over the replaced file. Callers must not keep an old instance across that pair, since it is
 * closed.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syrovik.question.jiankangguanlishi.database.business.room.dao.CollectRecordsDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.CollectionDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.ErrorRecordDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.MkQuestionDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.NoteRecordsDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.NotesDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.RecordsDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.CollectRecord;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.NoteRecord;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;

/**
 * 用户做题数据库（做题记录、错题、收藏、笔记、练习记录），可上传/下载同步
 */
@Database(entities = {Records.class, ErrorRecord.class, MkQuestion.class, Collect.class, CollectRecord.class, Note.class, NoteRecord.class},
        version = 1, exportSchema = false)
public abstract class BusinessDatabase extends RoomDatabase {

    public abstract RecordsDao getRecordsDao();

    public abstract ErrorRecordDao getErrorRecordDao();

    public abstract MkQuestionDao getMkQuestionDao();

    public abstract CollectionDao getCollectionDao();

    public abstract CollectRecordsDao getCollectRecordDao();

    public abstract NoteRecordsDao getNoteRecordDao();

    public abstract NotesDao getNotesDao();

    // Volatile so a thread that skips the lock in getInstance still sees a fully built instance.
    private volatile static BusinessDatabase instance;

    public static BusinessDatabase getInstance(Context context) {
        // The lock is taken only while no instance exists. The inner check stops two threads that
        // both saw null from building two instances.
        if (instance == null) {
            synchronized (BusinessDatabase.class) {
                if (instance == null) {
                    // Uses the application context so no activity is held. TRUNCATE journaling
                    // writes committed changes into the main file rather than a separate
                    // write-ahead log. Main-thread queries are allowed, so DAO calls from UI code
                    // do not throw.
                    instance = Room.databaseBuilder(context.getApplicationContext(), BusinessDatabase.class, "yjkgls_business.db")
                            // 单个数据库文件，便于上传/下载同步
                            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * 重新打开数据库（上传文件后）
     */
    public static void openDatabase(Context context) {
        // Builds a new instance only if closeDatabase cleared the old one; otherwise it does
        // nothing.
        getInstance(context);
    }

    /**
     * 关闭数据库（上传文件前）
     */
    public static void closeDatabase() {
        // Shares the lock with getInstance, so no instance is created while this one closes.
        // Clearing the field makes the next getInstance open the file again.
        synchronized (BusinessDatabase.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}
