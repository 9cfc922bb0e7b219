/*
 * Requests a template interstitial ad from the ad SDK and shows it once it has rendered, rotating
 * over three slot ids on successive calls. SelectID() must run first: it creates the shared
 * TTAdNative in mTTAdNative that onShowBanner() uses, then picks the next id and calls
 * onShowBanner(). The load callback keeps the first returned ad in mTTAd, wires its listeners
 * through bindAdListener() and starts rendering. The render-success callback then shows the ad
 * over UnityPlayerActivity.activity. All state is static, so there is one rotation, one current ad
 * and one timer per process.
 */
package sdk.maneger;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 新插屏广告
 */
public class InteractionExpressActivity {

    public static View bannerView;
    public static TTAdNative mTTAdNative;
    public static Button mCreativeButton;

    /**
     * Set just before render(); both render callbacks subtract it from the current time to log
     * render duration in milliseconds.
     */
    public static long startTime = 0;
    /**
     * One-shot guard for the "downloading" toast: once the first progress callback sets it, later
     * progress callbacks skip the toast. Nothing in this class sets it back to false.
     */
    public static boolean mHasShowDownloadActive = false;
    /**
     * Rotation cursor for SelectID(). Only 0, 1 and 2 match a branch there; any other value makes
     * SelectID() request nothing.
     */
    public static int SelectID = 0;

    public static void init() {

    }

    /**
     * Reads the pixel size of the default display through the WindowManager of
     * UnityPlayerActivity.activity, so that activity must already exist; getScreenHeight() below
     * works the same way for the height.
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
     * Most recently loaded ad. Each successful load overwrites it, while the listeners bound to an
     * earlier ad keep working on that earlier ad.
     */
    public static  TTNativeExpressAd mTTAd;
    public static boolean Isshow=true;
    /**
     * Entry point for showing an interstitial: it recreates mTTAdNative on every call, so
     * onShowBanner() must not be called before this has run at least once.
     */
    public  static void SelectID() {


        // These window flags let the activity window appear over the lock screen and turn the
        // screen on, so a shown ad is visible on a locked device.
        UnityPlayerActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        /**
         * 创建TTAdNative对象
         */
        mTTAdNative = TTAdManagerHolder.get().createAdNative(UnityPlayerActivity.activity);

        TTAdManagerHolder.get().requestPermissionIfNecessary(UnityPlayerActivity.activity);
        // 轮流使用三个广告位
        if (SelectID==0) {
            // Each branch advances the cursor before loading, so four calls in a row use the
            // first, second, third and again the first id.
            SelectID =1;
            onShowBanner("945024360");
        }
        else if (SelectID==1) {
            SelectID =2;
            onShowBanner("945024364");
        }
        else if (SelectID==2) {
            SelectID =0;
            onShowBanner("945024366");
        }
    }


    /**
     * 加载插屏模板广告
     */
    public static void onShowBanner(String codeId) {



        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 350)
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only shows a toast; no retry is made and mTTAd keeps whatever ad
                // it held before.
                TToast.show(UnityPlayerActivity.activity, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The slot asks for one ad, but an empty or null list can still arrive; returning
                // here leaves the previous mTTAd in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The listeners must be bound before render() so that the render callbacks, which
                // do the showing, are in place.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // For example, startTime 1000 and success at 1250 logs "render suc:250".
                startTime = System.currentTimeMillis();
                mTTAd.render();

            }
        });

    }

    public static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                TToast.show(UnityPlayerActivity.activity, "广告关闭");
            }

            @Override
            public void onAdClicked(View view, int type) {
                TToast.show(UnityPlayerActivity.activity, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                TToast.show(UnityPlayerActivity.activity, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                TToast.show(UnityPlayerActivity.activity, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                TToast.show(UnityPlayerActivity.activity, "渲染成功");
                // The ad is shown only after rendering succeeds, so a render failure leaves
                // nothing on screen. The ad shown is the one that rendered.
                ad.showInteractionExpressAd(UnityPlayerActivity.activity);
            }
        });
        // Download listeners only apply to ads whose interaction type is a download; every other
        // type returns here with just the interaction listener set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(UnityPlayerActivity.activity, "点击开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (mHasShowDownloadActive == false) {
                    mHasShowDownloadActive = true;
                    TToast.show(UnityPlayerActivity.activity, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "下载失败，点击重新下载", Toast.LENGTH_LONG);

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(UnityPlayerActivity.activity, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }

}
