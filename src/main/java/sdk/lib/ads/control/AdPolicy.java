/*
 * Holds the parsed ad_config.json as a JSONObject and answers typed questions about it. Every
 * getter treats a null config as the defaults and returns the fallback, null or an empty list.
 * read replaces the singleton and zeroes the static show times that ad records update. toParams
 * turns placements into ParamMaps and converts the numeric "adType" into an AdType, so managers
 * can compare types directly.
 */
package sdk.lib.ads.control;

import sdk.lib.ads.AdType;
import sdk.lib.base.log.Logger;
import sdk.lib.base.util.ParamMap;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ad config, read from the asset ad_config.json. Without it the defaults apply.
 */
public class AdPolicy {

    public static long lastBannerShowTime;
    public static long lastNativeShowTime;
    public static long lastInterstitialShowTime;

    /**
     * Starts with a null config, so the getters give defaults until read runs.
     */
    private static AdPolicy instance = new AdPolicy();

    /** The config, or null when none could be read. */
    public JSONObject config;

    public static AdPolicy getInstance() {
        return instance;
    }

    /** Reads the config of a newly started app; the show times start over. */
    static void read(Context context) {
        // A fresh instance rather than clearing the old one, so a reference taken earlier from
        // getInstance keeps the previous config.
        instance = new AdPolicy();
        lastBannerShowTime = lastNativeShowTime = lastInterstitialShowTime = 0;
        // Any failure, whether a missing asset or bad JSON, is logged and leaves config null.
        try (InputStream in = context.getAssets().open("ad_config.json")) {
            instance.config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.get().error("ad_config.json", e);
        }
    }

    public boolean isDefaultConfig() {
        return config == null;
    }

    public long getLong(String key, long fallback) {
        return isDefaultConfig() ? fallback : config.optLong(key, fallback);
    }

    /** The types to load as soon as ads are set up, or null. */
    public List<AdType> getPreloadList() {
        JSONArray preload = isDefaultConfig() ? null : config.optJSONArray("preload");
        if (preload == null) {
            return null;
        }
        List<AdType> types = new ArrayList<>();
        for (int i = 0; i < preload.length(); i++) {
            // optInt reads non-numbers as 0, which becomes FAILED_AD; out-of-range numbers also
            // become FAILED_AD.
            types.add(AdType.fromValue(preload.optInt(i), AdType.FAILED_AD));
        }
        return types;
    }

    /** The params of every placement; each holds "adType" as an AdType. */
    public List<ParamMap> getPlacements() {
        List<ParamMap> placements = new ArrayList<>();
        JSONArray array = isDefaultConfig() ? null : config.optJSONArray("placements");
        // The list is rebuilt on every call, so each call returns new ParamMap objects.
        for (int i = 0; array != null && i < array.length(); i++) {
            placements.add(toParams(array.optJSONObject(i)));
        }
        return placements;
    }

    /** That type's placement params, or null. */
    public ParamMap getAdConfig(AdType type) {
        for (ParamMap params : getPlacements()) {
            // When several placements share a type, the first one in config order wins.
            if (params.get("adType", AdType.FAILED_AD) == type) {
                return params;
            }
        }
        return null;
    }

    static ParamMap toParams(JSONObject object) {
        ParamMap params = new ParamMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.map.put(key, object.opt(key));
        }
        if (object.has("adType")) {
            // Overwrites the raw number copied above: {"adType": 3} ends up as BANNER_AD.
            params.map.put("adType", AdType.fromValue(object.optInt("adType"), AdType.FAILED_AD));
        }
        return params;
    }
}
