package com.syrovik.question.jiankangguanlishi.entity

/**
 * 全部题的总数
 */
data class QuestionTotalBean(
		var totalNum: Int,
		var alreadyNum: Int,
		var rightNum: Int,
		var rightPercent: String)
