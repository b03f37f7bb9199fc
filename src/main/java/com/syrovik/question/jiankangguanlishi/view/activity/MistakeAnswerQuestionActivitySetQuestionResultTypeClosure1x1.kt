package com.syrovik.question.jiankangguanlishi.view.activity

import com.google.gson.reflect.TypeToken
import com.syrovik.question.jiankangguanlishi.entity.QuestionOptionBean

class MistakeAnswerQuestionActivitySetQuestionResultTypeClosure1x1:TypeToken<List<QuestionOptionBean>>()
