/*
 * Checks that the home page takes its banners from the server and shows them in one carousel. It
 * sets a subject in the preferences, builds MainActivity and waits until the BannerAdapter inside
 * the home list's ConcatAdapter has data. It then compares the titles and an image URL, taps the
 * first page, and expects MemberCenterActivity to be requested.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MemberCenterActivity;
import com.syrovik.question.jiankangguanlishi.view.adapter.BannerAdapter;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import questionbank.server.QuestionBankServer;

/** Job 8's banner: the home page shows the server's banners in one carousel; a tap opens the member centre. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void homeBannerFromTheServer() {
        QuestionBankServer server = AppTestSupport.beginBehindSignatureCheck();
        // The subject codes are written straight into the preferences, in place of the choice that
        // firstRunChoosing goes through.
        PreferenceUtils.getInstance().setDefaultFirstTypeCode("jkgl");
        PreferenceUtils.getInstance().setDefaultTypeCode("jkgl3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rvHomePage);
        // The cast relies on the banner adapter being at index 1 among the ConcatAdapter's
        // adapters.
        BannerAdapter banners = (BannerAdapter) ((ConcatAdapter) home.getAdapter()).getAdapters().get(1);
        waitUntil("the banners", () -> banners.getData().size() > 0);
        assertEquals("开通会员 解锁全部题目", banners.getData().get(0).getTitle());
        assertEquals("模拟考试 限时冲刺", banners.getData().get(1).getTitle());
        // The expected URL is built from server.url(), so it holds whatever port the server was
        // started on.
        assertEquals(server.url() + "files/banner/2.png", banners.getData().get(1).getImageUrl());

        Banner<?, ?> banner = main.findViewById(R.id.bannerItemHomePage);
        // The adapter has a single item holding the whole carousel, while the Banner itself pages
        // through the two banners.
        assertEquals(1, banners.getItemCount());
        assertEquals(2, banner.getRealCount());
        // ViewPager2's first child is its internal RecyclerView, and child 0 of that is a page
        // that is currently laid out.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
