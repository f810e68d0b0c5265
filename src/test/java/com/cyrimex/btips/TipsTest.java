/*
 * Drives the main screen through Robolectric to check the paid, success and comment lists as a
 * user sees them, against the server object inherited from AppTestBase. Each test calls start()
 * for a fresh MainActivity, then switches tab with open() before reading rows. The paid-tip tests
 * go from a row's locked view through the confirm dialog. They then check both the balance the
 * screen shows and the balance stored in the server's account for App's id.
 */
package com.cyrimex.btips;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrimex.btips.adapter.CommentsListAdapter;
import com.cyrimex.btips.adapter.PaidAdapter;
import com.cyrimex.btips.adapter.SuccessAdapter;
import com.cyrimex.btips.app.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Paid tips unlocked with coins, success tips and comments, each from the main screen. */
public class TipsTest extends AppTestBase {

    /**
     * One recycler view serves every tab, so the adapter's class is the only sign that the tab
     * switch has landed. Waiting on it keeps rows left over from the previous tab from being read.
     */
    static RecyclerView open(MainActivity main, int tab, Class<?> adapter) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        main.findViewById(tab).performClick();
        waitFor(() -> adapter.isInstance(list.getAdapter()));
        return list;
    }

    @Test
    public void unlockAPaidTipWithEnoughCoins() throws Exception {
        MainActivity main = start();
        RecyclerView list = open(main, R.id.textview_paid, PaidAdapter.class);
        View row = row(list, 0);
        // Before unlocking, the score shows as "- / -" and the odds cell reads Locked. The row's
        // price of 30 coins must then reappear in the dialog text.
        assertEquals("- / -", text(row, R.id.MS));
        assertEquals("Locked", text(row, R.id.oran));
        assertEquals("30 coins", text(row, R.id.coin));

        row.findViewById(R.id.lockedview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.messageTextView);
        assertEquals("Pay 30 coins to see this tip?", message.getText().toString());
        // Only the amount is bold: the first StyleSpan in the message must cover exactly "30".
        Spanned bolded = (Spanned) message.getText();
        StyleSpan bold = bolded.getSpans(0, bolded.length(), StyleSpan.class)[0];
        assertEquals("30", bolded.subSequence(bolded.getSpanStart(bold), bolded.getSpanEnd(bold)).toString());
        dialog.findViewById(R.id.yes).performClick();

        // The app starts with 100 coins, as the error test shows, so paying 30 must leave 70.
        // Waiting on the shown balance lets the purchase finish before the server's copy is read.
        waitFor(() -> balance(main).equals("70"));
        assertEquals(70, server.account(App.getInstance().getId()).getInt("balance"));
        assertEquals("Odds: 1.85", text(row(list, 0), R.id.oran));
        // Only the part after " / " is checked; the text before the slash is not asserted.
        assertEquals("2-1", text(row(list, 0), R.id.MS).split(" / ")[1]);

        // Clicking the tab again and re-reading the rows shows that row 0 stays unlocked while row
        // 1 is still locked.
        list = open(main, R.id.textview_paid, PaidAdapter.class);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.lockedview).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.lockedview).getVisibility());
    }

    @Test
    public void tooFewCoinsOpenTheCoinStore() {
        MainActivity main = start();
        RecyclerView list = open(main, R.id.textview_paid, PaidAdapter.class);
        // The second row's locked view must bring up the no-coin dialog, recognised by its title.
        // Its yes button must then put BuyCoinFragment in the fragment container.
        row(list, 1).findViewById(R.id.lockedview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.nocoinheader), text(dialog.getWindow().getDecorView(), R.id.titleTextView));
        dialog.findViewById(R.id.yes).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof BuyCoinFragment);
    }

    @Test
    public void aServerErrorLeavesTheTipLockedAndTheBalanceAsItWas() throws Exception {
        MainActivity main = start();
        // Only the server's balance is lowered, to 10, which is below the 30-coin price, so the
        // unlock fails there while the app still shows 100.
        server.account(App.getInstance().getId()).put("balance", 10);
        RecyclerView list = open(main, R.id.textview_paid, PaidAdapter.class);
        row(list, 0).findViewById(R.id.lockedview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // A failure has no state to wait for, so the test runs for a fixed runFor(500) and then
        // checks that nothing changed.
        runFor(500);
        // The returned list is not kept because open finds the same recycler_view in the same
        // activity, so list still refers to it.
        open(main, R.id.textview_paid, PaidAdapter.class);
        assertEquals("Locked", text(row(list, 0), R.id.oran));
        assertEquals("100", balance(main));
        assertEquals(10, server.account(App.getInstance().getId()).getInt("balance"));
    }

    @Test
    public void successTipsInTheirColours() {
        RecyclerView list = open(start(), R.id.textview_success, SuccessAdapter.class);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row i's durum text and colour must match entry i of both arrays: Won in #00FF1A, Lost in
        // #FFFFFF and Waiting in #F3BA01.
        int[] colours = {Color.parseColor("#00FF1A"), Color.parseColor("#FFFFFF"), Color.parseColor("#F3BA01")};
        for (int i = 0; i < colours.length; i++) {
            TextView durum = row(list, i).findViewById(R.id.durum);
            assertEquals(new String[]{"Won", "Lost", "Waiting"}[i], durum.getText().toString());
            assertEquals(colours[i], durum.getCurrentTextColor());
        }
    }

    @Test
    public void commentsTellVipAndNormalUsersApart() {
        RecyclerView list = open(start(), R.id.textview_comment, CommentsListAdapter.class);
        // Row 0 is a VIP user and row 1 a normal one, told apart only by the usertype text.
        assertEquals("ayse", text(row(list, 0), R.id.username));
        assertEquals("VIP USER", text(row(list, 0), R.id.usertype));
        assertEquals("NORMAL USER", text(row(list, 1), R.id.usertype));
    }
}
