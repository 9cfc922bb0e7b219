/*
 * Loads full-screen video ads from the ad SDK from one fixed slot id and keeps one ready in
 * mttFullVideoAd for showvido(). init() creates mTTAdNative and starts the first load. showvido()
 * plays the stored ad once and clears it, or loads if nothing is ready. The ad's bar-click, close,
 * complete and skip callbacks each call load() again. onShowRewardVideo() instead loads a banner
 * into a container view added once to the activity, replacing mTTAdNative and setting mContext for
 * its toasts. bindDownloadListener() attaches toast-only download callbacks to that banner.
 */
package sdk.maneger;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class Video_AD {

    /**
     * Created in init() and replaced by onShowRewardVideo(); loadvidio() uses whichever was
     * created last, so init() or onShowRewardVideo() must have run first.
     */
    public static TTAdNative mTTAdNative;
    /**
     * Assigned only in onShowRewardVideo(); the banner listeners use it as their toast context.
     */
    public static Context mContext;
    public static boolean mHasShowDownloadActive = false;
    public static Button mButtonDownload;
    /**
     * Created and attached to the activity on the first onShowRewardVideo() call, then reused, so
     * the activity only ever gets one such container from this class.
     */
    public static RelativeLayout mBannerContainer;


    /**
     * Permission request and native creation come before load() because loadvidio() dereferences
     * mTTAdNative.
     */
    public static void init() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdManagerHolder.get().requestPermissionIfNecessary(UnityPlayerActivity.activity);
        mTTAdNative = ttAdManager.createAdNative(UnityPlayerActivity.activity);

        load();

   }

    public static void load() {
        // Unlike the rewarded class there is no rotation: every request uses this one id with
        // orientation value 2.
        loadvidio("945024297",2 );
    }


    /**
     * Holds at most one loaded, unshown full-screen ad; null means a load is needed.
     */
    public static TTFullScreenVideoAd  mttFullVideoAd;
    /**
     * Non-blocking: with no ad ready it only starts a load and shows nothing on this call.
     */
    public  static void  showvido(){
        if(mttFullVideoAd!=null)
        {

            Log.e("oppenADS_VIDEO","null");

            //在获取到广告后展示
            mttFullVideoAd.showFullScreenVideoAd(UnityPlayerActivity.activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Clearing the field prevents a second show of the same ad; the callbacks below load
            // the replacement.
            mttFullVideoAd = null;
        }
        else
        {
            Log.e("oppenADS_VIDEO","load");
            load();

        }
    }



    public  static void  loadvidio(String codeId, int orientation){

        // Unlike the rewarded request, this slot carries no reward or user fields, only id,
        // deep-link support, image size and orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation) //期望视频的播放方向
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // Errors only toast; the field stays as it was, so a later showvido() retries the
                // load.
                TToast.show(UnityPlayerActivity.activity, message);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                TToast.show(UnityPlayerActivity.activity, "FullVideoAd loaded");
                // A newer load result replaces an older unshown one, so when several loads are in
                // flight the last callback wins.
                mttFullVideoAd=  ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.show(UnityPlayerActivity.activity, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(UnityPlayerActivity.activity, "FullVideoAd bar click");
                        // A click on the video bar already triggers a reload, so a click followed
                        // by close can start two requests for the same id.
                        load();
                    }

                    @Override
                    public void onAdClose() {
                        TToast.show(UnityPlayerActivity.activity, "FullVideoAd close");
                        // Close, complete and skip each reload too; for example a video watched to
                        // the end and then closed starts two loads, and the second result to
                        // arrive is the one stored.
                        load();
                    }

                    @Override
                    public void onVideoComplete() {
                        TToast.show(UnityPlayerActivity.activity, "FullVideoAd complete");
                        load();
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(UnityPlayerActivity.activity, "FullVideoAd skipped");
                        load();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                TToast.show(UnityPlayerActivity.activity, "FullVideoAd video cached");
            }

        });
    }

    /**
     * Both screen helpers read pixel sizes from the default display of
     * UnityPlayerActivity.activity and require that activity to exist.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) UnityPlayerActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) UnityPlayerActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }




    /**
     * Loads and displays a banner ad, not a video: the banner view goes into mBannerContainer, and
     * the dislike and download callbacks are attached to it.
     */
    public static void onShowRewardVideo() {
        mContext = UnityPlayerActivity.activity;
        // Replacing mTTAdNative here also changes the object that later full-screen loads use.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(UnityPlayerActivity.activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(UnityPlayerActivity.activity);
        // The null check makes repeated calls reuse the existing container instead of stacking new
        // views on the activity.
        if (mBannerContainer == null) {

            mBannerContainer = new RelativeLayout(UnityPlayerActivity.activity);
            // The container is fixed at 600 by 257 pixels and centred horizontally, matching the
            // image size requested in the slot below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(600, 257, Gravity.CENTER_HORIZONTAL);
            UnityPlayerActivity.activity.addContentView(mBannerContainer, layoutParams);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("932860982")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();

        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {

                // A failed load empties the container, so any earlier banner disappears rather
                // than staying stale.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A null ad or null view returns before the container is touched, leaving any
                // earlier banner on screen.
                if (ad == null) {
                    return;
                }

                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Clearing before adding keeps at most one banner view in the container after each
                // successful load.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);

                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        TToast.show(mContext, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TToast.show(mContext, "广告展示");
                    }


                });
                // Download callbacks are attached to every banner; nothing here checks the
                // interaction type first.
                bindDownloadListener(ad);
                // Picking a dislike reason empties the container; cancelling leaves the banner in
                // place.
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        TToast.show(mContext, "点击 " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        mBannerContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        TToast.show(mContext, "点击取消 ");
                    }
                });
            }
        });

    }



    /**
     * Nothing in this class resets mHasShowDownloadActive, so after its first set the
     * "downloading" toast here is skipped unless other code clears the public field.
     */
    public static void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(UnityPlayerActivity.activity, "点击图片开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (mHasShowDownloadActive == false) {
                    mHasShowDownloadActive = true;
                    TToast.show(UnityPlayerActivity.activity, "下载中，点击图片暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "下载暂停，点击图片继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "下载失败，点击图片重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "点击图片安装", Toast.LENGTH_LONG);
            }
        });
    }

}
