/*
 * Shows one web page in an in-app WebView and sends links the page follows to other apps according
 * to their scheme. onCreate sets up the WebView, its chrome and page clients, cookies and a
 * download handler. It then loads an asset page named by a launch extra, or the saved WebView
 * state, or a URL from a string resource. PageWebViewClient decides for each link whether the
 * WebView or an intent handles it, and records the last handled URL so an about:blank navigation
 * can replay it; load errors swap in about:blank and offer a retry dialog. Geolocation prompts are
 * bridged to runtime permissions through geoCallback and geoOrigin, which hold the pending prompt
 * until onRequestPermissionsResult answers it. The lifecycle methods pause and resume the WebView
 * and cookie sync, and the refresh menu item shows progress while loading is true.
 */
package com.ixlerel.dev18615.app135720;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1579859753_9b7b0e8bae extends AndromoActivity {

    /**
     * Set in onCreate and set to null by onRenderProcessGone, which is why the later lifecycle and
     * menu code checks it for null.
     */
    WebView webView;
    /**
     * Last URL that started loading, excluding about:blank, so it keeps the real page after the
     * error page replaces it; refresh and Retry reload it.
     */
    private String currentUrl;
    /**
     * -1 means not yet resolved.
     */
    int appId = -1;
    /**
     * Null until onCreateOptionsMenu runs, so code that changes the refresh spinner checks it
     * first.
     */
    MenuItem refreshItem;
    private int savedIndex = -1;
    /**
     * When true, links that no scheme rule claims are opened outside the WebView unless they are
     * web URIs. When false, sms and smsto links go to openUriWithPackage and other links stay in
     * the WebView.
     */
    private boolean handleExternally = true;
    /**
     * True from onPageStarted to onPageFinished; lets onCreateOptionsMenu start the spinner if the
     * menu is built in the middle of a load.
     */
    private boolean loading = false;
    /**
     * Set in onResume and cleared in onPause; the retry dialog is shown only while this is true.
     */
    private boolean isResumed;
    /**
     * With geolocationEnabled false, every location prompt is denied. zoomEnabled drives the four
     * zoom and viewport settings in onCreate.
     */
    private boolean geolocationEnabled = false, zoomEnabled = true;
    /**
     * The pending geolocation answer, stored while a permission request or rationale dialog is
     * open and cleared once onRequestPermissionsResult invokes it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both entries must be granted before a page gets location; the prompt handler checks index 0
     * and index 1 separately.
     */
    private static String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static ActivityHelper activityHelper = new ActivityHelper();

    @Override
    protected final boolean isAdsEnabled() {
        return activityHelper.isEnabled(this, "none");
    }

    @Override
    protected final boolean hasDrawer() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Custompage_1579859753_9b7b0e8bae_activity_title);
    }

    @Override
    protected final String getPageName() {
        return "Custom Page";
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field starts at -1, so a newly created instance always resolves the id here.
        if (appId == -1)
            appId = ConfigResolver.resolveAppId(this);
        applyTitle(R.string.Custompage_1579859753_9b7b0e8bae_activity_title);

        // The sync manager is created here because onPageFinished, onPause and onResume all call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(Custompage_1579859753_9b7b0e8bae.this);

        this.webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        // The settings flag is turned on only when the field allows it; PageChromeClient also
        // denies prompts when the field is false.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);

        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own data directory, built from its package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed content mode and the third-party cookie setting are available only from Lollipop
        // (API 21), so they are skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to another app as a VIEW intent carrying the server's MIME type; if
        // no app claims that type, FeatureChecker.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    FeatureChecker.openUrl(webView.getContext(), url);
                }
            }
        });

        String startParam = "";
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // getStringExtra yields null when the extra is absent, which the null check below
            // covers.
            startParam = launchIntent.getStringExtra("com.ixlerel.dev18615.app135720.NAVIGATION_PAGE");
        }
        if (startParam != null && !startParam.equals("")) {
            String url = "file:///android_asset/Custompage_1579859753_9b7b0e8bae" + startParam;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage_1579859753_9b7b0e8bae_webview_content));
        }

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdOptions.Slot.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the WebView's back/forward state, which onCreate restores when no start-page
        // extra is present.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one the geolocation prompt uses. Other codes, or a result with no
        // pending prompt, go to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allow = false;
            // Permission is allowed only if every result is granted. An empty result, as from
            // a cancelled request, counts as a denial.
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                allow = allGranted;
            }
            // The last argument false means WebView does not keep the decision, so the page is
            // asked again on its next request.
            geoCallback.invoke(geoOrigin, allow, false);
            // Cleared so the same prompt cannot be answered twice.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Connects WebView geolocation prompts to Android runtime permissions and raises database
     * quotas on demand.
     */
    final class PageChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // If both permissions are already held, the page is allowed at once. Otherwise the
            // callback is stored first, then either the permissions are requested directly or an
            // OK/Cancel rationale dialog is shown before the request.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1579859753_9b7b0e8bae.this, LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1579859753_9b7b0e8bae.this, LOCATION_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    geoCallback = callback;
                    geoOrigin = origin;
                    // A request is made without a dialog only when the system needs a rationale
                    // for neither permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1579859753_9b7b0e8bae.this, LOCATION_PERMISSIONS[0]) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1579859753_9b7b0e8bae.this, LOCATION_PERMISSIONS[1])) {
                        ActivityCompat.requestPermissions(Custompage_1579859753_9b7b0e8bae.this, LOCATION_PERMISSIONS, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener serves both buttons: OK starts the permission
                                // request and Cancel denies the stored prompt.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1579859753_9b7b0e8bae.this, LOCATION_PERMISSIONS, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Closing the dialog without a button, for example with Back, also denies.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1579859753_9b7b0e8bae.this).
                                setMessage(message).
                                setPositiveButton(android.R.string.ok, positiveListener).
                                setNegativeButton(android.R.string.cancel, positiveListener);
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();
                    }
                }
            } else {
                // Location turned off for this page: deny without asking the user.
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimate; an estimated size of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL seen by the routing code, recorded even when the link went to another app; an
         * about:blank navigation replays it.
         */
        String lastLoadedUrl = "";

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Newer overload taking a request object; both overloads end in handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed so the WebView never tries to load it.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        /**
         * Starts an activity for the action and URI; on any failure it shows the given message
         * unless the resource id is 0. handleUrl ignores the returned flag and consumes the link
         * either way.
         */
        private boolean openIntentWithFallback(String action, Uri uri, int notFoundMessageResId) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (notFoundMessageResId != 0) {
                    Toast.makeText(getApplicationContext(), notFoundMessageResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * The intent comes from FeatureChecker with the given package argument; handleUrl passes
         * the scheme string here.
         */
        private boolean openUriWithPackage(Uri uri, String packageName) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = FeatureChecker.buildIntent(uri, packageName);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the link is handled here and false to let the WebView load it. Checks
         * run in order: app URIs, tel, sms/smsto (only when handleExternally is false), mailto,
         * geo, market, vnd.youtube; after those come either the external path or the in-WebView
         * special cases.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String lUrl = uri.toString();

            // App URIs are always consumed, even when opening fails, so the WebView never loads
            // them.
            if (UriChecks.isAppUri(uri)) {
                boolean opened = FeatureChecker.openAppUri(Custompage_1579859753_9b7b0e8bae.this, uri);
                if (!opened) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriChecks.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                openIntentWithFallback(Intent.ACTION_DIAL, UriUtils.transform(UriChecks.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // When handleExternally is true, sms links skip this branch and reach the external
            // path below.
            if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openUriWithPackage(UriUtils.transform(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                openIntentWithFallback(Intent.ACTION_VIEW, UriUtils.transform(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                openIntentWithFallback(Intent.ACTION_VIEW, UriUtils.transform(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                openIntentWithFallback(Intent.ACTION_VIEW, UriUtils.transform(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                openIntentWithFallback(Intent.ACTION_VIEW, UriUtils.transform(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Web URIs, as judged by UriChecks.isWebUri, stay in the WebView; anything else is
            // converted to an openable URI and passed to FeatureChecker.openUrl, with a toast if
            // no app can handle it.
            if (handleExternally) {
                String openableUrl = null;
                Uri openableUri = null;
                try {
                    if(UriChecks.isWebUri(uri)) {
                        lastLoadedUrl = lUrl;
                        return false;
                    }
                    openableUri = UriUtils.toOpenableUri(uri);
                    openableUrl = openableUri.toString();
                    try {
                        FeatureChecker.openUrl(view.getContext(), openableUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = openableUrl;
                    return true;
                } catch (Exception e) {
                    if(UriChecks.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriChecks.formatDisplayUrl(UriChecks.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = lUrl;
                    } else if (openableUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriChecks.getDisplayUrl(openableUri)), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = openableUrl;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriChecks.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = lUrl;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(lUrl)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(lUrl)) {
                Uri sUri = Uri.parse(lastLoadedUrl);
                boolean dangerousScheme = false;
                if (sUri != null) {
                    String strippedScheme = sUri.getScheme();
                    if ("andromo".equals(strippedScheme) || "tel".equals(strippedScheme) || "mailto".equals(strippedScheme)
                            || "geo".equals(strippedScheme) || "market".equals(strippedScheme) || "vnd.youtube".equals(strippedScheme)
                            || "sms".equals(strippedScheme) || "smsto".equals(strippedScheme)) {
                        dangerousScheme = true;
                    }
                }
                if (dangerousScheme) {
                    handleUrl(view, sUri);
                } else {
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            }

            // Any other link loads normally in the WebView and becomes the last recorded URL.
            lastLoadedUrl = lUrl;
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so that refresh and Retry go back to the page that failed,
            // not to the error page.
            if(!url.equals("about:blank"))
                Custompage_1579859753_9b7b0e8bae.this.currentUrl = url;
            loading = true;
            startRefreshing();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            // Cookies are flushed to storage after each page finishes.
            CookieSyncManager.getInstance().sync();

            // Clearing history on the blank page leaves goBack nothing to return to, so Back then
            // falls through to the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        private void showRetryDialog(WebView view, String failingUrl) {
            // Only failures of the main page, whose URL equals currentUrl, react here; failures of
            // other resources are ignored. The page is replaced with about:blank before any dialog
            // is shown.
            if(currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // No dialog while the activity is paused or finishing; the blank page stays until
                // the user refreshes.
                if(!isResumed || isFinishing())
                    return;
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1579859753_9b7b0e8bae.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(currentUrl != null) {
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Older callback that reports the failing URL directly; it shares the retry logic with
            // the request-based overload below.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is destroyed and dropped, and returning true tells the system the
            // app handled the crash, so the process is not killed. Later code checks webView for
            // null.
            if (Custompage_1579859753_9b7b0e8bae.this.webView != null) {
                Custompage_1579859753_9b7b0e8bae.this.webView.destroy();
                Custompage_1579859753_9b7b0e8bae.this.webView = null;
            }
            return true;
        }
    }

    /**
     * Replaces the refresh icon with a progress layout; does nothing until the menu exists.
     */
    protected final void startRefreshing() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; only when there is none does the activity
        // handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // The menu can be built after a load has already started, so the spinner is restored here.
        if (loading)
            startRefreshing();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl rather than calling reload() brings back the real page
                    // after the error page has replaced it; reload() is used only when no page has
                    // started yet.
                    if (currentUrl != null)
                        webView.loadUrl(currentUrl);
                    else
                        webView.reload();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's own processing together with the activity.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        isResumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. A missing method or a
     * failed call is swallowed, and nothing happens when webView is null.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                return;
            }
        }
    }

    @Override
    public final void onAdRefresh() {
        super.onAdRefresh();
        // Loads the content-slot ad again, as onCreate did.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdOptions.Slot.CONTENT);
    }
}
