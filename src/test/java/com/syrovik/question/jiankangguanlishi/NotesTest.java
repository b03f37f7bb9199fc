package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.NotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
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

    /** The page learns a new note's id from the database in the background; an edit made before that would add a second note. */
    static void noteKnown(AnswerQuestionActivity page) {
        waitUntil("the note's id on the page", () -> {
            try {
                Field noteId = AnswerQuestionActivity.class.getDeclaredField("noteId");
                noteId.setAccessible(true);
                return noteId.get(page) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void noteAddedShowsAndItsEditShowsAtOnce() {
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        NotesActivity add = note(a, "健康管理的三个步骤");
        assertEquals("添加笔记", text(add, R.id.tvTitleBarTitle));
        assertEquals("健康管理的三个步骤", text(a, R.id.tvQuestionAnswerNoteContent));
        String userId = PreferenceUtils.getInstance().getUserId();
        waitUntil("the note stored", () -> db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst().size() == 1);
        noteKnown(a);

        NotesActivity edit = note(a, "收集信息、评估风险、干预");
        assertEquals("修改笔记", text(edit, R.id.tvTitleBarTitle));
        assertEquals("收集信息、评估风险、干预", shadowOf(edit).getResultIntent().getStringExtra("questionNote"));
        assertEquals("收集信息、评估风险、干预", text(a, R.id.tvQuestionAnswerNoteContent));
        assertEquals("收集信息、评估风险、干预", db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst().get(0).content);

        // the next question, while a note of another question is stored: the first question's note is not taken for it
        swipe(a.findViewById(R.id.questionScroll), true);
        Note other = new Note();
        other.userId = Long.valueOf(userId);
        other.questionId = 5L;
        other.code = "jkgl30101";
        other.content = "第五题的笔记";
        db().getNotesDao().addNote(other).blockingAwait();
        long settled = System.currentTimeMillis() + 500;
        waitUntil("the notes looked up again", () -> System.currentTimeMillis() > settled);
        assertEquals("", text(a, R.id.tvQuestionAnswerNoteContent));
        note(a, "第二题的笔记");
        assertEquals("[1 收集信息、评估风险、干预, 2 第二题的笔记, 5 第五题的笔记]", db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst()
            .stream().map(n -> n.questionId + " " + n.content).sorted().collect(Collectors.toList()).toString());
    }
}
