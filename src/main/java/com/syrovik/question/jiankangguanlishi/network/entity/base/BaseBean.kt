package com.syrovik.question.jiankangguanlishi.network.entity.base

import com.syrovik.question.jiankangguanlishi.network.entity.KeMuCourseBean

/**
 * 自定义数据泛型类
 */
data class BaseBean<T>(
    var data: T,
    var code: Int,
    var message: String,
    var success: Boolean = false,
    var obj: KeMuCourseBean
)
