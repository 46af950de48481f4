package com.ixlerel.dev18615.app135720;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** Which way a photo is set as wallpaper on this release. */
public final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /** The "set as" chooser for ATTACH_DATA exists from GINGERBREAD on. */
    public static boolean useChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** The system's wallpaper picker, where the saved photo can be chosen, exists on every release. */
    public static boolean hasFallback() {
        return true;
    }

    /** Opens the system's wallpaper picker, or tells that the wallpaper can't be set. */
    public static void showFallback(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds a MediaStore row for a saved photo on Q and later, where the MediaStore names a new
     * row's file itself and refuses a given path: the photo is copied into the row's own file.
     * Returns null when the copy fails.
     */
    public static Uri insertImage(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + file.getParentFile().getName());
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
            return uri;
        } catch (IOException e) {
            return null;
        }
    }
}
