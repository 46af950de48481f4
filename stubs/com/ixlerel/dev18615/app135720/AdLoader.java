/*
 * Stand-in for the ad network, which is not part of this app and is not rebuilt. It loads no ad:
 * the ad space stays as the screen left it (hidden where the screen's ad setting is "none").
 */
package com.ixlerel.dev18615.app135720;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout) {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdOptions.Slot slot) {
    }

    public static void prepare() {
    }
}
