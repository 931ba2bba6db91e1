// Small replacement for the youth banner library's BannerConfig (not the library): the indicator
// style and gravity values a Banner takes.
package com.youth.banner;

public class BannerConfig {

    /** Indicator styles. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravities. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
