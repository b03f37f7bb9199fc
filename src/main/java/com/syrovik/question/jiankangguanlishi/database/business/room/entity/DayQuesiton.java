/*
 * Room entity whose table takes the class name, since no tableName is given; each row ties a user
 * and a question to an integer dayId.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index("id"),
        @Index("code"),
        @Index("userId"),
        @Index("dayId"),
        @Index("questionId"),
})
public class DayQuesiton {
    // The id is not generated, so callers must set a unique value before insert.
    @PrimaryKey
    @NonNull
    public Long id;
    public String code;

    /**
     * 用户id
     */
    public Long userId;
    public int dayId;
    /**
     *题目id
     */
    public Long questionId;
}
