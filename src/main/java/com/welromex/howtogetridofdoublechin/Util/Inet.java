/*
 * Holds one private check, podpiska, that returns false for any input.
 */
package com.welromex.howtogetridofdoublechin.Util;

import android.app.Activity;
import android.content.Context;

public class Inet {

    private boolean podpiska (Activity activity, Context context) {
        return  false;
    }



}
