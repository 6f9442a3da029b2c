// Stand-in for the ad service, which is not served here: it behaves as a device with no ad to serve.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The error code of a request that found no ad to serve. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
