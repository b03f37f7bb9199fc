/*
 * Receives the answer records of a saved daily practice set, stores the set's id on the activity
 * and asks the activity to load questions, passing along the full record list. When sourceType is
 * 2, only the ids of wrongly answered records are loaded, joined with commas into the shared
 * submitQuestionIds reference. Any other source type loads the set's full questionIds.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.atomic.AtomicReference

internal class AnswerQuestionActivitySavedEveryDayRecordsConsumer(
    private val activity: AnswerQuestionActivity,
    private val submitQuestionIds: AtomicReference<String?>,
    private val mkQuestion: MkQuestion
) : Consumer<List<Records>> {
    override fun accept(questionRecords: List<Records>) {
        if (activity.sourceType == 2) {
            val temp = ArrayList<Records>()
            var spQuestionIds = ""
            // 只保留答错的题目
            questionRecords.forEach {
                // An isRight value of 0 marks a wrong answer, so records 3 (0), 5 (1) and 7 (0)
                // build the string "3,7,".
                if (it.isRight == 0) {
                    spQuestionIds += ("${it.questionId},")
                    temp.add(it)
                }
            }
            // The trailing comma is cut before the ids are stored, so "3,7," is stored as "3,7".
            if (spQuestionIds.isNotEmpty()) {
                submitQuestionIds.set(spQuestionIds.substring(0, spQuestionIds.length - 1))
            }
            activity.mkQuestionId = mkQuestion.id
            activity.getEveryDayMkQuestionByCode(submitQuestionIds.get()!!, questionRecords)
        } else {
            activity.mkQuestionId = mkQuestion.id
            activity.getEveryDayMkQuestionByCode(mkQuestion.questionIds, questionRecords)
        }
    }
}
