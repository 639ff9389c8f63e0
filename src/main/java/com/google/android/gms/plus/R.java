package com.google.android.gms.plus;

/**
 * Generated constant reference to resources in the Google Play services client library.
 */
public final class R {
    private R() {}

    /**
     * Generated constant reference to drawables in the Google Play services client library.
     */
    public static final class drawable {
        /**
         * Generated constant reference to the ic_plusone_medium_off_client drawable resource.
         */
        public static final int ic_plusone_medium_off_client = 2130837770;

        /**
         * Generated constant reference to the ic_plusone_small_off_client drawable resource.
         */
        public static final int ic_plusone_small_off_client = 2130837771;

        /**
         * Generated constant reference to the ic_plusone_standard_off_client drawable resource.
         */
        public static final int ic_plusone_standard_off_client = 2130837772;

        /**
         * Generated constant reference to the ic_plusone_tall_off_client drawable resource.
         */
        public static final int ic_plusone_tall_off_client = 2130837773;

        private drawable() {}
    }
}
