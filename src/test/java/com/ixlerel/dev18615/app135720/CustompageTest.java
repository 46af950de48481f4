/*
 * Robolectric checks of the web view in Custompage_1579859753_9b7b0e8bae. They cover which page it
 * loads first, how its WebViewClient routes links by scheme, what a load error and its retry
 * dialog do, how Back walks the history, and how the refresh item reloads. Each test builds the
 * activity with setup, so create, start and resume have already run before the web view is read.
 */
package com.ixlerel.dev18615.app135720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustompageTest {
    /**
     * Base URL of the screen's pages in the assets; the tests append page names to it.
     */
    static final String PAGES = "file:///android_asset/Custompage_1579859753_9b7b0e8bae/";

    private final Application app = RuntimeEnvironment.getApplication();

    private Custompage_1579859753_9b7b0e8bae open(Intent intent) {
        return Robolectric.buildActivity(Custompage_1579859753_9b7b0e8bae.class, intent).setup().get();
    }

    private static WebView webView(Custompage_1579859753_9b7b0e8bae page) {
        return page.findViewById(R.id.webView1);
    }

    @Test
    public void loadsTheConfiguredPageOrTheNavigationPage() {
        // With no intent the first page is index.html. The NAVIGATION_PAGE extra replaces it and
        // keeps the leading slash that an app link's path has, so /page2.html loads PAGES plus
        // page2.html.
        assertEquals(PAGES + "index.html", shadowOf(webView(open(null))).getLastLoadedUrl());
        Intent intent = new Intent(app, Custompage_1579859753_9b7b0e8bae.class)
                .putExtra("com.ixlerel.dev18615.app135720.NAVIGATION_PAGE", "/page2.html");
        assertEquals(PAGES + "page2.html", shadowOf(webView(open(intent))).getLastLoadedUrl());
    }

    @Test
    public void routesLinksByScheme() {
        Custompage_1579859753_9b7b0e8bae page = open(null);
        WebViewClient client = shadowOf(webView(page)).getWebViewClient();

        // True means the client handled the link itself. The dial intent has to carry the number
        // without spaces or dash, so +1 555-0100 becomes +15550100.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "tel:+1 555-0100"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+15550100", dial.getData().getSchemeSpecificPart());

        assertTrue(client.shouldOverrideUrlLoading(webView(page), "mailto:support@example.com"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

        // A web link returns false, so the web view loads it itself and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView(page), "https://www.example.com/"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        // The host of an andromo link names the screen, and its path travels as NAVIGATION_PAGE;
        // here the link reopens this same screen.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "andromo://Custompage_1579859753_9b7b0e8bae/page2.html"));
        Intent screen = shadowOf(page).getNextStartedActivity();
        assertEquals(Custompage_1579859753_9b7b0e8bae.class.getName(), screen.getComponent().getClassName());
        assertEquals("/page2.html", screen.getStringExtra("com.ixlerel.dev18615.app135720.NAVIGATION_PAGE"));

        // A link with an unknown host is still consumed, and a toast names the host.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "andromo://NoSuchScreen"));
        assertEquals("Could not open NoSuchScreen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkWithNoAppShowsItsToast() {
        // checkActivities makes startActivity throw when no activity matches, which is what leads
        // to the no-app toast for the geo link.
        shadowOf(app).checkActivities(true);
        Custompage_1579859753_9b7b0e8bae page = open(null);
        shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), "geo:0,0?q=Main+Street");
        assertEquals(app.getString(R.string.no_app_found_to_open_map_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorOnTheCurrentPageBlanksItAndRetryReloads() {
        Custompage_1579859753_9b7b0e8bae page = open(null);
        WebView webView = webView(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // onPageStarted records the page, so the error is for the current URL, and that page is
        // then replaced by about:blank.
        client.onPageStarted(webView, "https://www.example.com/", null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://www.example.com/");
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry runs through the main looper, so the looper is idled before the reload is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistory() {
        Custompage_1579859753_9b7b0e8bae page = open(null);
        shadowOf(webView(page)).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());

        WebView gone = webView(page);
        // Once the render process is reported gone, Back no longer calls goBack, so the count
        // stays at one.
        assertTrue(shadowOf(gone).getWebViewClient().onRenderProcessGone(gone, null));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(gone).getGoBackInvocations());
    }

    @Test
    public void refreshReloadsTheCurrentUrl() {
        Custompage_1579859753_9b7b0e8bae page = open(null);
        WebView webView = webView(page);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGES + "page2.html", null);
        // Loading about:blank changes the last loaded URL, so the check shows that refresh reloads
        // the URL recorded by onPageStarted and not the web view's last load.
        webView.loadUrl("about:blank");
        shadowOf(page).clickMenuItem(R.id.refresh);
        assertEquals(PAGES + "page2.html", shadowOf(webView).getLastLoadedUrl());
    }
}
