package sdk.maneger;

import android.util.Log;

import com.AW.FillBlock.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Plays the part of the game's Unity scripts (the engine is not rebuilt): starts the activity and
 * calls the ad classes' public static methods as the scripts do, printing each toast and Log line.
 * Left out of `mvn test` by its name; run it with -Dtest=UnityScriptsExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptsExample {

    /**
     * Index of the next toast to print; the shown toasts pile up, so only the new ones print.
     */
    private int printed;

    private void run(String call, Runnable script) {
        System.out.println("== " + call);
        script.run();
        // Posted ad answers run only here, so their toasts exist before printing.
        AdManagersTest.idle();
        List<String> toasts = AdManagersTest.toasts();
        for (; printed < toasts.size(); printed++) {
            System.out.println("toast: " + toasts.get(printed));
        }
    }

    @Test
    public void play() {
        // Sends Log lines to stdout beside the toasts.
        ShadowLog.stream = System.out;
        // Starting the activity begins the loads, so the later calls find ads held.
        run("start UnityPlayerActivity", () -> Robolectric.buildActivity(UnityPlayerActivity.class).setup());
        run("Video_AD.showvido()", Video_AD::showvido);
        run("RewardVideo_AD.showvido()", RewardVideo_AD::showvido);
        run("InteractionExpressActivity.SelectID()", InteractionExpressActivity::SelectID);
        run("Video_AD.onShowRewardVideo()", Video_AD::onShowRewardVideo);
        Log.i("UnityScripts", "screen " + Video_AD.getScreenWidth() + " x " + Video_AD.getScreenHeight());
    }
}
