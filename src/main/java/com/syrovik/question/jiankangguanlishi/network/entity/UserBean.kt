/*
 * Mutable data class holding one user's account and VIP status fields.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class UserBean(
    var token: String? = "",
    var nickName: String? = "",
    var phone: String = "",
    var id: String = "",
    var userName: String = "",
    var password: String? = "",
    var headImg: String? = "",
    var vipDueDateStr: String? = "",
    var isVip: Boolean = false,
    var typeCode: String = "",
    var userId: Long = 0
)
