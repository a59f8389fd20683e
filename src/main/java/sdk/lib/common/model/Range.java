/*
 * Immutable integer bounds; refresh delays pass both to RandomUtils.between, which includes both
 * ends.
 */
package sdk.lib.common.model;

public class Range {

    public final int min;
    public final int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
