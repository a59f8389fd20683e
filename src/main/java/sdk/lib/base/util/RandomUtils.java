/*
 * Uses one shared Random to draw bounded integers.
 */
package sdk.lib.base.util;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** A number from min to max, both included. */
    public static int between(int min, int max) {
        // Example: between(3, 5) calls nextInt(3), which gives 0 to 2, so the result is 3 to 5; a
        // max below min throws.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
