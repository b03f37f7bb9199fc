/*
 * Holds one entry of the user's course list: effective date, picture, type code, parent id, name
 * and intro, each defaulting to empty text.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

data class MyCourseBean(
        var effDate: String = "",
        var appHomePicUrl: String = "",
        var typeCode: String = "",
        var classParentId: String = "",
        // 课程名字
        var className: String = "",
        // 课程简介
        var introduce: String = "",
)
