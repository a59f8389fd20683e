/*
 * Launches the activity that the manifest marks as launcher under Robolectric, makes the game's
 * login bridge call, and prints every script the bridge logged under the
 * Cocos2dxJavascriptJavaBridge tag.
 */
package com.obvavo.cocosplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obvavo.cocosplayer.bridge.BridgeContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: launches the manifest's launcher activity in Robolectric, makes the game's
 * first call (login), and prints what the game was sent. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved by reflection from the launch intent, so the run follows whatever
        // the manifest declares; asSubclass throws ClassCastException if that class is not an
        // Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // is resumed before login is called.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        System.out.println("started " + activity.getClass().getName() + ", resumed");
        BridgeContainer.doLogin();
        // Runs the tasks queued on the main looper, so replies posted there are logged before the
        // loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            System.out.println("game <- " + item.msg);
        }
    }
}
