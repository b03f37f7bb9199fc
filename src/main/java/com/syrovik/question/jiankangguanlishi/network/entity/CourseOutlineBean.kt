/*
 * Describes one outline entry under a threeClassifyId, grouping CourseBean items in
 * dictVideoInfoIdDtoList.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * dictVideoInfoIdDtoList has no default, so it must always be supplied, possibly as null.
 */
data class CourseOutlineBean(
    var id: Int = 0,
    var appCode: String = "",
    var versionNo: String = "",
    var threeClassifyId: String = "",
    var fourClassifyId: String = "",
    var fourClassifyName: String = "",
    var dictVideoInfoIdDtoList: List<CourseBean>?
)
