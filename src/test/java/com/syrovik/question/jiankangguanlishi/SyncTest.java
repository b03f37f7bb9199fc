/*
 * Checks 同步数据 against the test server. One answer record is written through the DAO, the sync
 * dialog's 上传云端 is used, and the server's copy, fetched over HTTP, must match the local database
 * file byte for byte. Local records are then cleared and 云端下载 is used. The file must come back
 * identical, and a freshly fetched DAO must read the answer again. A user who never uploaded gets
 * 下载失败 once the progress dialog closes. Each test logs in as its own phone number, so the server
 * files of the two tests stay apart.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase;
import com.syrovik.question.jiankangguanlishi.database.business.room.dao.RecordsDao;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import questionbank.server.QuestionBankServer;

/** Job 33: 同步数据 uploads databases/yjkgls_business.db; 云端下载 brings it back over the local one. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Test
    public void uploadThenDownload() throws Exception {
        QuestionBankServer server = AppTestSupport.beginBehindSignatureCheck();
        UserBean user = AppTestSupport.logIn("13900000601", false);
        Application app = RuntimeEnvironment.getApplication();
        String userId = user.getId();
        // A single known answer, so the restored row can be checked field by field after the round
        // trip.
        Records answer = new Records();
        answer.code = "jkgl30101";
        answer.userId = Long.valueOf(userId);
        answer.questionId = 3L;
        answer.isRight = 1;
        answer.userAnswer = "B";
        // blockingAwait makes the insert finish before the file is uploaded.
        BusinessDatabase.getInstance(app).getRecordsDao().generateQuestionRecord(answer).blockingAwait();

        MainActivity main = AppTestSupport.openMyTab();
        main.findViewById(R.id.itemViewSynchronized).performClick();
        choose(DialogInterface.BUTTON_POSITIVE); // 上传云端
        waitUntil("the upload", () -> "上传完成".equals(ShadowToast.getTextOfLatestToast()));
        // The local file is read only after the 上传完成 toast, so the comparison covers what was
        // sent.
        byte[] local = Files.readAllBytes(app.getDatabasePath("yjkgls_business.db").toPath());
        byte[] uploaded;
        // The server keeps the upload under the user id followed by a fixed file name, and it is
        // fetched directly to compare the bytes.
        try (InputStream in = new URL(server.url() + "files/usersync/" + userId + "yjkglsnurseBusiness.db").openStream()) {
            uploaded = in.readAllBytes();
        }
        assertArrayEquals(local, uploaded);

        RecordsDao records = BusinessDatabase.getInstance(app).getRecordsDao();
        // Clearing local records means anything read later has to come from the download.
        records.removeAllRecord();
        // Zero rows confirms the clear took effect before the download starts.
        assertEquals(0, records.getQuestionListByItemCode(userId, "jkgl3").blockingFirst().size());
        main.findViewById(R.id.itemViewSynchronized).performClick();
        choose(DialogInterface.BUTTON_NEGATIVE); // 云端下载
        // The download is judged done when its dialog closes, not by a toast.
        waitUntil("the download", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(uploaded, Files.readAllBytes(app.getDatabasePath("yjkgls_business.db").toPath()));
        // The DAO is fetched again from getInstance after the file is replaced, rather than
        // reusing the one from before.
        records = BusinessDatabase.getInstance(app).getRecordsDao();
        Records back = records.getQuestionListByItemCode(userId, "jkgl3").blockingFirst().get(0);
        assertEquals("B", back.userAnswer);
        assertEquals(Long.valueOf(3), back.questionId);
    }

    /** Nothing uploaded yet: 云端下载 fails, its progress dialog closes and says so. */
    @Test
    public void downloadWithoutUpload() {
        // A fresh login with its own number that has nothing on the server yet.
        AppTestSupport.beginBehindSignatureCheck();
        AppTestSupport.logIn("13900000602", false);
        MainActivity main = AppTestSupport.openMyTab();
        main.findViewById(R.id.itemViewSynchronized).performClick();
        choose(DialogInterface.BUTTON_NEGATIVE); // 云端下载
        // A closed dialog alone does not mean success here. The toast must say 下载失败.
        waitUntil("the failed download", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps a button of the latest dialog, which must be an AndroidX AlertDialog. Positive is 上传云端
     * and negative is 云端下载.
     */
    private static void choose(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }
}
