/*
 * These tests drive the ad classes through their static entry points, the way the game's scripts
 * call them, and check the static fields that hold the loaded ads and the toasts shown. The SDK
 * classes on the test classpath answer every load, render and show through a post to the main
 * looper. Each call is therefore followed by idle() before anything is checked. start() resets all
 * shared static state and the SDK's fill and interactionType settings, then starts
 * UnityPlayerActivity, whose onCreate sets up the three ad classes.
 */
package sdk.maneger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ad jobs, driven as the game's scripts drive them, with the main Looper run after each call. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    /** Every toast shown so far, in order. */
    static List<String> toasts() {
        // Collects every toast's text, oldest first, from Robolectric's record of the
        // application's shown toasts.
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toast has no getter for text set by makeText, so the text is read from the shadow's
            // private field named text.
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        return texts;
    }

    /**
     * Runs every queued main-looper task, including the SDK's posted answers; without this, no
     * load or show callback would run before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        // The ad classes keep their state in static fields, which outlive one test.
        UnityPlayerActivity.activity = null;
        // Loaded ads, the banner container and the download-toast flags would otherwise carry over
        // from the previous test's calls.
        Video_AD.mttFullVideoAd = null;
        Video_AD.mBannerContainer = null;
        Video_AD.mHasShowDownloadActive = false;
        RewardVideo_AD.mttRewardVideoAd = null;
        RewardVideo_AD.SelectID = 0;
        RewardVideo_AD.mHasShowDownloadActive = false;
        InteractionExpressActivity.mTTAd = null;
        InteractionExpressActivity.SelectID = 0;
        // Tests switch fill off and change interactionType; both are static, so they are restored
        // here before the activity starts.
        TTAdSdk.fill = true;
        TTAdSdk.interactionType = 0;
        // setup() runs onCreate, which stores the activity and calls the three init methods;
        // idle() then delivers their load answers.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
    }

    /**
     * Starting the activity alone is expected to leave both video ads loaded, each from its first
     * slot.
     */
    @Test
    public void startLoadsBothVideoAds() {
        assertNotNull(UnityPlayerActivity.activity);
        assertEquals("945024297", Video_AD.mttFullVideoAd.adSlot.getCodeId());
        assertEquals("945024374", RewardVideo_AD.mttRewardVideoAd.adSlot.getCodeId());
        assertTrue(toasts().containsAll(List.of("FullVideoAd loaded", "rewardVideoAd loaded")));
    }

    @Test
    public void fullScreenShowsHeldAdOnceThenReloads() {
        TTFullScreenVideoAd held = Video_AD.mttFullVideoAd;
        Video_AD.showvido();
        // showvido is expected to clear the held ad at once, before any callback has run, so the
        // same ad cannot be shown twice.
        assertNull(Video_AD.mttFullVideoAd);
        idle();
        // After idle, the ad is shown exactly once and closed, and a fresh ad from the same slot
        // replaces the one shown.
        assertEquals(1, Collections.frequency(toasts(), "FullVideoAd show"));
        assertTrue(toasts().contains("FullVideoAd close"));
        assertNotSame(held, Video_AD.mttFullVideoAd);
        assertEquals("945024297", Video_AD.mttFullVideoAd.adSlot.getCodeId());

        // With no ad held, showvido is expected to load one instead of showing, with "loaded"
        // toasted before "video cached".
        Video_AD.mttFullVideoAd = null;
        int before = toasts().size();
        Video_AD.showvido();
        idle();
        assertEquals(List.of("FullVideoAd loaded", "FullVideoAd video cached"),
                toasts().subList(before, toasts().size()));
        assertNotNull(Video_AD.mttFullVideoAd);

        // With fill off, the load fails, and the error's message is expected as the last toast.
        TTAdSdk.fill = false;
        Video_AD.showvido();
        idle();
        assertEquals(TTAdSdk.NO_FILL_MESSAGE, toasts().get(toasts().size() - 1));
    }

    @Test
    public void rewardAlternatesSlotsAndVerifiesReward() {
        // Start loaded slot 945024374, so the first SelectIDLoad moves to 945024380 and the second
        // moves back to 945024374.
        RewardVideo_AD.SelectIDLoad();
        idle();
        assertEquals("945024380", RewardVideo_AD.mttRewardVideoAd.adSlot.getCodeId());
        RewardVideo_AD.SelectIDLoad();
        idle();
        assertEquals("945024374", RewardVideo_AD.mttRewardVideoAd.adSlot.getCodeId());

        RewardVideo_AD.showvido();
        idle();
        // The SDK echoes the slot's reward on a show, so amount 3 and the coin name come from the
        // slot that RewardVideo_AD builds.
        assertTrue(toasts().contains("verify:true amount:3 name:金币"));

        RewardVideo_AD.mttRewardVideoAd = null;
        // SelectID 2 is outside the two values the alternation uses, and the test expects no ad to
        // be loaded for it.
        RewardVideo_AD.SelectID = 2;
        RewardVideo_AD.SelectIDLoad();
        idle();
        assertNull(RewardVideo_AD.mttRewardVideoAd);
    }

    @Test
    public void interstitialRotatesSlotsAndShowsRenderedAd() {
        // Four calls over three slots: the fourth wraps back to 945024360. Each load is expected
        // to render and then show, toasting in that order.
        for (String slot : new String[]{"945024360", "945024364", "945024366", "945024360"}) {
            int before = toasts().size();
            InteractionExpressActivity.SelectID();
            idle();
            assertEquals(slot, InteractionExpressActivity.mTTAd.adSlot.getCodeId());
            assertEquals(List.of("渲染成功", "广告展示"), toasts().subList(before, toasts().size()));
        }
        // Showing the interstitial is expected to set both show-when-locked and turn-screen-on on
        // the activity's window; other flags are ignored by the mask.
        int flags = UnityPlayerActivity.activity.getWindow().getAttributes().flags;
        int wanted = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        assertEquals(wanted, flags & wanted);
        // With the default interaction type of 0, which is not a download, no download listener is
        // attached.
        assertNull(InteractionExpressActivity.mTTAd.downloadListener);

        InteractionExpressActivity.mTTAd = null;
        // SelectID 3 lies beyond the three rotated slots, and the test expects no ad to be loaded
        // for it.
        InteractionExpressActivity.SelectID = 3;
        InteractionExpressActivity.SelectID();
        idle();
        assertNull(InteractionExpressActivity.mTTAd);
    }

    @Test
    public void interstitialDownloadAdAndLoadError() {
        // With a download interaction type, a download listener is attached. A failed load is
        // toasted as "load error : code, message".
        TTAdSdk.interactionType = TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        InteractionExpressActivity.SelectID();
        idle();
        assertNotNull(InteractionExpressActivity.mTTAd.downloadListener);

        TTAdSdk.fill = false;
        InteractionExpressActivity.SelectID();
        idle();
        assertEquals("load error : " + TTAdSdk.NO_FILL + ", " + TTAdSdk.NO_FILL_MESSAGE,
                toasts().get(toasts().size() - 1));
    }

    @Test
    public void bannerContainerHoldsOneBannerUntilDislikeOrError() {
        // The banner container is expected to be added to the content view once and reused, so two
        // calls add one child of 600 by 257 holding one banner.
        ViewGroup content = UnityPlayerActivity.activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        Video_AD.onShowRewardVideo();
        idle();
        Video_AD.onShowRewardVideo();
        idle();
        assertEquals(children + 1, content.getChildCount());
        assertSame(Video_AD.mBannerContainer, content.getChildAt(children));
        assertEquals(600, Video_AD.mBannerContainer.getLayoutParams().width);
        assertEquals(257, Video_AD.mBannerContainer.getLayoutParams().height);
        assertEquals(1, Video_AD.mBannerContainer.getChildCount());
        assertEquals("广告展示", toasts().get(toasts().size() - 1));

        View banner = Video_AD.mBannerContainer.getChildAt(0);
        ((TTBannerAd) banner.getTag()).dislikeCallback.onSelected(0, "不感兴趣");
        assertEquals("点击 不感兴趣", toasts().get(toasts().size() - 1));
        assertEquals(0, Video_AD.mBannerContainer.getChildCount());

        // A load error after a successful load is expected to empty the container as well.
        Video_AD.onShowRewardVideo();
        idle();
        TTAdSdk.fill = false;
        Video_AD.onShowRewardVideo();
        idle();
        assertEquals(0, Video_AD.mBannerContainer.getChildCount());
    }

    @Test
    public void screenSizeIsTheDisplays() {
        DisplayMetrics dm = UnityPlayerActivity.activity.getResources().getDisplayMetrics();
        for (int[] size : new int[][]{
                {Video_AD.getScreenWidth(), Video_AD.getScreenHeight()},
                {RewardVideo_AD.getScreenWidth(), RewardVideo_AD.getScreenHeight()},
                {InteractionExpressActivity.getScreenWidth(), InteractionExpressActivity.getScreenHeight()}}) {
            assertEquals(dm.widthPixels, size[0]);
            assertEquals(dm.heightPixels, size[1]);
        }
    }

    @Test
    public void downloadingToastShowsOnceUntilIdle() {
        TTRewardVideoAd ad = RewardVideo_AD.mttRewardVideoAd;
        ad.downloadListener.onDownloadActive(100, 10, "a.apk", "a");
        ad.downloadListener.onDownloadActive(100, 20, "a.apk", "a");
        assertEquals(1, Collections.frequency(toasts(), "下载中，点击下载区域暂停"));
        ad.downloadListener.onIdle();
        ad.downloadListener.onDownloadActive(100, 30, "a.apk", "a");
        assertEquals(2, Collections.frequency(toasts(), "下载中，点击下载区域暂停"));
    }
}
