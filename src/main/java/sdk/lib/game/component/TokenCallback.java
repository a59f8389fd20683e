/*
 * Passes the channel's token answer to the game as onResultCallBack(success, data), with data
 * quoted as a string.
 */
package sdk.lib.game.component;

import sdk.lib.game.BaseGameActivity;
import sdk.lib.game.message.GameMessage;

public class TokenCallback {

    public final BaseGameActivity activity;

    public TokenCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    /** The channel's answer: its data, or why it failed. */
    public void onResult(boolean success, String data) {
        activity.sendToGame(GameMessage.create(success, data));
    }
}
