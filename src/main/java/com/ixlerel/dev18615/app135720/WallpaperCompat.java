package com.ixlerel.dev18615.app135720;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/** Which way a photo is set as wallpaper on this release. */
public final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /** The "set as" chooser for ATTACH_DATA exists from GINGERBREAD on. */
    public static boolean useChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Whether showFallback takes over when no app takes the chooser. It does not: the system's
     * picker can't be handed the photo, so callers set the photo directly instead.
     */
    public static boolean hasFallback() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    public static void showFallback(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
