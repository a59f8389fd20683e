/*
 * Bridges the channel's login answer to ads, analytics and the game's scripts.
 */
package sdk.lib.game.component;

import sdk.common.core.analytics.AnalyticsManager;
import sdk.lib.base.log.Logger;
import sdk.lib.game.BaseGameActivity;
import sdk.lib.game.message.GameMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback {

    public final BaseGameActivity activity;

    public LoginCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    /** The channel's login answer; ads are set up and the game told on the UI thread. */
    public void onResult(boolean success, int code, String data) {
        // Posted to the UI thread so setupAds runs there, whatever thread the channel answers on.
        activity.runOnUiThread(() -> {
            activity.onLoginFinished();
            JSONObject object = new JSONObject();
            try {
                object.put("data", data);
                object.put("code", code);
            } catch (JSONException e) {
                // A put failure is only logged; the event is still reported with whatever fields
                // were set.
                Logger.get().error("login", e);
            }
            AnalyticsManager.getReporter().reportEvent(success ? "loginSuccess" : "loginFailed", object.toString());
            // Example: success true with data "abc" sends onResultCallBack(true, "abc").
            activity.sendToGame(GameMessage.create(success, data));
        });
    }
}
