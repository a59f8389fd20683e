/*
 * Checks WebViewActivity as started through its launch helper. The intent the helper starts
 * carries an address and a title; the activity must show the title in its toolbar and load the
 * address. Tapping the toolbar's image button finishes it, and an intent without an address
 * finishes it during create.
 */
package com.obvavo.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleLoadsUriAndBackCloses() {
        WebViewActivity.launch(RuntimeEnvironment.getApplication(), "https://privacy.example/p.html", "Privacy");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("Privacy", activity.toolbar.getTitle().toString());
        assertEquals("https://privacy.example/p.html", shadowOf(activity.webView).getLastLoadedUrl());
        // Clicks every ImageButton child of the toolbar, which is where its navigation button
        // sits.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWithoutUri() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // Only create() is run, because that is where the activity must finish without an address.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
