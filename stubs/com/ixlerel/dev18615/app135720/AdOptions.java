/*
 * Stand-in for the ad network's options, which are not part of this app and are not rebuilt: the
 * ad slots that the screens name.
 */
package com.ixlerel.dev18615.app135720;

public final class AdOptions {
    private AdOptions() {
    }

    public enum Slot {
        CONTENT
    }
}
