/*
 * Starts WebViewActivity and MyFcmListenerService through Robolectric from an Intent, as the
 * system would, and then drives them by hand. For the page, the shadow WebView reports what was
 * loaded and hands back the WebViewClient. The test calls that client's callbacks directly to walk
 * through the loading, content and error screens, and shown() insists that exactly one of them is
 * visible. For push, a new-token intent must reach the server account. A message intent must post
 * a notification whose tap opens AppActivity, or MainActivity once App holds an id.
 */
package com.cyrimex.btips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrimex.btips.app.App;
import com.cyrimex.btips.service.MyFcmListenerService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web page screen and push, each started as Android starts it. */
public class WebAndPushTest extends AppTestBase {

    /**
     * The url extra is what the activity loads. setup() runs it through create, start and resume,
     * so the first load has already happened when this returns.
     */
    static WebViewActivity page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://example.org/terms");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static int shown(WebViewActivity page) {
        // Returns the id of the one visible screen, or 0 if none is visible. The assertEquals(0,
        // shown) fails the test as soon as a second screen is also visible.
        int[] screens = {R.id.WebViewLoadingScreen, R.id.WebViewContentScreen, R.id.WebViewErrorScreen};
        int shown = 0;
        for (int screen : screens) {
            if (page.findViewById(screen).getVisibility() == View.VISIBLE) {
                assertEquals(0, shown);
                shown = screen;
            }
        }
        return shown;
    }

    @Test
    public void aPageShowsItsLoadingContentAndErrorScreens() {
        WebViewActivity page = page();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://example.org/terms", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, "https://example.org/terms", null);
        assertEquals(R.id.WebViewLoadingScreen, shown(page));
        client.onPageFinished(webView, "https://example.org/terms");
        assertEquals(R.id.WebViewContentScreen, shown(page));
        // Returning true means the client handles the link itself, and the shadow then shows that
        // it loaded the new url into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/privacy"));
        assertEquals("https://example.org/privacy", shadowOf(webView).getLastLoadedUrl());
        // An error must switch to the error screen and show the description, exactly as given, in
        // a toast.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.org/privacy");
        assertEquals(R.id.WebViewErrorScreen, shown(page));
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        // A finish that follows an error must not hide it: the error screen stays up until a new
        // onPageStarted.
        client.onPageFinished(webView, "https://example.org/privacy");
        assertEquals(R.id.WebViewErrorScreen, shown(page));
        // A fresh start and finish bring back the content screen, so the next full load clears an
        // error.
        client.onPageStarted(webView, "https://example.org/terms", null);
        client.onPageFinished(webView, "https://example.org/terms");
        assertEquals(R.id.WebViewContentScreen, shown(page));
    }

    @Test
    public void offlineThePageShowsTheErrorScreenAndLoadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity must decide before loading. It shows the error
        // screen and never calls loadUrl, so the last loaded url stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebViewActivity page = page();
        assertEquals(R.id.WebViewErrorScreen, shown(page));
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aNewTokenReachesTheServer() {
        // The main screen is started first so that App holds the id whose server account is read
        // below.
        start();
        Intent token = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1");
        Robolectric.buildService(MyFcmListenerService.class, token).create().startCommand(0, 1);
        // The token reaches the server later than startCommand returns, so the test waits on the
        // account's gcmToken instead of checking at once.
        waitFor(() -> "fcm-token-1".equals(server.account(App.getInstance().getId()).optString("gcmToken")));
    }

    static Notification push() {
        // The title and msg extras must come out as the notification's title and text, on the tips
        // channel.
        Intent message = new Intent().putExtra("from", "server").putExtra("title", "Goal!").putExtra("msg", "Your tip won");
        Robolectric.buildService(MyFcmListenerService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns the notification posted under id 0, so the service must post under
        // that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("tips", notification.getChannelId());
        assertEquals("Goal!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your tip won", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    static String target(Notification notification) {
        // The pending intent may hold a back stack; the last saved intent is the screen that
        // opens, so only its class is compared.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1].getComponent().getClassName();
    }

    @Test
    public void aMessageIsShownAndOpensTheStartWithoutAnAccount() {
        assertEquals(AppActivity.class.getName(), target(push()));
    }

    @Test
    public void aMessageOpensTheMainScreenWithAnAccount() {
        // Setting an id before the push must make the tap open MainActivity instead of
        // AppActivity.
        App.getInstance().setId(5);
        assertEquals(MainActivity.class.getName(), target(push()));
    }
}
