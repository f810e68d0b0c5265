/*
 * Gives every test a fresh server and app start. Before each test, startServer writes the JSON of
 * data() to a temporary file, starts TipsServer on it and routes HTTPS through it; stopServer
 * shuts it down after. The helpers drive the app as a user would: start launches AppActivity and
 * the MainActivity it asks for, and waitFor pumps the main looper until a condition holds. row
 * binds one list row so its views can be read or clicked.
 */
package com.cyrimex.btips;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import server.TipsServer;

/**
 * Starts the tips server's replacement on the data below and does the host's part: the proxy
 * settings that send API_DOMAIN to it, trust in its certificate, and Picasso's provider.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * StartTest expects a new account to show the balance of 100 set here. StoreTest's premium
     * list expects only the Bayern tip, the one item of type 12.
     */
    static final String DATA = "{\"telegram\": \"https://t.me/footballtips\", \"balance\": 100,"
            + "\"slider\": [" + slide(1, "Buycoin", "") + "," + slide(2, "Vip", "") + "," + slide(3, "Paid", "") + ","
            + slide(4, "Success", "") + "," + slide(5, "Campaign", "") + "," + slide(6, "Comments", "") + ","
            + slide(7, "", "https://example.org/news") + "],"
            + "\"comments\": [{\"id\": 1, \"point\": 5, \"vipuser\": 1, \"username\": \"ayse\", \"comment\": \"Great tips\", \"timeAgo\": \"1h\"},"
            + "{\"id\": 2, \"point\": 3, \"vipuser\": 0, \"username\": \"mehmet\", \"comment\": \"Not bad\", \"timeAgo\": \"2h\"}],"
            + "\"items\": [" + tip(1, 1, "Arsenal", "Chelsea", "Waiting", 0) + "," + tip(2, 1, "Lazio", "Roma", "Waiting", 0) + ","
            + tip(3, 2, "Ajax", "PSV", "Won", 30) + "," + tip(4, 2, "Porto", "Benfica", "Waiting", 500) + ","
            + tip(5, 13, "Celtic", "Rangers", "Won", 0) + "," + tip(6, 13, "Lyon", "Nice", "Lost", 0) + ","
            + tip(7, 13, "Inter", "Milan", "Waiting", 0) + "," + tip(8, 12, "Bayern", "Dortmund", "Waiting", 0) + ","
            + tip(9, 7, "Sevilla", "Betis", "Waiting", 0) + "]}";

    static String slide(int id, String activity, String url) {
        // Every slide's image is a drawable packaged in the app, so the slider loads without a
        // network. The activity field names the screen a click opens; the last slide has only a
        // url, which StartTest expects to be opened with ACTION_VIEW.
        return "{\"error\": false, \"id\": " + id + ", \"imgUrl\": \"android.resource://com.cyrimex.btips/drawable/nologo_new\","
                + " \"duyuruActivity\": \"" + activity + "\", \"duyuruUrl\": \"" + url + "\"}";
    }

    static String tip(int id, int type, String team1, String team2, String durum, int coin) {
        return "{\"id\": " + id + ", \"type\": " + type + ", \"league\": \"League\", \"team1\": \"" + team1 + "\", \"team2\": \"" + team2
                + "\", \"guesstip\": \"1X2\", \"guess\": \"1\", \"odd\": \"1.85\", \"IY\": \"1-0\", \"MS\": \"2-1\", \"durum\": \"" + durum
                + "\", \"coin\": " + coin + "}";
    }

    TipsServer server;

    /**
     * Subclasses override this to serve other data, as StartApp does with a file.
     */
    String data() throws IOException {
        return DATA;
    }

    @Before
    public void startServer() throws Exception {
        File data = File.createTempFile("tips", ".json");
        data.deleteOnExit();
        // Written before the server is created, so it reads the full data from the given path.
        Files.write(data.toPath(), data().getBytes("UTF-8"));
        server = new TipsServer(data.getPath());
        System.setProperty("https.proxyHost", "127.0.0.1");
        // server.start() returns the port it listens on, which becomes the HTTPS proxy port for
        // every connection in this JVM.
        System.setProperty("https.proxyPort", Integer.toString(server.start()));
        HttpsURLConnection.setDefaultSSLSocketFactory(TipsServer.sslContext().getSocketFactory());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyrimex.btips.com.squareup.picasso");
        // addProduct and payNextFlow are static on BillingClient, so this clears what a previous
        // test set up.
        BillingClient.reset();
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    /** Runs the main looper, as Android would, until done (Volley answers there). */
    static void waitFor(BooleanSupplier done) {
        boolean finished = false;
        // Runs at most 500 rounds. Each round idles the main looper by 50 ms and sleeps 10 ms of
        // real time so Volley's network threads can answer. finished keeps the last check, so the
        // assert below fails when the condition never held.
        for (int i = 0; i < 500 && !(finished = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(finished);
    }

    /** Runs the main looper for a while, so that answers in flight arrive. */
    static void runFor(long millis) {
        long until = System.currentTimeMillis() + millis;
        // Bounded by waitFor's 500 rounds, so a wait much longer than about five seconds fails the
        // assert.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** The start as the launcher runs it: AppActivity, then the MainActivity it opens. */
    static MainActivity start() {
        return startController().get();
    }

    static ActivityController<MainActivity> startController() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        Intent[] next = new Intent[1];
        // Robolectric only records the startActivity call, so the intent is taken here and
        // MainActivity is built from it by hand.
        waitFor(() -> (next[0] = shadowOf(app.get()).getNextStartedActivity()) != null);
        assertTrue(app.get().isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** The list's row at a position, as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound outside any layout, so each call returns a new view, and
        // clicks on it run the adapter's listeners.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String balance(MainActivity main) {
        return text(main.getWindow().getDecorView(), R.id.totalcoin);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
