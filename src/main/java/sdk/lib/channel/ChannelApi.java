/*
 * The contract a channel SDK implements; each call takes a callback from sdk.lib.game.component
 * that reports the answer back to the game.
 */
package sdk.lib.channel;

import sdk.lib.base.util.ParamMap;
import sdk.lib.game.component.ExitGameCallback;
import sdk.lib.game.component.LoginCallback;
import sdk.lib.game.component.TokenCallback;
import sdk.lib.game.component.UserInfoCallback;
import sdk.lib.game.component.VerifiedInfoCallback;

import android.app.Activity;

/**
 * A channel (sign-in) SDK, set in ChannelManager by the SDK that serves it.
 */
public interface ChannelApi {

    void onCreate(Activity activity, ChannelHost host);

    /**
     * Takes the same arguments as the activity's permission result callback, which
     * ChannelPermissionTask passes through unchanged.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Calling the callback's onResult with true tells the game and then finishes the activity.
     */
    void exitGame(Activity activity, ExitGameCallback callback);

    void jumpLeisureSubject();

    void login(Activity activity, ParamMap params, LoginCallback callback);

    void getToken(Activity activity, ParamMap params, TokenCallback callback);

    void getUserInfo(Activity activity, ParamMap params, UserInfoCallback callback);

    void getVerifiedInfo(Activity activity, VerifiedInfoCallback callback);
}
