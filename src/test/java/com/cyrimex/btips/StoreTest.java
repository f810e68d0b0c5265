/*
 * Drives the coin store and the VIP dialogs end to end. Products registered on BillingClient give
 * the prices shown, and payNextFlow lets the next purchase flow succeed. Each test checks both the
 * balance or flag App keeps and the account record on the server. The helpers open the store
 * through the balance view and a VIP dialog through the VIP tab, and wait for the fragment or
 * dialog to appear before returning.
 */
package com.cyrimex.btips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.cyrimex.btips.adapter.MatchAdapter;
import com.cyrimex.btips.app.App;
import com.cyrimex.btips.constants.Constants;
import com.cyrimex.btips.subfragments.SubsPremium;
import com.cyrimex.btips.subfragments.SubsSingle;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The VIP subscriptions and the coin store, with the billing stand-in and the server. */
public class StoreTest extends AppTestBase {

    static View store(MainActivity main) {
        main.findViewById(R.id.totalcoin).performClick();
        // The store fragment is committed asynchronously, so its view exists only after this wait.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof BuyCoinFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    static Dialog vip(MainActivity main, int type, Class<? extends DialogFragment> dialog) {
        main.findViewById(R.id.textview_viptips).performClick();
        // A fresh account has the VIP flags at 0, so this click opens the subscription dialog
        // rather than loading tips.
        main.findViewById(type).performClick();
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // The dialog counts as shown only once its Dialog exists, which happens after the
                // fragment transaction runs on the main looper.
                if (dialog.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    shown[0] = (DialogFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getDialog();
    }

    @Test
    public void anUnpaidFlowChangesNothingAndAPaidOneCreditsThePack() throws Exception {
        BillingClient.addProduct(Constants.AND_COIN_1_SKU, BillingClient.ProductType.INAPP, "€0.99");
        MainActivity main = start();
        View store = store(main);
        // The price label is filled from the product details, so a match with the registered price
        // shows the query has answered.
        waitFor(() -> text(store, R.id.coin_fiyat1).equals("€0.99"));
        store.findViewById(R.id.buy_coin1).performClick();
        // Without payNextFlow the flow does not pay. runFor gives any stray credit time to land
        // before both balances are checked as unchanged.
        runFor(500);
        assertEquals("100", balance(main));
        assertEquals(100, server.account(App.getInstance().getId()).getInt("balance"));

        BillingClient.payNextFlow();
        store.findViewById(R.id.buy_coin1).performClick();
        // Pack 1 credits 5000 coins: 100 + 5000 = 5100, which shows on the balance view, is kept
        // in App and is recorded on the server.
        waitFor(() -> balance(main).equals("5100"));
        assertEquals(5100, App.getInstance().getBalance());
        assertEquals(5100, server.account(App.getInstance().getId()).getInt("balance"));
    }

    @Test
    public void withoutProductsAPackSaysPurchasesAreDisabled() {
        // No product is registered, so pack 999 has no details and the store answers with a toast.
        store(start()).findViewById(R.id.buy_coin999).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("in-app purchases are currently disabled"));
    }

    @Test
    public void freeCoinsOpenTheTelegramLinkWhenThereIsOne() {
        MainActivity main = start();
        waitFor(() -> App.getInstance().getTelegram() != null);
        View store = store(main);
        store.findViewById(R.id.freecoin).performClick();
        Intent telegram = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/footballtips", telegram.getDataString());

        // With no link known, the free-coin button starts nothing.
        App.getInstance().setTelegram(null);
        store.findViewById(R.id.freecoin).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void subscribeToPremiumThenSeeItsTips() throws Exception {
        BillingClient.addProduct(Constants.AND_VIP_PREMIUM_SKU_1, BillingClient.ProductType.SUBS, "€4.99");
        BillingClient.addProduct(Constants.AND_VIP_PREMIUM_SKU_2, BillingClient.ProductType.SUBS, "€24.99");
        BillingClient.addProduct(Constants.AND_VIP_PREMIUM_SKU_3, BillingClient.ProductType.SUBS, "€39.99");
        MainActivity main = start();
        Dialog dialog = vip(main, R.id.premium, SubsPremium.class);
        View view = dialog.getWindow().getDecorView();
        // The three prices go to fiyat1, fiyat6 and fiyat12, matching the SKUs registered in
        // order. Waiting on the last one means the query has answered.
        waitFor(() -> text(view, R.id.fiyat12).equals("€39.99"));
        assertEquals("€4.99 €24.99", text(view, R.id.fiyat1) + " " + text(view, R.id.fiyat6));
        BillingClient.payNextFlow();
        view.findViewById(R.id.aylik1).performClick();
        waitFor(() -> App.getInstance().getVip_premium() == 1);
        // The server records the subscription under the key "12" with the value 30. The flag is
        // checked both through App and directly in the preferences file.
        assertEquals(30, server.account(App.getInstance().getId()).getJSONObject("subscriptions").getInt("12"));
        assertEquals(1, main.getSharedPreferences(main.getString(R.string.settings_file), 0).getInt(main.getString(R.string.settings_vip_premium_mode), 0));

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Now that the flag is 1, the same button loads the tips instead of the dialog, and only
        // the Bayern tip comes back.
        main.findViewById(R.id.premium).performClick();
        waitFor(() -> list.getAdapter() instanceof MatchAdapter && list.getAdapter().getItemCount() == 1);
        assertEquals("Bayern", text(row(list, 0), R.id.team1));
    }

    @Test
    public void theServerRefusesVipTipsToANonSubscriber() {
        MainActivity main = start();
        // Only the local flag is set, with no subscription on the server, so the request goes out
        // and the list it receives is empty.
        App.getInstance().setVip_single(1);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        main.findViewById(R.id.textview_viptips).performClick();
        main.findViewById(R.id.single).performClick();
        waitFor(() -> list.getAdapter() instanceof MatchAdapter);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anUnacknowledgedSubscriptionIsAcknowledgedOnResume() throws Exception {
        BillingClient.addProduct(Constants.AND_VIP_SINGLE_SKU_2, BillingClient.ProductType.SUBS, "€19.99");
        ActivityController<MainActivity> controller = startController();
        MainActivity main = controller.get();
        View view = vip(main, R.id.single, SubsSingle.class).getWindow().getDecorView();
        // Waiting for the dialog's price means the product is known before the second client
        // queries it.
        waitFor(() -> text(view, R.id.fiyat6).equals("€19.99"));

        // A second client, with a listener that ignores its result, makes the purchase, so the
        // app's dialog takes no part in it.
        BillingClient other = BillingClient.newBuilder(main).setListener((result, purchases) -> { }).build();
        List<ProductDetails> found = new ArrayList<>();
        other.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(Constants.AND_VIP_SINGLE_SKU_2)
                        .setProductType(BillingClient.ProductType.SUBS).build())).build(), (result, details) -> found.addAll(details));
        BillingClient.payNextFlow();
        // found.get(0) assumes the details query above has already called back.
        other.launchBillingFlow(main, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(found.get(0)).build())).build());

        // Pausing and resuming MainActivity is what makes the app find the open purchase,
        // acknowledge it and set the single flag. The server then records 180 under the key "7".
        controller.pause().resume();
        waitFor(() -> App.getInstance().getVip_single() == 1);
        assertEquals(180, server.account(App.getInstance().getId()).getJSONObject("subscriptions").getInt("7"));
    }
}
