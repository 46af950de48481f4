/*
 * Base class for dashboard screens built on AndromoRecyclerActivity, with subclasses choosing ads
 * and action-bar visibility. onCreate either hides the action bar or finds this class's position
 * in the activity class list, then loads an ad if asked. The options menu adds a Share action and
 * passes other selections to ConfigResolver before the superclass.
 */
package com.ixlerel.dev18615.app135720;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
    /**
     * Stays -1 when the action bar is hidden or this class is not in the list.
     */
    int activityIndex = -1;

    protected abstract boolean showsAds();

    protected abstract boolean hidesActionBar();
    
    private ImageView backgroundImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(hidesActionBar()) {
            ActionBar bar = getSupportActionBar();
            if(bar != null)
                bar.hide();
        } else if (activityIndex == -1) {
            // Compares the runtime class name with the package name joined to each list entry; the
            // entry "Foo" matches com.ixlerel.dev18615.app135720.Foo.
            String cls = getClass().getName();
            String packageName = getPackageName();
            String[] availableClasses = getActivityClasses();
            int clsIndex = -1;
            for (int i = 0; i < availableClasses.length; ++i) {
                String clsName = packageName + "." + availableClasses[i];
                if (cls.equals(clsName)) {
                    clsIndex = i;
                    break;
                }
            }
            activityIndex = clsIndex;
        }

        if(showsAds()) {
            AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
        }

        // Runs whether or not this screen shows ads.
        AdLoader.prepare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Share is added in code rather than from the menu resource, and always appears as an
        // action button.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if(shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.share) {
            Intent intent = FeatureChecker.createShareIntent(this);
            startActivity(intent);
            return true;
        }

        // ConfigResolver handles remaining items first; true means it consumed the selection.
        if(ConfigResolver.onMenuItemSelected(this, item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
