/*
 * Serializable holder of a type code plus a nullable description, parent id and app code.
 */
package com.syrovik.question.jiankangguanlishi.entity

import java.io.Serializable

data class KeMuBean(var typeCode: String = "", var typeDesc: String? = "", var parentId: String? = "", var appCode: String? = "")
    : Serializable {

}
