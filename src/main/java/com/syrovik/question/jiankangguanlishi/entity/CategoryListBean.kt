/*
 * Plain data holder for one category entry, and every field must be passed because none has a
 * default.
 */
package com.syrovik.question.jiankangguanlishi.entity

data class CategoryListBean(var code: String,var title:String, var parentId: String,
                            var typeCode:String,
                            var typeId:String,
                            var flag: Int,
                            var subjectNum: Int) {

}
