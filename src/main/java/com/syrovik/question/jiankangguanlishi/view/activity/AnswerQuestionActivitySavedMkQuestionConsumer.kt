/*
 * Takes a loaded saved practice set and stores its comma-joined questionIds in the shared
 * submitQuestionIds reference and on the activity. It then asks the activity to load those
 * questions, together with the record list given at construction.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.atomic.AtomicReference

internal class AnswerQuestionActivitySavedMkQuestionConsumer(
    private val submitQuestionIds: AtomicReference<String?>,
    private val activity: AnswerQuestionActivity,
    private val recordList: List<Records>
) :
    Consumer<MkQuestion> {
    override fun accept(mkQuestion: MkQuestion) {
        submitQuestionIds.set(mkQuestion.questionIds)
        activity.mkQuestionIdQids = submitQuestionIds.get()!!
        activity.getMkQuestionByCode(submitQuestionIds.get()!!,recordList)
    }
}
