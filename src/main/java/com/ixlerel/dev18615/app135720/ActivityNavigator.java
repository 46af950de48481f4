/*
 * Starts the given intent from the given activity, so screens are opened through one method.
 */
package com.ixlerel.dev18615.app135720;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void navigate(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
