/*
 * Exercises the gallery activity under Robolectric: launch builds it and lays out its RecyclerView
 * so rows exist, then the tests check thumbnails, the image cache, tapping into the pager, and the
 * share and wallpaper context actions. Context actions are driven by handing onContextItemSelected
 * a menu item whose group and item id the activity reads. Results are checked through
 * Robolectric's record of started activities and requested permissions, the content resolver and
 * the public Pictures directory. Asset bytes read through asset are the expected content for
 * shared and saved photos.
 */
package com.ixlerel.dev18615.app135720;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotogalleryTest {
    /**
     * Asset path of the photo that context position 1 is expected to act on in the share and
     * wallpaper tests.
     */
    static final String PHOTO_2 = "Photogallery_1579782382_0b2078a467/gallery_0/photo_2.png";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Without an explicit measure and layout the RecyclerView creates no child views, so tests
     * could not reach rows by index; 480x800 fits the three rows the grid test expects.
     */
    private Photogallery_1579782382_0b2078a467 launch() {
        Photogallery_1579782382_0b2078a467 gallery =
                Robolectric.buildActivity(Photogallery_1579782382_0b2078a467.class).setup().get();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        return gallery;
    }

    /**
     * The try-with-resources closes the caller's stream once it is fully read, including
     * content-resolver streams.
     */
    static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    static byte[] asset(String path) throws Exception {
        return read(RuntimeEnvironment.getApplication().getAssets().open(path));
    }

    /**
     * RoboMenu builds a real MenuItem whose group id and item id carry the action and the photo
     * position into onContextItemSelected; the order and title are not checked by the tests.
     */
    private MenuItem contextItem(int group, int position) {
        return new RoboMenu().add(group, position, 0, "item");
    }

    /**
     * The file the wallpaper action is expected to write under the public Pictures directory;
     * tests read it back or check that it is absent.
     */
    private File savedWallpaper() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Yellow Wallpaper HD/wallpaper.png");
    }

    @Test
    public void gridShowsEveryPhotoWithItsImage() throws Exception {
        RecyclerView recycler = launch().findViewById(R.id.recycler);
        assertEquals(3, recycler.getChildCount());
        // Thumbnails load off the main thread, so the loop polls up to 200 times at 10 ms, idling
        // the main looper each pass so posted results land, and stops once the third row has a
        // drawable.
        for (int tries = 0; tries < 200 && ((ImageView) recycler.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable() == null; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
        }
    }

    @Test
    public void imageCacheSkipsARetaggedViewAndAnswersACachedPhotoAtOnce() throws Exception {
        // The view's tag differs from the path being loaded, so the callback is expected to leave
        // the view without a drawable even after the bitmap arrives.
        ImageView view = new ImageView(app);
        view.setTag("another photo");
        ImageCache cache = ImageCache.getInstance(app);
        String path = "Photogallery_1579782382_0b2078a467/gallery_0/photo_3.png";
        BitmapDrawable cached = null;
        // The first call may start a background load and return null; calls repeat, with the
        // looper idled between them, until the cache hands back the bitmap directly.
        for (int tries = 0; tries < 200 && (cached = cache.loadBitmap(path, new ImageTagCallback(view, path))) == null; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cached);
        assertEquals(null, view.getDrawable());
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        Photogallery_1579782382_0b2078a467 gallery = launch();
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();
        // Robolectric records started activities instead of running them, so the intent can be
        // checked for its target class and for an index extra matching the tapped row.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1579782382_0b2078a467_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareSendsAUriThatOpensToThePhoto() throws Exception {
        Photogallery_1579782382_0b2078a467 gallery = launch();
        assertTrue(gallery.onContextItemSelected(contextItem(3, 1)));
        // The activity starts a chooser, and its EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixlerel.dev18615.app135720.provider.FileAssetProvider", stream.getAuthority());
        // Resolving the URI through the content resolver checks that the provider answers for it
        // with the asset's type and exact bytes.
        assertEquals("image/png", app.getContentResolver().getType(stream));
        assertArrayEquals(asset(PHOTO_2), read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void setAsWallpaperSavesTheCopyAndStartsTheChooser() throws Exception {
        // Granting up front lets the save run at once instead of waiting on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1579782382_0b2078a467 gallery = launch();
        assertTrue(gallery.onContextItemSelected(contextItem(1, 1)));
        assertArrayEquals(asset(PHOTO_2), Files.readAllBytes(savedWallpaper().toPath()));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertNotNull(attach.getData());
    }

    @Test
    public void deniedPermissionSavesNothing() {
        Photogallery_1579782382_0b2078a467 gallery = launch();
        gallery.onContextItemSelected(contextItem(1, 1));
        // Without the grant, the activity is expected to request the permission with code 2, the
        // same code fed back below.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Discards whatever the selection started before the denial, so the final null check
        // covers only what follows the denied result.
        shadowOf(gallery).getNextStartedActivity();
        gallery.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(savedWallpaper().exists());
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void withNoChooserTheSystemPickerOpens() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, Robolectric rejects intents that resolve to no known
        // activity; the picker registered below gives ACTION_SET_WALLPAPER with the default
        // category an activity to resolve to.
        shadowOf(app).checkActivities(true);
        ComponentName picker = new ComponentName("com.android.wallpaper", "Picker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        Photogallery_1579782382_0b2078a467 gallery = launch();
        gallery.onContextItemSelected(contextItem(1, 0));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }
}
