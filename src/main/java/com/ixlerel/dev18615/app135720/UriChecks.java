package com.ixlerel.dev18615.app135720;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/** Tells the kinds of links apart and words them for messages. */
public final class UriChecks {
    /** The scheme of links to the app's own screens. */
    static final String APP_SCHEME = "andromo";

    private UriChecks() {
    }

    public static boolean isAppUri(Uri uri) {
        return APP_SCHEME.equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isWebUri(Uri uri) {
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    /** The link without its scheme, e.g. www.example.com/a for http://www.example.com/a. */
    public static String getDisplayUrl(Uri uri) {
        String part = uri.getSchemeSpecificPart();
        return part != null && part.startsWith("//") ? part.substring(2) : part;
    }

    /** Drops a trailing slash. */
    public static String formatDisplayUrl(String url) {
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** A tel: link with the number's visual separators removed. */
    public static Uri toDialUri(Uri uri) {
        return Uri.fromParts("tel", PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()), null);
    }
}
