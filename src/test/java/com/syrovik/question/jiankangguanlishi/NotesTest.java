package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.NotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.stream.Collectors;

/** Job 18: 添加笔记 on an answer page saves a note that shows on the question; editing it shows the new text at once. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    /** 添加笔记 tapped, the text written and saved; the page gets what NotesActivity hands back. Returns the note page. */
    static NotesActivity note(Activity page, String content) {
        page.findViewById(R.id.tvQuestionAnswerAddNote).performClick();
        Intent asked = shadowOf(page).getNextStartedActivity();
        NotesActivity n = Robolectric.buildActivity(NotesActivity.class, asked).setup().get();
        ((EditText) n.findViewById(R.id.etAddNotesContent)).setText(content);
        n.findViewById(R.id.btnAddNotesSubmit).performClick();
        waitUntil("the note saved", n::isFinishing);
        ShadowActivity shown = shadowOf(n);
        shadowOf(page).receiveResult(asked, shown.getResultCode(), shown.getResultIntent());
        return n;
    }

    @Test
    public void noteAddedShowsAndItsEditShowsAtOnce() {
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        NotesActivity add = note(a, "健康管理的三个步骤");
        assertEquals("添加笔记", text(add, R.id.tvTitleBarTitle));
        assertEquals("健康管理的三个步骤", text(a, R.id.tvQuestionAnswerNoteContent));
        String userId = PreferenceUtils.getInstance().getUserId();
        waitUntil("the note stored", () -> db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst().size() == 1);

        NotesActivity edit = note(a, "收集信息、评估风险、干预");
        assertEquals("修改笔记", text(edit, R.id.tvTitleBarTitle));
        assertEquals("收集信息、评估风险、干预", shadowOf(edit).getResultIntent().getStringExtra("questionNote"));
        assertEquals("收集信息、评估风险、干预", text(a, R.id.tvQuestionAnswerNoteContent));
        assertEquals("收集信息、评估风险、干预", db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst().get(0).content);

        // the next question's note, added then edited: the first question's note stays as it is
        swipe(a.findViewById(R.id.questionScroll), true);
        note(a, "第二题的笔记");
        note(a, "第二题的笔记，改过");
        assertEquals("[1 收集信息、评估风险、干预, 2 第二题的笔记，改过]", db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst()
            .stream().map(n -> n.questionId + " " + n.content).sorted().collect(Collectors.toList()).toString());
    }
}
