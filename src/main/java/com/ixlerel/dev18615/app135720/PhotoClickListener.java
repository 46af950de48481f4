package com.ixlerel.dev18615.app135720;

/** Told when a photo of the gallery grid is tapped. */
public interface PhotoClickListener {
    void openPhotoDetail(int position);
}
