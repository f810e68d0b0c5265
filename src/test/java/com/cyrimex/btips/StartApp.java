/*
 * Starts the app on the sample data and prints what the main screen shows once the slider, the
 * free tips and the Telegram link have arrived. It prints the account, the balance, the tab
 * labels, each slide's image size once loaded, and each free tip's fields.
 */
package com.cyrimex.btips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrimex.btips.app.App;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start command's host (see README), not a test: the app under Robolectric on the sample data
 * of stubs/, from its launcher to the main screen, which it prints.
 */
public class StartApp extends AppTestBase {

    @Override
    String data() throws IOException {
        // Read relative to the working directory, so the command must run from the directory that
        // holds stubs/.
        return new String(Files.readAllBytes(Paths.get("stubs/sample.json")), "UTF-8");
    }

    @Test
    public void run() {
        MainActivity main = start();
        RecyclerView slides = main.findViewById(R.id.sliderview);
        RecyclerView tips = main.findViewById(R.id.recycler_view);
        // All three answers arrive separately, and the Telegram one is not tied to the screen, so
        // the wait covers each.
        waitFor(() -> slides.getAdapter() != null && tips.getAdapter() != null && App.getInstance().getTelegram() != null);

        System.out.println("\n== " + main.getString(R.string.app_name) + ": the main screen of account " + App.getInstance().getId());
        System.out.println("Balance: " + balance(main) + " coins");
        StringBuilder tabs = new StringBuilder("Tabs:");
        // The tabs are every child of the free tab's parent, and text() reads each as a TextView.
        ViewGroup row = (ViewGroup) main.findViewById(R.id.textview_free).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            tabs.append(" [").append(text(row, row.getChildAt(i).getId())).append("]");
        }
        System.out.println(tabs);
        ImageView[] images = new ImageView[slides.getAdapter().getItemCount()];
        for (int i = 0; i < images.length; i++) {
            images[i] = row(slides, i).findViewById(R.id.imageView);
        }
        // Images arrive after the adapter is set, so the sizes are read only once each slide's
        // ImageView has a drawable.
        waitFor(() -> Arrays.stream(images).allMatch(image -> image.getDrawable() != null));
        for (int i = 0; i < images.length; i++) {
            System.out.println("Slide " + (i + 1) + ": an image of " + images[i].getDrawable().getIntrinsicWidth() + "x"
                    + images[i].getDrawable().getIntrinsicHeight() + " px; a click opens its screen or page");
        }
        // Each row is built fresh by row(), so this prints every bound tip, not only those on
        // screen.
        for (int i = 0; i < tips.getAdapter().getItemCount(); i++) {
            View tip = row(tips, i);
            System.out.println("Free tip: " + text(tip, R.id.league) + " " + text(tip, R.id.matchdate) + " | " + text(tip, R.id.team1)
                    + " " + text(tip, R.id.MS) + " " + text(tip, R.id.team2) + " | " + text(tip, R.id.guess) + " | "
                    + text(tip, R.id.oran) + " | " + text(tip, R.id.durum));
        }
        System.out.println("Telegram link for free coins: " + App.getInstance().getTelegram() + "\n");
    }
}
