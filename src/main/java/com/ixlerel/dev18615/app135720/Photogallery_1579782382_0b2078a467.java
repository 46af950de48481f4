/*
 * Shows a grid of bundled image assets as square thumbnails and lets the user open one, share it,
 * or set it as the device wallpaper from a long-press context menu. onCreate sizes thumbnails from
 * the display and builds a RecyclerView backed by PhotoAdapter, whose view holders send taps back
 * through PhotoClickListener.openPhotoDetail and store the adapter position as each context-menu
 * item id. onContextItemSelected reads that id, and for wallpaper keeps it in pendingPosition
 * while storage permission is checked or requested, so onRequestPermissionsResult can resume the
 * same photo. Setting a wallpaper copies the asset into public Pictures storage, resolves a
 * MediaStore URI and hands it to a system chooser, with WallpaperManager as a fallback;
 * wallpaperPending and a registered broadcast receiver turn the system's wallpaper-changed
 * broadcast into a success toast.
 */
package com.ixlerel.dev18615.app135720;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1579782382_0b2078a467 extends AndromoActivity implements PhotoClickListener
{   
    /**
     * Computed once when the class loads and shared by every instance; it decides whether the
     * wallpaper menu entry is added and whether any wallpaper path runs.
     */
    private static boolean wallpaperSupported = !FeatureChecker.isWallpaperBlocked();
    
	/* Context menu group IDs */
	
	private static final int CGRP_ID_WALLPAPER = 1;
	
	private static final int CGRP_ID_SAVE = 2;
	
	/**
	 * The group id selects the action in onContextItemSelected, while the item id of each entry
	 * carries the adapter position; the save group is handled there but no entry is ever added
	 * with it.
	 */
	private static final int CGRP_ID_SHARE = 3;

    /**
     * Shared helper that isAdsEnabled queries with the key "none".
     */
    private static AndromoActivity.ActivityHelper actionHelper = new AndromoActivity.ActivityHelper();

    @Override
    protected final boolean isAdsEnabled() {
        return Photogallery_1579782382_0b2078a467.actionHelper.isEnabled(this, "none");
    }
	
	/**
	 * Static so the nested view holder can read it when deciding whether to attach a context menu
	 * and add the share entry.
	 */
	private static boolean shareEnabled = true;

    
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
		setContentView(R.layout.photo_index_main);
    }

	/**
	 * Created only when the layout contains the recycler view, so it stays null otherwise.
	 */
	PhotoAdapter adapter;
	
	protected RecyclerView recyclerView;
	
	protected RecyclerView.LayoutManager layoutManager;
	
    /**
     * -1 marks the id as unresolved; onCreate fills it from ConfigResolver the first time.
     */
    int sourceId = -1;
	
	/** Request code used when acquiring storage permission for the context menu actions. */
	int permissionRequestCode;
	
	/** The pending position that is used after the permission has been granted. */
	private int pendingPosition;

    private int lastPosition = -1;
    
    /** True if a wallpaper change is pending, set to false after receiving a broadcast. */
    private boolean wallpaperPending = false;
    
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    
	private int thumbSize = 0;
	
	private int columnCount = 0;
	
	/**
	 * 1 selects a grid with spacing decoration; 0 and any other value give a vertical list with no
	 * decoration.
	 */
	private int layoutType = 1;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The receiver must be registered before any wallpaper change is started, or the success
        // toast would be missed.
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);
		
        if (sourceId == -1) {
            sourceId = ConfigResolver.resolveAppId(this);
        }

		applyTitle(R.string.Photogallery_1579782382_0b2078a467_activity_title);

		recyclerView = findViewById(R.id.recycler);

		if (recyclerView != null) {
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Thumbnails start at a third of the shorter side. For a 1000x1920 display: min(333, 640)
		// = 333, 1000 / 333 = 3 columns, then 1000 / 333.0 ≈ 3.003 > 3 raises it to 4, and
		// thumbSize becomes 1000 / 4 = 250.
		thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
		columnCount = display.getWidth() / thumbSize;
		
		// Rounds the column count up when the width is not an exact multiple, so the thumbnails
		// shrink to fit instead of leaving a gap; a 1080-wide portrait display gives exactly 3
		// columns of 360.
		if (columnCount < (display.getWidth() / (double) thumbSize)) {
			columnCount++;
		}

		// Adjust the thumbSize to fill an entire row.
		thumbSize = display.getWidth() / columnCount;

		// Item changes do not resize the RecyclerView itself, which lets it skip relayout of its
		// own bounds.
		recyclerView.setHasFixedSize(true);
		
		switch (layoutType) {
			case 0:
					layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
					layoutManager = new LinearLayoutManager(this);
				break;
		}
		
		recyclerView.setLayoutManager(layoutManager);

        // The activity is passed as the click listener, so taps end up in openPhotoDetail.
        adapter = new PhotoAdapter(this, thumbSize, this);

		// Set item decoration only for grid layout:
		if (layoutType == 1) {
			recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
		}
		
		recyclerView.setAdapter(adapter);
		}

        // Runs whether or not the recycler view was found.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
	}
	

    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving it out would leak the receiver.
        unregisterReceiver(wallpaperReceiver);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }
	
    public void onResume()
    {
        super.onResume();
    }
    
    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	public final void onAdRefresh() {
        super.onAdRefresh();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    
	public boolean onContextItemSelected(MenuItem item) {
		int index = item.getItemId();
		// The item id holds the adapter position set in onCreateContextMenu. An id of
		// RecyclerView.NO_POSITION means the row had no position, so the event goes to the
		// superclass instead.
		if (index == RecyclerView.NO_POSITION) {
			return super.onContextItemSelected(item);
		}
		// Only the wallpaper and share groups are ever added to the menu; any other group goes to
		// the superclass.
		switch (item.getGroupId()) {
			case CGRP_ID_WALLPAPER:
				if (wallpaperSupported) {
                    // Code 2 is the one onRequestPermissionsResult handles; the position is saved
                    // because the permission answer arrives in a later callback, not here.
                    permissionRequestCode = 2;
                    pendingPosition = index;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(
                                    R.string.file_save_permission_request);
                            // One listener serves both buttons, but only the positive one requests
                            // permission; cancel just closes the dialog and the wallpaper is not
                            // set.
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        // Button actions:
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Only the positive button requests the file save permission.
                                            ActivityCompat.requestPermissions(Photogallery_1579782382_0b2078a467.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();
                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set straight away.
                        setAsWallpaper(pendingPosition);
                    }
				}
				// The event counts as handled even when wallpaper is unsupported and nothing
				// happens.
				return true;
			case CGRP_ID_SHARE:
				if (shareEnabled) {
					// Null when sharing is off or the photo path is empty, in which case nothing
					// starts.
					Intent shareIntent = getShareIntent(index);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				return true;
			case CGRP_ID_SAVE:
				// Consumed with no action.
				return true;
			default:
				return super.onContextItemSelected(item);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(
			int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			// Denied or cancelled requests do nothing; pendingPosition still holds the last chosen
			// position for the next attempt.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission was granted.
					setAsWallpaper(pendingPosition);
				}
			}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Maps a position to an asset-relative path, for example an entry "a.jpg" becomes
	 * "Photogallery_1579782382_0b2078a467/gallery_0/a.jpg", or to "" when the entry is empty;
	 * callers treat "" as no photo. It reads the photo_files array while the adapter shows
	 * photo_index_files, so the same position indexes both, and an out-of-range position throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(int position) {
        String[] imageList = getResources().getStringArray(R.array.Photogallery_1579782382_0b2078a467_photo_files);
        String result = "";
		if (!"".equals(imageList[position])) {
			result = "Photogallery_1579782382_0b2078a467" + "/gallery_0" + "/" + imageList[position];
		}
		return result;
	}
	
	/**
	 * Sets the wallpaper of this device.
	 * 
	 * @param position The index relative to the wallpaper image list.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setAsWallpaper(int position)
	{
		if (!wallpaperSupported) return;

		// On Gingerbread and later, or when WallpaperCompat asks for it, the chooser path is taken
		// and the direct stream below is skipped.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD
				|| WallpaperCompat.useChooser()) {
			setAsWallpaperChooser(position);
			return;
		}
		
		String photoPath = getPhotoPath(position);
		if ("".equals(photoPath)) return;
		
        try {
            // Set before setStream so the wallpaper-changed broadcast that follows shows the
            // success toast; reset on failure so a later unrelated change does not.
            wallpaperPending = true;
            InputStream in = getResources().getAssets().open(photoPath);
            try {
				WallpaperManager.getInstance(this).setStream(in);
            } finally {
                // Closed in finally so the asset stream is released even if setStream throws.
                in.close();
            }
        } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
	}
	
	/**
	 * Sets the wallpaper of this device, showing a "set as" chooser.
	 * 
	 * @param position The index relative to the wallpaper image list.
	 */
	@SuppressWarnings("deprecation")
	private void setAsWallpaperChooser(int position) {
		if (!wallpaperSupported) return;
		
		String photoPath = getPhotoPath(position);
		if ("".equals(photoPath)) return;

		// Get the URI of the image to set as wallpaper.
		Uri sourceUri = savePhotoToGallery(position, wallpaperSupported);
		File sourceFile = new File(sourceUri.getPath());
		Uri wallpaperUri = getMediaStoreUri(this, sourceFile);
		// Null when the copied file does not exist and has no MediaStore row, so no chooser is
		// shown.
		if (wallpaperUri == null) return;

		// Send the System Wallpaper chooser an image file.
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setDataAndType(wallpaperUri, "image/*");
		intent.putExtra("mimeType", "image/*");
		// Grants the app the user picks access to the MediaStore URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		Intent pickIntent = Intent.createChooser(intent,
				getString(R.string.set_as_chooser_title));
		// Needed so the chooser can start as a new task.
		pickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Try the chooser; if none is available, fall back to setting the wallpaper directly.
		try {
			startActivity(pickIntent);
		} catch (ActivityNotFoundException e) {
			// When WallpaperCompat offers its own fallback it is used instead of setting the
			// wallpaper directly.
			if (WallpaperCompat.hasFallback()) {
				WallpaperCompat.showFallback(this);
				return;
			}
            try {
                if ("".equals(photoPath)) return;
				wallpaperPending = true;
                InputStream in = getResources().getAssets().open(photoPath);
                try {
					WallpaperManager.getInstance(this).setStream(in);
                } finally {
                    in.close();
                }
			} catch (IOException e2) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			} catch (NullPointerException e3) {}
		}
	}
	
	/**
	 * Looks up an existing MediaStore row whose DATA column equals the absolute path and returns
	 * its content URI, for example id 42 gives EXTERNAL_CONTENT_URI/42. With no row it inserts
	 * one, through WallpaperCompat.insertImage on Android Q and later or a plain DATA insert
	 * before, and returns null when the file does not exist.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		String imagePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[]{imagePath}, null);
		
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			// The cursor is closed on both the found and not-found paths.
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		if (cursor != null) cursor.close();
		if (file.exists() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			return WallpaperCompat.insertImage(context, file);
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, imagePath);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}
	}
	
	/**
	 * When the copy is for a wallpaper, the file is always named "wallpaper" with the source
	 * extension, so "sunset.png" is saved as wallpaper.png, or as wallpaper1.png if that name is
	 * taken. When the copy throws, the failure is printed and the partial file deleted, so the
	 * returned URI names no file.
	 */
	private Uri savePhotoToGallery(int position, boolean forWallpaper) {
		String photoPath = getPhotoPath(position);
		if ("".equals(photoPath)) return null;
		final Uri sourceImage = Uri.parse(photoPath);
		if (sourceImage == null) return null;
		File destFile = null;
		
		String destPath;
		Uri destUri = null;
		
		String name = sourceImage.getLastPathSegment();
		// The extension keeps its dot, so "sunset.png" yields ".png".
		String extension = name.substring(name.lastIndexOf("."));
		// Copies that are not for a wallpaper keep the original base name, so "sunset" stays
		// "sunset".
		if (forWallpaper) {
			if (name != null && !"".equals(name)) {
				extension = name.substring(name.lastIndexOf("."));
				name = "wallpaper";
			} else {
				name = "wallpaper";
				extension = ".jpg";
			}
		} else {
			if (name == null || "".equals(name)) {
				name = "image";
				extension = ".jpg";
			}
		}
		
	    File destDir = null;
	    // From Froyo onward the public Pictures directory comes from the platform; before that it
	    // is built by hand from the external storage root. Both end in the same fixed subfolder,
	    // created with its parents on first use.
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
	    	destDir = new File(android.os.Environment.getExternalStoragePublicDirectory(
	            android.os.Environment.DIRECTORY_PICTURES)
	    		, File.separator + "Yellow Wallpaper HD");
	    } else {
			String primaryStorage = android.os.Environment.getExternalStorageDirectory() + File.separator +
					android.os.Environment.DIRECTORY_PICTURES;
			destDir = new File(primaryStorage + File.separator +
					"Yellow Wallpaper HD");
	    }
	    if (!destDir.exists()) {
	        destDir.mkdirs();
	    }
	    
	    String sourceDirPath = destDir.getAbsolutePath();
	    if (sourceDirPath != null) {
            destPath = buildUniqueFilePath(sourceDirPath, name, extension);
		} else {
			destPath = null;
		}
	    if (destPath != null) destUri = Uri.parse(destPath);
        if (destUri != null) destFile = new File(destUri.getPath());
        
        // Finally, save the asset.
        if (destFile != null) {
            AssetFileDescriptor sourceFd = null;
            try {
            	sourceFd = getResources().getAssets().openFd(photoPath);
            	copyAssetToFile(sourceFd, destFile);
            	
            	// Asks the media scanner to index the new copy so it appears in gallery apps and
            	// in MediaStore.
            	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
            } catch (IOException e) {
                e.printStackTrace();
                destFile.delete();
            }
        }
        
		return destUri;
	}

    /**
     * Returns a file Uri string pointing to a unique <code>File</code> based on given input parameters.
     * 
     * @param directory The directory where this file is to be found (without a tailing slash).
     * @param name The base name of the file.
     * @param fileExtension The extension of the file (including the initial dot).
     * @return The file Uri string that points to a unique <code>File</code> in the destination path.
     */
    private static String buildUniqueFilePath(String directory, String name, String fileExtension) {
        String filename = name + fileExtension;
        File target = new File(directory, filename);
        // Counts up from 1 until a free name is found, for example wallpaper.png and
        // wallpaper1.png taken gives wallpaper2.png.
        for (int i = 1; target.exists(); i++) {
            filename = name + i + fileExtension;
            target = new File(directory, filename);
        }
        // Only the name is chosen here; the file is created later by copyAssetToFile.
        return "file://" + directory + File.separator + filename;
    }
	
    /**
     * Copies the content of the given asset to the target file.
     *
     * @param source The source asset's descriptor.
     * @param target The destination file.
     * @throws IOException Unable to copy the asset.
     */
    private static void copyAssetToFile(AssetFileDescriptor source, File target) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            // Copies in 8 KiB chunks until read returns -1 at the end of the asset.
            byte[] buf = new byte[8192];
            is = new BufferedInputStream(source.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(target));
            int i = 0;
            while ((i = is.read(buf)) != -1) {
                os.write(buf, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after printing so savePhotoToGallery can delete the partial file.
            throw e;
        } finally {
            // Input closes before output; closing the buffered output also flushes its last bytes,
            // and a failure there is rethrown like a copy failure.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

	/**
	 * Creates a share intent that will allow for sharing the photo at this position.
	 * 
	 * @param position The index relative to the wallpaper image list.
	 * 
	 * @return A share intent to be used for launching this photo share activity.
	 */
	private Intent getShareIntent(int position) {
		if (!shareEnabled) return null;
		
		String photoPath = getPhotoPath(position);
		if (!"".equals(photoPath)) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// The type is always image/jpeg, whatever the asset's extension.
			sharingIntent.setType("image/jpeg");
			
			// The URI is a fixed provider authority followed by the asset-relative path, so the
			// receiving app reads the photo through that content provider rather than from a
			// copied file.
			String pathForShare = "content://com.ixlerel.dev18615.app135720.provider.FileAssetProvider/"
					.concat(photoPath);
			Uri imageUri = Uri.parse(pathForShare);
			sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
	
			return Intent.createChooser(sharingIntent, getString(R.string.share_using));
		}
		return null;
	}

	
	@Override
	public final void openPhotoDetail(int position) {
		try {
			// The detail activity is loaded by name at runtime; if the class is missing the tap
			// does nothing.
			Class<?> clazz = Class.forName("com.ixlerel.dev18615.app135720.Photogallery_1579782382_0b2078a467_Content");
			Intent intent = new Intent(this, clazz)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The detail screen receives the tapped position under the key "index_position".
			intent.putExtra("index_position", position);
			ActivityNavigator.navigate(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

    @Override
    protected final boolean hasDrawer() {
        return false;
    }

    @Override
    protected final String getPageName() {
        return "Photo Index";
    }

    /**
     * Shows the toast only for changes this activity started, since wallpaperPending is false
     * otherwise, and clears the flag so one change gives one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

	/**
	 * Item count comes from the photo_index_files array; each bound holder gets a thumbnail from
	 * ImageCache at the fixed square size passed in by the activity.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

		private final LayoutInflater inflater;

		Resources resources;
		
		String[] photoFiles;
		
		int photoArrayId = R.array.Photogallery_1579782382_0b2078a467_photo_index_files;

		private PhotoClickListener clickListener;

        private ImageCache imageLoader = null;
		
		private int thumbSize;
		
		/**
		 * Holds one thumbnail view, forwards taps to the click listener and builds the long-press
		 * menu with the adapter position as the item id.
		 */
		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			private PhotoClickListener clickListener;
			
            ImageView thumbnail = null;

			public ThumbnailViewHolder(View itemView, int thumbSize, PhotoClickListener clickListener) {
				super(itemView);
				this.clickListener = clickListener;
				itemView.setOnClickListener(this);
                // With both wallpaper and sharing off, no context menu is attached at all.
                if (wallpaperSupported || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
	            thumbnail = itemView.findViewById(R.id.thumbnail);
	            if (thumbnail != null) {
	                // Forces a square of thumbSize so every grid cell matches the size computed in
	                // onCreate.
	                thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
	            }
			}

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					// Uses the current adapter position, which can differ from the position at
					// bind time after data changes.
					clickListener.openPhotoDetail(getAdapterPosition());
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the item id of each entry; onContextItemSelected passes
				// RecyclerView.NO_POSITION on to the superclass.
				int position = getAdapterPosition();
	            menu.setHeaderTitle(R.string.photo_context_menu_title);
	            if (wallpaperSupported) {
	            	menu.add(CGRP_ID_WALLPAPER, position, 0, R.string.photo_context_menu_wallpaper);
	            }
	            if (shareEnabled) {
	            	menu.add(CGRP_ID_SHARE, position, 0, R.string.photo_context_menu_share);
	            }
			}
			
		}
		
		public PhotoAdapter(Context context, int thumbSize, PhotoClickListener clickListener) {
			inflater = LayoutInflater.from(context);
	        imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoArrayId);
			this.thumbSize = thumbSize;
			this.clickListener = clickListener;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	        ThumbnailViewHolder tvHolder = (ThumbnailViewHolder) holder;
	        if (tvHolder != null && tvHolder.thumbnail != null) {
                // Same path shape as getPhotoPath but built from the index array.
                String imagePath = "Photogallery_1579782382_0b2078a467" + "/gallery_0" + "/" + photoFiles[position];
                ImageTagCallback cb = new ImageTagCallback(tvHolder.thumbnail, imagePath);
	            // The tag records the path this view now expects, and is cleared when the cache
	            // returns the bitmap at once.
	            tvHolder.thumbnail.setTag(imagePath);

                // A null result means the cache had no bitmap yet, leaving the view to cb.
                BitmapDrawable drawable = imageLoader.loadBitmap(imagePath, cb);
                if (drawable != null) {
					// Thumbnail was cached already.
                    tvHolder.thumbnail.setImageDrawable(drawable);
                    tvHolder.thumbnail.setTag(null);
                }
	        }
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View llItem = mInflater.inflate(R.layout.index_grid_entry, parent, false);
            // Every holder receives the adapter's thumbSize and click listener.
            return new ThumbnailViewHolder(llItem, thumbSize, clickListener);
		}
		
	}
	
}
