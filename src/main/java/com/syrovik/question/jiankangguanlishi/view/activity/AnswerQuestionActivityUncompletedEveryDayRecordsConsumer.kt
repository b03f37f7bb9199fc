/*
 * Resumes an unfinished daily practice: it takes the first set in the list, stores that set's id
 * on the activity and loads its questions with the incoming answer records. The list must not be
 * empty, because indexing [0] on an empty list throws.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records

import io.reactivex.rxjava3.functions.Consumer

internal class AnswerQuestionActivityUncompletedEveryDayRecordsConsumer(
    private val activity: AnswerQuestionActivity,
    private val mkQuestionList: List<MkQuestion>
) : Consumer<List<Records>> {
    override fun accept(questionRecords: List<Records>) {
        activity.mkQuestionId = mkQuestionList[0].id
        activity.getEveryDayMkQuestionByCode(mkQuestionList[0].questionIds, questionRecords)
    }
}
