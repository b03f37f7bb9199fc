package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * 课程视频的信息
 */
data class CourseBean(
		var id: Int = 0,
		var appCode: String = "",
		var versionNo: String = "",
		var videoPackageId: String = "",
		var dictVideoInfoId: String = "",
		var sort: Int = 0,
		var videoLength: Int = 0,
		var videoHms: String = "",
		var videoName: String = "",
		var videoSize: String = "",
		var videoUrl: String = "",
		var isBuy: Boolean = false,
		var teacherId: String = ""

)
