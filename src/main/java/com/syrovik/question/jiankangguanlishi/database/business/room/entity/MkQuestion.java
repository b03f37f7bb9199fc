/*
 * Room entity for the mk_question table, where each row is one paper for a user: its name, path,
 * creation time, the list of question ids, and the counters for progress through it. The field
 * initializers make a new instance store 0 and an empty string instead of null in those columns.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "mk_question", indices = {@Index("id"),
        @Index("code"),
        @Index("userId"),
        @Index("parentIdAll"),
        @Index("itemName")})
public class MkQuestion {

    // When left at 0, the id is assigned by Room on insert.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public long id;
    public String code;

    /**
     * 用户id
     */
    public Long userId;
    /**
     * 模考所属的绝对路径
     */
    public String parentIdAll;
    /**
     * 模考名字
     */
    public String itemName;
    /**
     * 是否已交卷
     */
    public int isSubmit = 0;
    /**
     * 生成时间
     */
    public String addTime;
    /**
     * 题目id集合（以，分割）
     */
    public String questionIds = "";
    /**
     *试题总数
     */
    public int totalNum = 0;
    /**
     * 已作数量
     */
    public int alreadyNum = 0;
    /**
     * 答题序号
     */
    public int serialNumber = 0;

}
