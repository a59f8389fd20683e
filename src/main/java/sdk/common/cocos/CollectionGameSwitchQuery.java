/*
 * Runs as a task that reads the ad config's "collectionGameSwitch" flag and sends it to the game
 * as the value of an "onCollectionGameSwitchCallBack" message.
 */
package sdk.common.cocos;

import sdk.lib.ads.control.AdPolicy;
import sdk.lib.game.BaseGameActivity;
import sdk.lib.game.message.GameMessage;

/**
 * Tells the game the config's "collectionGameSwitch".
 */
public class CollectionGameSwitchQuery implements Runnable {

    private final BaseGameActivity activity;

    public CollectionGameSwitchQuery(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdPolicy policy = AdPolicy.getInstance();
        // With no config the flag is false; optBoolean also gives false when the key is missing or
        // is not a boolean.
        boolean on = !policy.isDefaultConfig() && policy.config.optBoolean("collectionGameSwitch");
        activity.sendToGame(new GameMessage<>("onCollectionGameSwitchCallBack", on, ""));
    }
}
