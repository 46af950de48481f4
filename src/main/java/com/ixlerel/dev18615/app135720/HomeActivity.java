/*
 * Lists the screens named in the activity_000_classes array and takes the app's name as its title.
 */
package com.ixlerel.dev18615.app135720;

/**
 * The home screen that the launcher starts: lists the app's screens.
 */
public class HomeActivity extends DashboardActivity {

    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    @Override
    protected boolean showsAds() {
        return isAdsEnabled();
    }

    @Override
    protected boolean hidesActionBar() {
        return false;
    }

    @Override
    protected final boolean isAdsEnabled() {
        // Passing "none" makes ActivityHelper return false, so this screen's ads are always off
        // and showsAds is false as well.
        return activityHelper.isEnabled(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.app_name);
    }
}
