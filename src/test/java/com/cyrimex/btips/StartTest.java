/*
 * Checks the start flow and the main screen against the server. A new account gets the server's
 * token and a balance of 100 and is reused on the next start. A bad stored token keeps the start
 * screen open with an error. The main screen fills its slider and free list, and each slide opens
 * the screen its data names.
 */
package com.cyrimex.btips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrimex.btips.adapter.CommentsListAdapter;
import com.cyrimex.btips.adapter.PaidAdapter;
import com.cyrimex.btips.adapter.SuccessAdapter;
import com.cyrimex.btips.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the main screen and its slides. */
public class StartTest extends AppTestBase {

    @Test
    public void startGivesAnAccountAndOpensTheMainScreenWithItsBalance() throws Exception {
        MainActivity main = start();
        long id = App.getInstance().getId();
        // The token App stored must be the one the server holds for that account id.
        assertEquals(server.account(id).getString("accessToken"), App.getInstance().getAccessToken());
        assertEquals("100", balance(main));

        // A second start with the stored account must keep the same id.
        start();
        assertEquals(id, App.getInstance().getId());
    }

    @Test
    public void aWrongStoredTokenShowsAnErrorAndStays() {
        // The first start creates a valid account, so only the token differs from the server's
        // record.
        start();
        App.getInstance().setAccessToken("wrong");
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.get().getString(R.string.error_data_loading), ShadowToast.getTextOfLatestToast());
        assertFalse(app.get().isFinishing());
        // No next activity shows that MainActivity was never requested.
        assertNull(shadowOf(app.get()).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsTheSlidesAndFreeTips() {
        MainActivity main = start();
        RecyclerView slides = main.findViewById(R.id.sliderview);
        RecyclerView tips = main.findViewById(R.id.recycler_view);
        waitFor(() -> slides.getAdapter() != null && tips.getAdapter() != null && App.getInstance().getTelegram() != null);
        assertEquals(7, slides.getAdapter().getItemCount());
        assertEquals(2, tips.getAdapter().getItemCount());
        // Row 1 is the second free tip. guess joins guesstip and guess with " - ", and oran adds
        // the "Odds:" prefix.
        View row = row(tips, 1);
        assertEquals("Lazio", text(row, R.id.team1));
        assertEquals("1X2 - 1", text(row, R.id.guess));
        assertEquals("Odds: 1.85", text(row, R.id.oran));
        assertEquals("https://t.me/footballtips", App.getInstance().getTelegram());
    }

    @Test
    public void eachSlideOpensItsScreen() {
        MainActivity main = start();
        RecyclerView slides = main.findViewById(R.id.sliderview);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> slides.getAdapter() != null);

        row(slides, 0).performClick();
        // Slide 0 opens the coin store. The fragment is committed asynchronously, hence the wait.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof BuyCoinFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragmentContainer).getVisibility());

        row(slides, 1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.premium).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragmentContainer).getVisibility());

        row(slides, 2).performClick();
        waitFor(() -> list.getAdapter() instanceof PaidAdapter);
        row(slides, 3).performClick();
        waitFor(() -> list.getAdapter() instanceof SuccessAdapter);

        row(slides, 4).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.single).getVisibility());

        row(slides, 5).performClick();
        waitFor(() -> list.getAdapter() instanceof CommentsListAdapter);

        // The last slide opens its url as a view intent. The slider stays gone from the comments
        // screen opened by slide 5.
        row(slides, 6).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
        assertTrue(main.findViewById(R.id.sliderview).getVisibility() == View.GONE);
    }
}
