package com.ixlerel.dev18615.app135720;

import android.net.Uri;

/** Puts links in the form that other apps open. */
public final class UriUtils {
    private UriUtils() {
    }

    /** The link as it is opened for the given form; every form keeps the link, scheme in lower case. */
    public static Uri transform(Uri uri, int form) {
        return toOpenableUri(uri);
    }

    public static Uri toOpenableUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
