/*
 * Relays verified info to the game; example: code 0 and info "ok" send
 * onGetVerifiedInfoCallBack(0, "ok").
 */
package sdk.lib.game.component;

import sdk.lib.game.BaseGameActivity;
import sdk.lib.game.message.GameMessage;

public class VerifiedInfoCallback {

    public final BaseGameActivity activity;

    public VerifiedInfoCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    public void onResult(int code, String info) {
        activity.sendToGame(new GameMessage<>("onGetVerifiedInfoCallBack", code, info));
    }
}
