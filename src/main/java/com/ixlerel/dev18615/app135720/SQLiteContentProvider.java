/*
 * Declares an abstract content provider base holding a per-thread batch flag.
 */
package com.ixlerel.dev18615.app135720;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> mIsInBatch = new ThreadLocal<>();
}
