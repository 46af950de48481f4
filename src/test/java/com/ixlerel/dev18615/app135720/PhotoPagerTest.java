/*
 * Robolectric checks of the photo pager screen Photogallery_1579782382_0b2078a467_Content. The
 * screen opens at the index_position extra and shows that photo's title and caption. The captions
 * item hides the caption, and that state survives a recreate. Share sends the photo through the
 * app's content provider, and set as wallpaper starts an ATTACH_DATA chooser. Pages are read
 * through the adapter's fragment list at the pager's current item.
 */
package com.ixlerel.dev18615.app135720;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<Photogallery_1579782382_0b2078a467_Content> openAtPhoto(int index) {
        // index_position picks the first page shown; setup runs the activity through create, start
        // and resume.
        Intent intent = new Intent(app, Photogallery_1579782382_0b2078a467_Content.class).putExtra("index_position", index);
        return Robolectric.buildActivity(Photogallery_1579782382_0b2078a467_Content.class, intent).setup();
    }

    private static View currentPage(Photogallery_1579782382_0b2078a467_Content pager) {
        PhotoViewPager viewPager = pager.findViewById(R.id.pager);
        // The entry at the current item is dereferenced and its view read, so the page's fragment
        // must already have created its view.
        return pager.adapter.fragments.get(viewPager.getCurrentItem()).get().getView();
    }

    @Test
    public void opensAtTheGivenPhotoWithTitleAndCaption() {
        Photogallery_1579782382_0b2078a467_Content pager = openAtPhoto(2).get();
        assertEquals(2, ((PhotoViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        View page = currentPage(pager);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A plain blue wallpaper.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption).getVisibility());
        // The photo is long-clickable because PhotoViewerFragment registers it for the activity's
        // context menu.
        assertTrue(page.findViewById(R.id.photo).isLongClickable());
    }

    @Test
    public void captionsItemHidesTheCaptionAcrossRecreate() {
        ActivityController<Photogallery_1579782382_0b2078a467_Content> controller = openAtPhoto(1);
        // PhotoViewerFragment.showCaption also stores the visibility in the fragment's arguments.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertEquals(View.GONE, currentPage(controller.get()).findViewById(R.id.caption).getVisibility());
        // The caption has to be gone again on the page shown after the activity is recreated.
        controller.recreate();
        assertEquals(View.GONE, currentPage(controller.get()).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void shareSendsAFileProviderUriOfThePhoto() throws Exception {
        Photogallery_1579782382_0b2078a467_Content pager = openAtPhoto(1).get();
        shadowOf(pager).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority has to be the app's provider, and the stream for the photo at index 1 has
        // to read back byte for byte as PhotogalleryTest's PHOTO_2 asset.
        assertEquals("com.ixlerel.dev18615.app135720.provider", stream.getAuthority());
        assertArrayEquals(PhotogalleryTest.asset(PhotogalleryTest.PHOTO_2),
                PhotogalleryTest.read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void setAsWallpaperStartsTheAttachDataChooser() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1579782382_0b2078a467_Content pager = openAtPhoto(0).get();
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        // The started intent is a chooser whose inner intent carries ATTACH_DATA, the system's
        // set-as action.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
