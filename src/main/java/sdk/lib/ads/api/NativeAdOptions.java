package sdk.lib.ads.api;

import android.widget.FrameLayout;

/**
 * Holds a native ad's layout params and style; each setter returns this, so calls can be chained.
 */
public class NativeAdOptions {

    public FrameLayout.LayoutParams layoutParams;
    public int style;

    public NativeAdOptions layoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public NativeAdOptions style(int style) {
        this.style = style;
        return this;
    }
}
