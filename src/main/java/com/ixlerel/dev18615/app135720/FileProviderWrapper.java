package com.ixlerel.dev18615.app135720;

import android.support.v4.content.FileProvider;

/** The app's FileProvider, registered at the package name plus ".provider". */
public class FileProviderWrapper extends FileProvider {
}
