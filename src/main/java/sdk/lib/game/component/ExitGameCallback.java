/*
 * Relays the channel's exit answer to the game, then closes the activity if the answer is exit.
 */
package sdk.lib.game.component;

import sdk.lib.game.BaseGameActivity;
import sdk.lib.game.message.GameMessage;

public class ExitGameCallback {

    public final BaseGameActivity activity;

    public ExitGameCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    /** The user's answer to the channel's exit dialog. */
    public void onResult(boolean exit) {
        // The game is told first, with an empty extra, for both answers; finish follows only for
        // true.
        activity.sendToGame(new GameMessage<>("onExitCallBack", exit, ""));
        if (exit) {
            activity.finish();
        }
    }
}
