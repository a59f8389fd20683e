/*
 * Stand-in for the channel (sign-in) SDK (no channel service in this build). A run or test that
 * plays the channel sets it as ChannelManager.INSTANCE.api. Login signs in this device's user,
 * whose id is derived from the device and the app; the other calls answer for that user, or fail
 * before login. Exit asks the user in a dialog.
 */
package channel.sdk;

import sdk.lib.base.util.ParamMap;
import sdk.lib.channel.ChannelApi;
import sdk.lib.channel.ChannelHost;
import sdk.lib.game.component.ExitGameCallback;
import sdk.lib.game.component.LoginCallback;
import sdk.lib.game.component.TokenCallback;
import sdk.lib.game.component.UserInfoCallback;
import sdk.lib.game.component.VerifiedInfoCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LocalChannel implements ChannelApi {

    public Activity activity;
    public int[] grantResults;
    public int leisureJumps;
    private String ssoid;
    private String token;

    @Override
    public void onCreate(Activity activity, ChannelHost host) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
    }

    @Override
    public void exitGame(Activity activity, ExitGameCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onResult(true))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onResult(false))
                .show();
    }

    @Override
    public void jumpLeisureSubject() {
        leisureJumps++;
    }

    @Override
    public void login(Activity activity, ParamMap params, LoginCallback callback) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        ssoid = UUID.nameUUIDFromBytes((device + activity.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        token = UUID.randomUUID().toString();
        callback.onResult(true, 0, "{\"ssoid\":\"" + ssoid + "\"}");
    }

    @Override
    public void getToken(Activity activity, ParamMap params, TokenCallback callback) {
        callback.onResult(ssoid != null, ssoid == null ? "not logged in" : "{\"token\":\"" + token + "\",\"ssoid\":\"" + ssoid + "\"}");
    }

    @Override
    public void getUserInfo(Activity activity, ParamMap params, UserInfoCallback callback) {
        callback.onResult(ssoid != null, ssoid == null ? "not logged in"
                : "{\"ssoid\":\"" + ssoid + "\",\"nickname\":\"player-" + ssoid.substring(0, 8) + "\"}");
    }

    @Override
    public void getVerifiedInfo(Activity activity, VerifiedInfoCallback callback) {
        callback.onResult(ssoid == null ? -1 : 0, ssoid == null ? "not logged in" : "{\"ssoid\":\"" + ssoid + "\"}");
    }
}
