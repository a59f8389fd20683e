package sdk.lib.ads;

/**
 * A self-rendered ad: the callback that a loader's createSelfRenderAdApi is handed.
 */
public class SelfRenderAd {
}
