package com.ixlerel.dev18615.app135720;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a loaded photo in its view, unless the view has been tagged with another path since. */
public class ImageTagCallback {
    private final ImageView imageView;
    private final String path;

    public ImageTagCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
