/*
 * Holds one knowledge entry: a title, its content and the raw add time.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

data class KnowledgeBean(
        var title: String = "",
        // 内容
        var context: String = "",
        // 时间
        var rawAddTime: String = "",
)
