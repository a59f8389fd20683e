/*
 * Runnable that takes one of two paths, chosen by the floatIcon flag.
 */
package sdk.lib.game.component;

import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.control.AdPolicy;

import com.obvavo.cocosplayer.component.GameV2Activity;

/**
 * Shows the float icon, or else a ready interstitial.
 */
public class ShowInterstitialTask implements Runnable {

    private final GameV2Activity activity;
    private final boolean floatIcon;

    public ShowInterstitialTask(GameV2Activity activity, boolean floatIcon) {
        this.activity = activity;
        this.floatIcon = floatIcon;
    }

    @Override
    public void run() {
        if (floatIcon) {
            AdManagers.floatIcon().display(activity);
            // The float icon path returns early, so no interstitial shows and
            // lastInterstitialShowTime stays unchanged.
            return;
        }
        InterstitialAd ad = (InterstitialAd) AdManagers.interstitial().obtain(activity, null);
        // When obtain gives no ad, nothing shows and the show time is not updated.
        if (ad != null) {
            ad.ad.show();
            // Stamped after show, so AdPolicy sees the time of the last interstitial actually
            // shown.
            AdPolicy.lastInterstitialShowTime = System.currentTimeMillis();
        }
    }
}
