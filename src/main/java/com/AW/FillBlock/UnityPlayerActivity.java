package com.AW.FillBlock;

import android.app.Activity;
import android.os.Bundle;

import sdk.maneger.InteractionExpressActivity;
import sdk.maneger.RewardVideo_AD;
import sdk.maneger.Video_AD;

/**
 * The game's activity, the app's start. Unity's player is not rebuilt here; this only keeps the
 * activity where the ad classes find it and sets them going, as the game does at start.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * Static, so it outlives the activity; tests set it back to null before each run.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the init calls so that the ad classes can find this activity.
        activity = this;
        Video_AD.init();
        RewardVideo_AD.init();
        InteractionExpressActivity.init();
    }
}
