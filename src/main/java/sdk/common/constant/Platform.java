/*
 * Names the supported platforms; each value is the lowercase string that PlatformHelper compares
 * with the config's "platform".
 */
package sdk.common.constant;

public enum Platform {
    OPPO("oppo"),
    VIVO("vivo"),
    XIAOMI("xiaomi");

    public final String value;

    Platform(String value) {
        this.value = value;
    }
}
