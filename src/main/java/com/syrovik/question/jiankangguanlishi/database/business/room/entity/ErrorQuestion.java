/*
 * Room entity, stored in a table named ErrorQuestion, that pairs a user with a question and that
 * question's path.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index("id"),
        @Index("userId"),
        @Index("questionId")})
public class ErrorQuestion {
    // The caller must set this before insert, because Room does not generate it here.
    @PrimaryKey
    @NonNull
    public Long id;
    /**
     * 用户id
     */
    public Long userId;
    /**
     * 此题所属的绝对路径
     */
    public String parentIdAll;
    /**
     * 此题的id
     */
    public Long questionId;
}
