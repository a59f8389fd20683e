/*
 * Shows a URL in a full-screen WebView under a toolbar whose navigation button closes the screen.
 * launch puts the URL and title into the ly_uri and ly_title extras. It adds
 * FLAG_ACTIVITY_NEW_TASK so a non-activity Context can start it. onCreate reads the extras back
 * and finishes at once when the URL is missing or empty.
 */
package com.obvavo.core.component;

import sdk.lib.base.log.Logger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obvavo.core.R;

public class WebViewActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public WebView webView;

    public static void launch(Context context,@NonNull String uri,@NonNull String title){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ly_uri", uri);
        intent.putExtra("ly_title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive flags, transparent status bar and translucent navigation are wrapped in
        // try, so any failure is only logged under hideBottomKey and the page still loads.
        try {
            final Window __its_window = getWindow();
            final View __its_decor_view = __its_window.getDecorView();
            final int __immersive_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
            __its_decor_view.setSystemUiVisibility(__immersive_flags);
            // The status bar colour is set only on API 23 (M) and above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                __its_window.setStatusBarColor(Color.TRANSPARENT);
            }
            __its_window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch(Throwable __exception) {
            Logger.get().error("hideBottomKey",__exception);
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String uri = intent.getStringExtra("ly_uri");
        // TextUtils.isEmpty treats null and empty alike, so a missing ly_uri extra also finishes
        // the activity.
        if (TextUtils.isEmpty(uri)) {
            finish();
            return;
        }

        String title = intent.getStringExtra("ly_title");

        setContentView(R.layout.activity_webview);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(false);
        // The software layer type turns off hardware acceleration for this view only.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                finish();
            }
        });
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setTitle(title);
        // Loading starts last, after the toolbar and action bar are set up.
        webView.loadUrl(uri);
    }
}
