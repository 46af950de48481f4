package com.ixlerel.dev18615.app135720;

import android.view.MenuItem;

/** Resolves a screen's place in the app's configuration. */
public final class ConfigResolver {
    private ConfigResolver() {
    }

    /** Returns the screen's index in its list of the app's screens, or -1 if it is not listed. */
    public static int resolveAppId(AndromoActivity activity) {
        String[] classes = activity.getActivityClasses();
        for (int i = 0; i < classes.length; i++) {
            if (activity.getClass().getName().equals(activity.getPackageName() + "." + classes[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles the items of dashboard_options_menu. That menu holds no item of its own, so every
     * item is left to the activity.
     */
    public static boolean onMenuItemSelected(AndromoActivity activity, MenuItem item) {
        return false;
    }
}
