package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import questionbank.server.QuestionBankServer;

/**
 * Job 5: the server announces a newer question bank; 下载 downloads and unzips it. The last step (what=3) relaunches the app,
 * then calls Process.killProcess (Robolectric only records it) and System.exit(0), which would end the test JVM:
 * the test stops once that message is queued.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankUpdateTest {
    private static final String NEWER = "2027-03-01 08:00:00";

    @Test
    public void newerBankIsDownloadedAndUnzipped() throws Exception {
        QuestionBankServer server = AppTestSupport.beginBehindSignatureCheck();
        File db = File.createTempFile("yjkgls", ".db");
        Files.copy(Paths.get("src/main/assets/databases/yjkgls.db"), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SQLiteDatabase newer = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        newer.execSQL("update app set updateTime = ?", new Object[]{NEWER});
        newer.close();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("yjkgls.db"));
            out.write(Files.readAllBytes(db.toPath()));
        }
        server.publishQuestionBank(NEWER, "新增第二章试题", zip.toByteArray());
        try {
            Dialog download = startDownload();
            assertEquals("新增第二章试题", ((TextView) download.findViewById(R.id.tvUpdateMsg)).getText().toString());

            // one message at a time, until the unzip has queued what=3 for MainActivity's handler
            long end = System.currentTimeMillis() + 15000;
            while (!relaunchQueued() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Thread.sleep(5);
            }
            assertTrue(relaunchQueued());
            assertEquals(100, ((ProgressBar) download.findViewById(R.id.pbDownload)).getProgress());
            SQLiteDatabase installed = SQLiteDatabase.openDatabase(
                    RuntimeEnvironment.getApplication().getDatabasePath("yjkgls.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = installed.rawQuery("select updateTime from app", null)) {
                c.moveToFirst();
                assertEquals(NEWER, c.getString(0));
            }
            installed.close();
            shadowOf(Looper.getMainLooper().getQueue()).reset(); // what=3 is not run
        } finally {
            server.publishQuestionBank("2026-12-01 08:00:00", "", zip.toByteArray());
        }
    }

    /** An archive that does not unzip (cut short) closes the download dialog, which cannot be cancelled, and says so. */
    @Test
    public void brokenBankClosesTheDownloadDialog() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("broken.db"));
            byte[] data = new byte[65536];
            new Random(1).nextBytes(data);
            out.write(data);
        }
        assertEquals("题库解压失败", downloadFailing(Arrays.copyOf(zip.toByteArray(), zip.size() / 2)));
    }

    /** A download that fails (the archive is gone from the server) closes the download dialog and says so. */
    @Test
    public void failedDownloadClosesTheDownloadDialog() throws Exception {
        assertEquals("题库下载失败", downloadFailing(null));
    }

    /** The main screen started and 下载 tapped in its update dialog: the download dialog. */
    private static Dialog startDownload() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDownload).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** 下载 of a newer bank whose archive is the given one (none: missing on the server); the toast once the download dialog has closed. */
    private static String downloadFailing(byte[] zip) throws Exception {
        QuestionBankServer server = AppTestSupport.beginBehindSignatureCheck();
        server.publishQuestionBank(NEWER, "", zip == null ? new byte[0] : zip);
        if (zip == null) {
            Files.delete(((Path) ReflectionHelpers.getField(server, "dir")).resolve("files/questionbank/yjkgls.zip"));
        }
        try {
            Dialog download = startDownload();
            waitUntil("the download dialog closed", () -> !download.isShowing());
            return ShadowToast.getTextOfLatestToast();
        } finally {
            server.publishQuestionBank("2026-12-01 08:00:00", "", new byte[0]);
        }
    }

    private static boolean relaunchQueued() {
        synchronized (Looper.getMainLooper().getQueue()) {
            for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                 m = ReflectionHelpers.getField(m, "next")) {
                if (m.what == 3 && m.getTarget() != null && m.getTarget().getClass().getName().startsWith(MainActivity.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
