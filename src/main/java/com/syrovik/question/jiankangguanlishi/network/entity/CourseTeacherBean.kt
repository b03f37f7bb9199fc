/*
 * Holds one teacher record in which every field is a nullable String that defaults to empty.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * Any field may still be set to null, so readers must handle both null and empty strings.
 */
data class CourseTeacherBean(
    var teacherName: String? = "",
    var id: String? = "",
    var teacherLabel: String? = "",
    var introduce: String? = "",
    var appCode: String? = "",
    var versionNo: String? = "",
    var teacherImg: String? = "",
    var teacherId: String? = "",
)
