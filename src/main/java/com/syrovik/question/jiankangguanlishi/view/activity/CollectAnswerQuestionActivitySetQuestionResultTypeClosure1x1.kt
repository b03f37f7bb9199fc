package com.syrovik.question.jiankangguanlishi.view.activity

import com.google.gson.reflect.TypeToken
import com.syrovik.question.jiankangguanlishi.entity.QuestionOptionBean

class CollectAnswerQuestionActivitySetQuestionResultTypeClosure1x1 internal constructor() : TypeToken<List<QuestionOptionBean>>() {
}
