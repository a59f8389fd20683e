/*
 * A Cocos2dxActivity base for the game. onCreate starts AdManagers before the Cocos setup, and any
 * login answer triggers the subclass's setupAds. Ad closes and channel answers reach the game's
 * scripts through sendToGame, and a game over is reported as an analytics event.
 */
package sdk.lib.game;

import sdk.common.core.analytics.AnalyticsManager;
import sdk.common.core.dialog.FeedbackDialog;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.base.util.ParamMap;
import sdk.lib.game.message.GameMessage;

import android.os.Bundle;
import android.os.Vibrator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity: starts the ad framework, talks to the game's scripts, and tells the game
 * when an ad closes.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {

    public FeedbackDialog feedbackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the ad framework has started before the Cocos activity
        // sets itself up.
        AdManagers.init(getApplication());
        super.onCreate(savedInstanceState);
    }

    public abstract void setupAds();

    /** Login answered, whatever the answer. */
    public void onLoginFinished() {
        setupAds();
    }

    public void sendToGame(GameMessage message) {
        String script = message.toScript();
        // The script is built on the caller's thread and evaluated on the GL thread, where the
        // Cocos script engine runs.
        runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    public void onGameOver(String levelName, long time) {
        ParamMap params = new ParamMap();
        params.map.put("game", levelName);
        params.map.put("time", time);
        // Example: level "L1" finished after 42 gives a "game_over" event with game=L1 and
        // time=42.
        AnalyticsManager.getReporter().logEvent("game_over", params);
    }

    public void vibrate(int angle, int milliseconds) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    public void onInterstitialAdClosed() {
        // The game sees onLookedCallBack(true, "inters"); only the reward case can pass false.
        sendToGame(new GameMessage<>("onLookedCallBack", true, "inters"));
    }

    public void onNativeAdClosed() {
        sendToGame(new GameMessage<>("onLookedCallBack", true, "native"));
    }

    public void onRewardVideoClosed(boolean rewarded) {
        sendToGame(new GameMessage<>("onLookedCallBack", rewarded, "reward"));
    }
}
