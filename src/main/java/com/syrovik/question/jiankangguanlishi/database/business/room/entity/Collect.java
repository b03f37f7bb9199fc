/*
 * Room entity for the question_collect table: each row links a user to a question, with that
 * question's path and the time it was added, indexed on user, question and time.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "question_collect", indices = {@Index("userId"),
        @Index("questionId"),
        @Index("rawAddTime")})
public class Collect {
    // When the id is left at 0, Room generates one on insert.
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
     * 题目id
     */
    public Long questionId;

    /**
     * 添加时间
     */
    public String rawAddTime;
}
