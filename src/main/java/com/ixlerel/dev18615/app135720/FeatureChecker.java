package com.ixlerel.dev18615.app135720;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents for sharing and for opening links, and the features this build allows. */
public final class FeatureChecker {
    private FeatureChecker() {
    }

    /** No device is barred from setting the wallpaper in this build. */
    public static boolean isWallpaperBlocked() {
        return false;
    }

    /** A chooser that shares the app's name and its store link. */
    public static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }

    /** Opens the URL in another app; throws ActivityNotFoundException when none takes it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent buildIntent(Uri uri, String packageName) {
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(packageName);
    }

    /**
     * Opens the app's screen that an app link names as its host, handing on the link's path as the
     * page to show, e.g. andromo://Custompage_1579859753_9b7b0e8bae/page2.html. Returns false when
     * no screen has that name or it can't be started.
     */
    public static boolean openAppUri(Activity activity, Uri uri) {
        for (String screen : activity.getResources().getStringArray(R.array.activity_000_classes)) {
            if (screen.equals(uri.getHost())) {
                Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + screen);
                String page = uri.getPath();
                if (page != null && page.length() > 1) {
                    intent.putExtra(activity.getPackageName() + ".NAVIGATION_PAGE", page);
                }
                try {
                    ActivityNavigator.navigate(activity, intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
