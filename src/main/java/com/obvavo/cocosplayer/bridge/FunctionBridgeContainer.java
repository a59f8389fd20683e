/*
 * Static entry points through which a game script reaches one BaseGameActivity. They cover toasts,
 * a feedback dialog, analytics events, a platform query, legal pages, vibration and a background
 * switch query. init must store the activity before any call that uses it. UI work is posted with
 * runOnUiThread, while event logging and the platform query run on the caller's thread. The switch
 * query runs on the TaskRunner executor.
 */
package com.obvavo.cocosplayer.bridge;

import sdk.common.cocos.CollectionGameSwitchQuery;
import sdk.common.constant.Platform;
import sdk.common.core.PlatformHelper;
import sdk.common.core.analytics.AnalyticsManager;
import sdk.common.core.analytics.EventReporter;
import sdk.common.core.dialog.FeedbackDialog;
import sdk.lib.base.util.ParamMap;
import sdk.lib.base.util.TaskRunner;
import sdk.lib.game.BaseGameActivity;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.obvavo.core.component.WebViewActivity;

@Keep
public class FunctionBridgeContainer {


    /**
     * Holds the activity until init replaces it; the lint warning about a static activity
     * reference is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static BaseGameActivity sCocosActivity;

    public static void init(BaseGameActivity activity) {
        sCocosActivity = activity;
    }

    public static void showToast(String msg) {
        sCocosActivity.runOnUiThread(() -> makeToast(msg));
    }

    public static void showFeedback() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::openFeedback);
    }

    /**
     * Same "inter_game" event as in BridgeContainer; it needs no activity.
     */
    public static void enterGameEvent(String levelName) {
        EventReporter reporter = AnalyticsManager.getReporter();
        ParamMap params = new ParamMap();
        params.map.put("game", levelName);
        reporter.logEvent("inter_game", params);
    }

    /**
     * Runs on the calling thread.
     */
    public static void gameOverEvent(String levelName, long time) {
        sCocosActivity.onGameOver(levelName, time);
    }

    public static String queryPlatform() {
        return PlatformHelper.getPlatform().value;
    }

    public static void showPrivacyPolicy() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::openPrivacyPage);
    }

    public static void showUserAgreement() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::openUserAgreementPage);
    }

    public static void shock(int angle, int milliseconds) {
        sCocosActivity.runOnUiThread(() -> sCocosActivity.vibrate(angle, milliseconds));
    }

    public static void queryCollectionGameSwitch() {
        CollectionGameSwitchQuery query = new CollectionGameSwitchQuery(sCocosActivity);
        // ensureExecutor runs first so TaskRunner.executor is set. The query then runs off the
        // calling thread.
        TaskRunner.ensureExecutor();
        TaskRunner.executor.execute(query);
    }

    /**
     * Reached through showToast on the UI thread.
     */
    public static void makeToast(String msg) {
        Toast.makeText(sCocosActivity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is created once on first use and stored on the activity, so later calls show the
     * same instance.
     */
    public static void openFeedback() {
        BaseGameActivity activity = sCocosActivity;
        // the feedback dialog is not offered on Xiaomi builds
        if (PlatformHelper.getPlatform() != Platform.XIAOMI) {
            if (activity.feedbackDialog == null) {
                activity.feedbackDialog = new FeedbackDialog(activity);
            }
            activity.feedbackDialog.show();
        }
    }

    /**
     * Launches WebViewActivity with a fixed page and a fixed title string.
     */
    public static void openPrivacyPage() {
        WebViewActivity.launch(sCocosActivity, "https://privacy.example/policy.html", "\u9690\u79c1\u653f\u7b56");
    }

    public static void openUserAgreementPage() {
        WebViewActivity.launch(sCocosActivity, "https://agreement.example/user_agreement.html",
                "\u7528\u6237\u534f\u8bae");
    }
}
