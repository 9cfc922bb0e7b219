/*
 * Loads rewarded video ads from the ad SDK and keeps one ready in mttRewardVideoAd for showvido()
 * to play. init() and every reload go through SelectIDLoad(), which recreates mTTAdNative and
 * alternates between two slot ids before calling loadvidio() via load(). showvido() plays the
 * stored ad once and clears the field, or starts a load if none is ready. Closing, completing or
 * skipping a video starts the next load, so an ad is usually waiting for the following call.
 * bindDownloadListener() is a separate helper for banner ads that shares the download-toast flag
 * with the rewarded-ad listener.
 */
package sdk.maneger;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideo_AD {

    public static TTAdNative mTTAdNative;
    public static Context mContext;
    /**
     * Shared by the rewarded-ad download listener and bindDownloadListener(). Only the rewarded
     * listener's onIdle clears it, which lets the "downloading" toast appear again for a later
     * download.
     */
    public static boolean mHasShowDownloadActive = false;
    public static Button mButtonDownload;
    public static RelativeLayout mBannerContainer;
    /**
     * Alternation cursor for SelectIDLoad(): 0 loads the first id, 1 loads the second, and each
     * call flips it. Values other than 0 or 1 make SelectIDLoad() load nothing.
     */
    public static int SelectID=0;

    /**
     * Prepares the first ad, so showvido() normally finds one ready after the load callback has
     * arrived.
     */
    public  static void init(){


        SelectIDLoad();
    }
    public static  void  load(String codeId) {
        // Every rewarded request goes out with the fixed orientation value 2.
        loadvidio(codeId,2);
    }

    /**
     * Recreates mTTAdNative before each request, so loadvidio() always uses a native object made
     * from the current activity.
     */
    public static void SelectIDLoad() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdManagerHolder.get().requestPermissionIfNecessary(UnityPlayerActivity.activity);
        mTTAdNative = ttAdManager.createAdNative(UnityPlayerActivity.activity);

        // 轮流使用两个广告位
        if (SelectID==0) {
            // With the cursor at 0, calls go: first id (cursor becomes 1), second id (cursor
            // becomes 0), first id again, and so on.
            SelectID =1;
            load("945024374");

        } else if (SelectID==1) {
            SelectID =0;
            load("945024380");


        }
  }


    /**
     * Holds at most one loaded ad that has not been shown; null means nothing is ready.
     */
    public static TTRewardVideoAd  mttRewardVideoAd;
    /**
     * Non-blocking: if no ad is ready it only starts a load, and the caller must call again later
     * to see a video.
     */
    public  static void  showvido(){
        if(mttRewardVideoAd!=null)
        {

            Log.e("oppenADS_VIDEO","null");
            //在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(UnityPlayerActivity.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Clearing the field ensures the same ad is never played twice; the next showvido()
            // before a reload arrives will start another load instead.
            mttRewardVideoAd = null;
        }
        else
        {
            Log.e("oppenADS_VIDEO","load");
            SelectIDLoad();

        }
    }



    public  static void  loadvidio(String codeId, int orientation){

        // The reward name, amount 3, user id and media extra are sent with the request; here they
        // come back only through onRewardVerify, which just displays them.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // Errors only produce a toast; mttRewardVideoAd is not touched, so a later
                // showvido() still finds it null and requests again.
                TToast.show(UnityPlayerActivity.activity, message);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                TToast.show(UnityPlayerActivity.activity, "rewardVideoAd loaded");
                // Any previous unshown ad in the field is replaced, so the latest callback to
                // arrive decides which ad plays next.
                mttRewardVideoAd=  ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.show(UnityPlayerActivity.activity, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(UnityPlayerActivity.activity, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        TToast.show(UnityPlayerActivity.activity, "rewardVideoAd close");
                        // Reloading on close prepares the next ad. If onVideoComplete also fired
                        // for this viewing, this is a second load, and the cursor flips twice and
                        // returns to its starting value.
                        SelectIDLoad();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // The load starts before the toast. Together with the loads in onAdClose
                        // and onSkippedVideo, one viewing can start more than one request.
                        SelectIDLoad();
                        TToast.show(UnityPlayerActivity.activity, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        TToast.show(UnityPlayerActivity.activity, "rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                        // The verification values are only shown to the user; no reward is granted
                        // in this class.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        TToast.show(UnityPlayerActivity.activity, logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skipping also starts a new load, so the next showvido() has an ad to
                        // play even if the video was not finished.
                        SelectIDLoad();
                        TToast.show(UnityPlayerActivity.activity, "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                        // Resetting here re-arms the one-shot "downloading" toast for the next
                        // download that becomes active.
                        mHasShowDownloadActive = false;

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        if (mHasShowDownloadActive == false) {
                            mHasShowDownloadActive = true;
                            TToast.show(UnityPlayerActivity.activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        TToast.show(UnityPlayerActivity.activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        TToast.show(UnityPlayerActivity.activity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        TToast.show(UnityPlayerActivity.activity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        TToast.show(UnityPlayerActivity.activity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);

                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
                TToast.show(UnityPlayerActivity.activity, "rewardVideoAd video cached");
            }

        });
    }

    /**
     * Both screen helpers read pixel sizes from the default display of
     * UnityPlayerActivity.activity and need that activity to exist.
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
    * Attaches toast-only download callbacks to a banner ad. Its onIdle does not clear
    * mHasShowDownloadActive, so once the flag is set by either listener, this listener's
    * "downloading" toast is skipped until the rewarded-ad listener resets it.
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
