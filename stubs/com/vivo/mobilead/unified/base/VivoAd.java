/*
 * Stand-in for a vivo ad of any kind (no ad service in this build). A load succeeds once the SDK
 * is initialised and the placement id is not empty; the ad is a placeholder view, a solid colour
 * with its kind written on it, that closes when tapped. Results arrive on the main thread.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.manager.VivoAdManager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class VivoAd {

    private final Activity activity;
    private final String kind;
    private final String placementId;
    private final VivoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;

    public VivoAd(Activity activity, String kind, String placementId, VivoAdListener listener) {
        this.activity = activity;
        this.kind = kind;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().initialized) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(40001, "sdk not initialized")));
        } else if (TextUtils.isEmpty(placementId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(40002, "empty placement id")));
        } else {
            handler.post(() -> {
                view = new TextView(activity);
                view.setText(kind);
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.HSVToColor(new float[]{Math.abs(kind.hashCode()) % 360, 0.8f, 0.5f}));
                view.setOnClickListener(v -> {
                    if (kind.startsWith("reward")) {
                        listener.onRewardVerify();
                    }
                    closeAd();
                });
                listener.onAdReady();
            });
        }
    }

    /** Puts the loaded ad into parent. */
    public void showAd(ViewGroup parent, ViewGroup.LayoutParams params) {
        if (view != null && view.getParent() == null) {
            parent.addView(view, params);
            listener.onAdShow();
        }
    }

    public void closeAd() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        }
    }
}
