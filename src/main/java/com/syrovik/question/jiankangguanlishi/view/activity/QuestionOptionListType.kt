/*
 * Holds the generic type List<QuestionOptionBean> for Gson deserialization.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.google.gson.reflect.TypeToken
import com.syrovik.question.jiankangguanlishi.entity.QuestionOptionBean

class QuestionOptionListType:TypeToken<List<QuestionOptionBean>>()
