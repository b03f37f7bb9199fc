/*
 * Room entity for the error_record table, with one row per recorded answer keyed by user and
 * question, holding the path, the user's answer and whether it was right.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "error_record", indices = {@Index("id"),
        @Index("code"),
        @Index("userId"),
        @Index("questionId")})
public class ErrorRecord {
    // An id of 0 tells Room to generate one on insert.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public long id;
    public String code;
    /**
     * 用户id
     */
    public Long userId;
    /**
     * 此题所属的绝对路径
     */
    public String parentIdAll;
    /**
     *  此题的id
     */
    public Long questionId;
    /**
     * 作答正确或错误
     */
    public int isRight;
    /**
     用户作答
     */
    public String userAnswer;
}
