/*
 * Mutable data class describing one VIP plan.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * All properties have defaults, and vipPrice is stored as a String.
 */
data class VipBean(
    var id: Int = 0,
    var accessToken: String? = "",
    var versionNo: String? = "",
    var vipId: String = "",
    var vipMonth: Int = 0,
    var vipPrice: String = "",
    var defSelect: String? = ""
)
