/*
 * Holds one course record whose fourClassifyIdDtoList nests CourseOutlineBean entries, each
 * carrying its own CourseBean list.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * The list has no default, so every construction must pass it, possibly null.
 */
data class CourseDetailBean(
    var id: Int = 0,
    var appCode: String = "",
    var versionNo: String = "",
    var classId: String = "",
    var threeClassifyId: String = "",
    var threeClassifyName: String = "",
    var fourClassifyIdDtoList: List<CourseOutlineBean>?
)
