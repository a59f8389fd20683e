/*
 * Lists every ad type together with the format string that AdManagers.forType matches against each
 * manager's format, so several types can share one manager.
 */
package sdk.lib.ads;

/**
 * Ad types. The game and the config name them by number, which is the ordinal: loaders route on
 * ordinals, so the order is fixed. Each type belongs to one manager, named by its format.
 */
public enum AdType {
    /**
     * Its null format equals no manager's format, so forType returns null for it; it is also the
     * fallback for unknown numbers.
     */
    FAILED_AD(null),
    SPLASH_AD("splash"),
    SPLASH_HOT_START_AD("splash"),
    BANNER_AD("banner"),
    NATIVE_AD("native"),
    NATIVE_BANNER_AD("native"),
    NATIVE_ICON_AD("native"),
    NATIVE_VIDEO_AD("native"),
    NATIVE_INTERS_AD("interstitial"),
    NATIVE_INTERS_VIDEO_AD("interstitial"),
    NATIVE_SPLASH_AD("splash"),
    NATIVE_SPLASH_HOT_START_AD("splash"),
    INTERSTITIAL_AD("interstitial"),
    INTERSTITIAL_VIDEO_AD("interstitial"),
    REWARD_VIDEO_AD("reward"),
    FLOAT_ICON_AD("floatIcon"),
    CUSTOM_NATIVE_AD("native"),
    CUSTOM_BANNER_AD("banner"),
    CUSTOM_INTERSTITIAL_AD("interstitial");

    public final String format;

    AdType(String format) {
        this.format = format;
    }

    /**
     * Gives the type at that ordinal, or the fallback when the number is out of range: 3 gives
     * BANNER_AD, while 19 or -1 give the fallback.
     */
    public static AdType fromValue(int value, AdType fallback) {
        AdType[] types = values();
        return value >= 0 && value < types.length ? types[value] : fallback;
    }
}
