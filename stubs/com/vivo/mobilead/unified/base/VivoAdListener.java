/*
 * Stand-in for the vivo ad SDK's ad callbacks.
 */
package com.vivo.mobilead.unified.base;

public interface VivoAdListener {

    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClose();

    /** The user watched a reward video to its end (tapped its placeholder). */
    void onRewardVerify();
}
