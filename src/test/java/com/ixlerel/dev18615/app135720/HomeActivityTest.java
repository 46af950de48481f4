/*
 * Robolectric checks that the launcher starts HomeActivity and that its list shows the two screens
 * by their manifest labels, with the ad space hidden. They also check that a tap on a row opens
 * the gallery screen and that the share item starts a chooser whose text holds the app's name and
 * store id.
 */
package com.ixlerel.dev18615.app135720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity launch() {
        // The package's launch intent has to resolve to HomeActivity, so the manifest's launcher
        // entry is checked before every test.
        assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixlerel.dev18615.app135720").getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView recycler = home.findViewById(R.id.recycler);
        // The recycler creates child rows only after it is measured and laid out; 480 by 800 px
        // leaves room for both rows.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        return home;
    }

    @Test
    public void listsBothScreensAndOpensTheTappedOne() {
        HomeActivity home = launch();
        RecyclerView recycler = home.findViewById(R.id.recycler);
        assertEquals(2, recycler.getChildCount());
        assertEquals("Wallpapers", ((TextView) recycler.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("About", ((TextView) recycler.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // HomeActivity's ad setting is "none", so AndromoActivity hides contentAdLayout.
        assertEquals(View.GONE, home.findViewById(R.id.contentAdLayout).getVisibility());

        // The first row is the first entry of activity_000_classes, so a tap on it starts
        // Photogallery_1579782382_0b2078a467.
        recycler.getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Photogallery_1579782382_0b2078a467.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareStartsAChooserNamingTheApp() {
        HomeActivity home = launch();
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Yellow Wallpaper HD"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.ixlerel.dev18615.app135720"));
    }
}
