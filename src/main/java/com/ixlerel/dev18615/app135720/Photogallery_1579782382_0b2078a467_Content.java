/*
 * Shows a gallery of asset photos in a swipeable pager, one page fragment per entry of a
 * photo-file string array, and lets the user toggle captions, share the current photo or set it as
 * the wallpaper. The pager adapter builds each page from parallel file, title and caption arrays
 * and keeps weak references to attached pages, so a caption toggle can reach pages that are off
 * screen. Sharing copies the asset into private storage and hands it out through a FileProvider
 * URI. Setting a wallpaper first checks storage write permission, then either streams the asset to
 * WallpaperManager or copies it into the public Pictures folder and offers a system chooser. A
 * registered wallpaper-changed receiver, armed by the wallpaperPending flag, shows the success
 * toast, and caption visibility survives recreation through the saved-instance bundle.
 */
package com.ixlerel.dev18615.app135720;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own pager page-change listener, so scrolling and selection keep every visible page's
 * caption in step with captionsVisible.
 */
public class Photogallery_1579782382_0b2078a467_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Static helper shared by every instance of this activity; only isAdsEnabled consults it.
     */
    private static AndromoActivity.ActivityHelper optionChecker = new AndromoActivity.ActivityHelper();
    /**
     * Set to 2 before asking for storage access; the rationale dialog's callback reads it, while
     * the direct request and onRequestPermissionsResult use the literal 2, so all three must stay
     * equal.
     */
    private int permissionRequestCode;
    int selectedPosition = -1;

    /**
     * Receives the system wallpaper-changed broadcast and reports success only while this activity
     * has the pending flag raised, so wallpaper changes made elsewhere stay silent.
     */
    final class WallpaperReceiver extends BroadcastReceiver
    {
        private WallpaperReceiver()
        {
        }

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (Photogallery_1579782382_0b2078a467_Content.this.wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Clearing the flag limits the toast to one per request, even if the broadcast
                // arrives again.
                Photogallery_1579782382_0b2078a467_Content.this.wallpaperPending = false;
            }
        }
    }

    /**
     * When true, onCreate jumps to the index passed in the index_position intent extra.
     */
    private boolean useStartPosition = true;
    /**
     * Fixed when the activity is constructed; when false, onCreateOptionsMenu removes the
     * wallpaper item, the context menu omits its entry, and both wallpaper methods return without
     * doing anything.
     */
    private boolean wallpaperEnabled = (!FeatureChecker.isWallpaperBlocked());
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Raised just before a direct setStream call, cleared again on an IOException or when the
     * success broadcast arrives.
     */
    private boolean wallpaperPending = false;
    /**
     * Overwritten in onCreate from the saved bundle or from captionsEnabled, and read by getItem
     * for every new page.
     */
    private boolean captionsVisible = this.captionsEnabled;
    /**
     * Obtained in onCreate and handed to every page fragment the adapter creates.
     */
    private ImageCache photoLoader = null;
    PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;

    @Override
    protected final boolean isAdsEnabled() {
        return optionChecker.isEnabled(this, "none");
    }

    @Override
    protected final int getActivityTheme() {
        // Swaps the two unpinned detail themes for their pinned counterparts; any other theme from
        // the base class passes through unchanged.
        int theme = super.getActivityTheme();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1579782382_0b2078a467_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyTitle(R.string.Photogallery_1579782382_0b2078a467_activity_title);
        // Caption state must be settled before the adapter exists, because getItem copies
        // captionsVisible into each new page; a restored bundle without the key defaults to
        // visible.
        if (bundle != null) {
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsEnabled;
        }
        this.photoLoader = ImageCache.getInstance(this);
        // Registration happens before any wallpaper can be set, since the success toast comes only
        // from this broadcast.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = findViewById(R.id.pager);
        // Converts a 16dp gap between pages into pixels for the current density, e.g. 32 px at a
        // density factor of 2.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);
        if (this.useStartPosition) {
            Bundle extras = getIntent().getExtras();
            // A missing extras bundle and a missing key both yield -1, which leaves the pager on
            // its first page.
            int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                // Passing false jumps straight to the chosen photo without a scroll animation.
                this.viewPager.setCurrentItem(index, false);
            }
        }
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdOptions.Slot.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public final void onAdRefresh() {
        super.onAdRefresh();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdOptions.Slot.CONTENT);
    }

    /**
     * Copies the asset at index into app-private storage under a millisecond-timestamped name and
     * wraps it in an ACTION_SEND intent whose stream is a FileProvider content URI with read
     * access granted. Returns null when sharing is off, the index has no asset, or any step
     * throws. The authority is the package name plus .provider, which must match a FileProvider
     * authority declared for the app or getUriForFile throws.
     */
    private Intent createShareIntent(int index) {
        if (this.shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String assetPath = getAssetPath(index);
            if (!"".equals(assetPath)) {
                // The extension keeps its dot, e.g. sunset.jpg gives .jpg, so the copy is named by
                // the current millisecond count followed by .jpg.
                String extension = assetPath.substring(assetPath.lastIndexOf("."));
                File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
                InputStream input = null;
                FileOutputStream fileOutputStream = null;
                try {
                    input = getAssets().open(assetPath);
                    byte[] buffer = new byte[1024];
                    fileOutputStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; a
                    // 2500-byte asset takes reads of 1024, 1024 and 452 bytes.
                    for (int read = input.read(buffer, 0, 1024); read > 0; read = input.read(buffer, 0, 1024)) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Streams are closed before the URI is built; the finally block repeats the
                    // closes for the failure paths and ignores any IOException they raise.
                    fileOutputStream.close();
                    input.close();
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    return intent;
                } catch (Exception e) {
                    return null;
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a system chooser titled share_using; a null from createShareIntent
     * passes through, so callers simply skip startActivity.
     */
    private Intent createShareChooser(int index) {
        if (this.shareEnabled) {
            Intent intent = createShareIntent(index);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Builds the asset-relative path for a photo index; an out-of-range index or a blank array
     * entry gives an empty string, which every caller treats as no photo. For a files entry
     * sunset.jpg the result is the fixed gallery folder, then gallery_0, then sunset.jpg, joined
     * with the file separator.
     */
    private String getAssetPath(int index) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1579782382_0b2078a467_photo_files);
        if (index < 0 || index >= files.length || "".equals(files[index])) {
            return "";
        }
        // The gallery subfolder number is always 0, and the adapter's getItem builds the same
        // path, so both must change together.
        return "Photogallery_1579782382_0b2078a467" + File.separator + "gallery_" + 0 + File.separator + files[index];
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position or builds
     * one through getItem, and the cast assumes every page is a PhotoViewerFragment.
     */
    private void updateCaption(int index, boolean visible, boolean animate) {
        // The range check absorbs onPageScrolled's position + 1 on the last page, e.g. position 10
        // in a 10-photo gallery is skipped.
        if (index >= 0 && index < this.adapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.adapter.instantiateItem(this.viewPager, index);
            if (photoViewerFragment != null) {
                photoViewerFragment.showCaption(visible, animate);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // Both the page being left and the page sliding in get the current caption state without
        // animation, so the neighbour never appears with a stale caption.
        updateCaption(position, this.captionsVisible, false);
        updateCaption(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.activeView = null;
        updateCaption(position, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Removes the caption and wallpaper items when their flags are off, then adds the share action
     * in code.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // The share item is added with the share id and pinned to the action bar, so
            // onOptionsItemSelected routes it like an inflated item.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        switch (menuItem.getItemId()) {
            case R.id.captions:
                // The flag flips first, so pages that getItem builds later also start in the new
                // state.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.viewPager.getCurrentItem();
                // Only the visible page animates its caption change.
                updateCaption(currentItem, this.captionsVisible, true);
                // Other attached pages are reached through the adapter's weak references; a
                // missing, cleared or collected reference yields null and that page is skipped.
                for (int i = 0; i < this.adapter.getCount(); i++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> reference = this.adapter.fragments.get(i);
                    if (reference != null) {
                        fragment = reference.get();
                    }
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.showCaption(this.captionsVisible, false);
                    }
                }
                handled = true;
                break;
            case R.id.set_as_wallpaper:
                requestSetWallpaper();
                handled = true;
                break;
            case R.id.share:
                Intent chooser = createShareChooser(this.viewPager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return handled;
    }

    /**
     * Applies the wallpaper at once when external-storage write access is held; otherwise asks for
     * it, first showing an explanation dialog when the system says a rationale is due. A grant
     * arrives later in onRequestPermissionsResult under code 2.
     */
    private void requestSetWallpaper() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Only the positive button requests the permission.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1579782382_0b2078a467_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Photogallery_1579782382_0b2078a467_Content.this.permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            applyWallpaper(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go to the base activity; a denied or empty result does nothing.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Uses the page that is current when the grant arrives.
            applyWallpaper(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Context menu entries are told apart by group id, 1 for wallpaper and 3 for share; every item
     * id is 0.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        boolean handled;
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        requestSetWallpaper();
                    }
                    handled = true;
                    break;
                case 2:
                    handled = true;
                    break;
                case 3:
                    if (this.shareEnabled) {
                        Intent chooser = createShareChooser(currentItem);
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    handled = true;
                    break;
                default:
                    handled = super.onContextItemSelected(menuItem);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(menuItem);
        }
        return handled;
    }

    /**
     * On releases before Gingerbread, unless WallpaperCompat asks for a chooser, streams the asset
     * straight into WallpaperManager; every other case goes to the chooser path. The pending flag
     * rises before setStream so the broadcast that follows shows the success toast.
     */
    private void applyWallpaper(int index) {
        if (this.wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.useChooser()) {
                String assetPath = getAssetPath(index);
                if (!"".equals(assetPath)) {
                    try {
                        this.wallpaperPending = true;
                        InputStream input = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(input);
                        } finally {
                            input.close();
                        }
                    } catch (IOException e) {
                        // A failed open or set lowers the flag, so a later unrelated wallpaper
                        // change shows no toast, and reports the failure.
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // Returns here even for an empty path, so this branch never falls through to the
                // chooser.
                return;
            }
            applyWallpaperWithChooser(index);
        }
    }

    /**
     * Copies the asset into the public Pictures folder, resolves a MediaStore content URI for the
     * copy, and offers ACTION_ATTACH_DATA through a chooser with read and write grants. If no
     * activity handles it, WallpaperCompat's fallback runs when it has one; otherwise the asset is
     * streamed into WallpaperManager as in applyWallpaper.
     */
    private void applyWallpaperWithChooser(int index) {
        if (this.wallpaperEnabled) {
            String assetPath = getAssetPath(index);
            if (!"".equals(assetPath)) {
                Uri savedUri = saveToPictures(index, this.wallpaperEnabled);
                // The MediaStore lookup goes by the saved file's absolute path; a file that does
                // not exist and has no MediaStore row gives null, and then nothing is launched.
                Uri mediaUri = getMediaUri(this, new File(savedUri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperCompat.hasFallback()) {
                            WallpaperCompat.showFallback(this);
                            return;
                        }
                        // Without a chooser target, set the wallpaper directly from the asset
                        try {
                            if (!"".equals(assetPath)) {
                                try {
                                    this.wallpaperPending = true;
                                    InputStream input = getResources().getAssets().open(assetPath);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(input);
                                    } finally {
                                        input.close();
                                    }
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e3) {
                        }
                    }
                }
            }
        }
    }

    private Uri saveToPictures(int index, boolean asWallpaper) {
        String assetPath = getAssetPath(index);
        File file = null;
        if (!"".equals(assetPath)) {
            // Parsing the relative asset path yields its last segment as the bare file name, e.g.
            // sunset.jpg.
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();
                // The extension keeps its dot, e.g. .jpg from sunset.jpg.
                String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (asWallpaper) {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        lastPathSegment = "wallpaper";
                    } else {
                        lastPathSegment = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    lastPathSegment = "image";
                    extension = ".jpg";
                }
                File directory;
                // Both branches name the same Pictures subfolder; the public-directory call is
                // used from Froyo on, while older releases build the path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Yellow Wallpaper HD");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Yellow Wallpaper HD");
                }
                if (!directory.exists()) {
                    // The result of mkdirs is not checked; if the folder cannot be created, the
                    // copy below throws and its target is deleted.
                    directory.mkdirs();
                }
                String absolutePath = directory.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = getUniqueFileUri(absolutePath, lastPathSegment, extension);
                }
                Uri uri;
                if (absolutePath != null) {
                    uri = Uri.parse(absolutePath);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }
                if (file != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        // A failed copy is logged and its partial file deleted, so the returned
                        // URI names no file.
                        e.printStackTrace();
                        file.delete();
                    }
                }
                return uri;
            }
        }
        return null;
    }

    // Appends a counter to the base name until no file with that name exists
    private static String getUniqueFileUri(String directory, String baseName, String extension) {
        File file;
        String initialName = baseName + extension;
        File candidate = new File(directory, initialName);
        int i = 0;
        String fileName = initialName;
        while (true) {
            file = candidate;
            if (!file.exists()) {
                break;
            }
            i++;
            fileName = baseName + i + extension;
            candidate = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Streams the asset descriptor into file through buffered streams with an 8 KB buffer until
     * read returns -1. Failures are printed and rethrown so saveToPictures can delete the partial
     * file, and an IOException from closing in finally is printed and rethrown as well.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns the MediaStore content URI for file, first by looking up a row whose DATA column
     * equals the absolute path, e.g. row 42 gives the external images URI with /42 appended.
     * Without such a row an existing file is inserted, through WallpaperCompat on Android 10 and
     * later and by a DATA-only insert before that; a missing file gives null.
     */
    private static Uri getMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // The cursor is closed on both the found and not-found paths before returning.
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (file.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return WallpaperCompat.insertImage(context, file);
        }
        if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Stores the caption flag under CaptionState, the key read back in onCreate and
            // onRestoreInstanceState.
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Runs after onCreate has read the same bundle, so this reassignment sets the same
            // value again.
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected final String getPageName() {
        return "Photo";
    }

    @Override
    protected final boolean isContentActivity() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Feeds the pager one PhotoViewerFragment per entry of the photo-file array and records each
     * attached page in fragments by position, so the caption toggle can reach pages off screen
     * without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Weak values let the fragment manager drop pages; keys stay in the map, so a lookup can
         * return a cleared reference whose get gives null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // Reads the string array on every call; blank entries count as pages even though
            // getAssetPath treats them as no photo.
            return Photogallery_1579782382_0b2078a467_Content.this.getResources().getStringArray(R.array.Photogallery_1579782382_0b2078a467_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1579782382_0b2078a467_Content.this.getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Photogallery_1579782382_0b2078a467_photo_files);
                // Titles and captions are read at the same position as files, so each array needs
                // at least as many entries as files.
                String[] titles = resources.getStringArray(R.array.Photogallery_1579782382_0b2078a467_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1579782382_0b2078a467_photo_captions);
                if (files != null && titles != null && captions != null) {
                    // The current caption flag is copied into the new page, so pages rebuilt after
                    // a toggle start in the right state.
                    return PhotoViewerFragment.newInstance("Photogallery_1579782382_0b2078a467" + File.separator + "gallery_" + 0 + File.separator + files[position], titles[position], captions[position], Photogallery_1579782382_0b2078a467_Content.this.captionsVisible, Photogallery_1579782382_0b2078a467_Content.this.photoLoader);
                }
            }
            return null;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            super.destroyItem(viewGroup, position, obj);
            // Clears the reference after the base class removes the fragment, so the caption
            // toggle skips that position.
            WeakReference<Fragment> weakReference = this.fragments.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // The base class returns the existing fragment or a new one from getItem; its
            // reference replaces any older one for this position.
            Object item = super.instantiateItem(viewGroup, position);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakReference = this.fragments.get(position);
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragments.put(position, new WeakReference<>(photoViewerFragment));
            }
            return item;
        }
    }
}
