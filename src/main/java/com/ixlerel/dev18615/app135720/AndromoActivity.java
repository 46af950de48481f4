package com.ixlerel.dev18615.app135720;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of every screen: applies the screen's theme, content layout and title, and hides the ad
 * space of a screen whose ads are off.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** The names of the app's screens, relative to the package. */
    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    /** Calls setContentView with the screen's layout. */
    protected abstract void setContentLayout();

    protected abstract boolean isAdsEnabled();

    protected String getPageName() {
        return getActivityTitle();
    }

    protected boolean hasDrawer() {
        return false;
    }

    protected boolean isContentActivity() {
        return false;
    }

    protected int getActivityTheme() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getActivityTheme());
        super.onCreate(savedInstanceState);
        setContentLayout();
        setTitle(getActivityTitle());
        View adLayout = findViewById(R.id.contentAdLayout);
        if (adLayout != null && !isAdsEnabled()) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /** Called when the ads of this screen are to be loaded again. */
    public void onAdRefresh() {
    }

    protected void applyTitle(int titleId) {
        setTitle(titleId);
    }

    /** Reads a screen's ad setting. */
    public static class ActivityHelper {
        /** An ad setting of "none" turns the screen's ads off; any other setting names ads. */
        public boolean isEnabled(Activity activity, String adSetting) {
            return !"none".equals(adSetting);
        }
    }
}
