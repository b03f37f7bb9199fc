/*
 * Holds one course listing as network data: names, video count and length, teachers, prices,
 * sales, intro, picture and a bought flag.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * Every field has a default, so absent values read as empty text, null or false; prices and counts
 * stay text.
 */
data class KeMuCourseBean(
        // 课程名字
        var className: String = "",
        var classAsName: String = "",
        var classSubName: String = "",
        var videoTotalNumber: String = "",
        var strVideoTotalLength: String = "",
        // 当前的老师
        var videoTeacherDtoList: List<CourseTeacherBean>? = null,
        var price: String = "",
        var salePrice: String = "",
        var saleNum: String = "",
        var classParentId: String = "",
        var introduce: String = "",
        var appHomePicUrl: String = "",
        var isBuy: Boolean = false,
)
