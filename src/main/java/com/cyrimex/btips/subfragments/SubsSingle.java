/*
 * Shows a dialog offering three subscription tiers, loads their prices from Google Play Billing,
 * starts a purchase when a tier row is tapped, and reports acknowledged purchases to the app's
 * server. onCreateDialog builds the views and the billing client, then calls setupBilling. Once
 * connected, setupBilling runs querySkuDetails, whose callback fills in the price labels and
 * rebinds the row click handlers on the main thread. Finished purchases arrive through
 * purchasesUpdatedListener, or through queryPurchasesAsync on resume. Both paths pass them to
 * verifySubPurchase, which acknowledges each purchase and then calls payment with a length picked
 * by product id. The price fields and active are shared between the billing callbacks and the
 * click handlers.
 */
package com.cyrimex.btips.subfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrimex.btips.R;
import com.cyrimex.btips.app.App;
import com.cyrimex.btips.constants.Constants;
import com.cyrimex.btips.util.CustomRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubsSingle extends DialogFragment implements Constants {

    /**
     * Price labels, made visible only when product details arrive. Each one shows the formatted
     * first pricing phase of its product's first subscription offer.
     */
    private TextView fiyat1;
    private TextView fiyat6;
    private TextView fiyat12;

    /**
     * Tier rows whose click listeners start as a toast in onCreateDialog and are replaced by
     * billing-flow listeners once details for their product load.
     */
    private View aylik1;
    private View aylik6;
    private View aylik12;


    /**
     * Product ids queried as subscriptions and matched against purchased products; ITEM_SKU_1
     * feeds aylik1, fiyat1 and price_1, and so on for 2 and 3.
     */
    private static String ITEM_SKU_1 = "tips.vip.single1";
    private static String ITEM_SKU_2 = "tips.vip.single2";
    private static String ITEM_SKU_3 = "tips.vip.single3";

    /**
     * Formatted price strings written on the main thread by the details callback and later sent to
     * the server as "price"; each stays null until its product's details have arrived.
     */
    private String price_1;
    private String price_2;
    private String price_3;

    /**
     * Set to true inside the product details callback for every product returned; it is read only
     * in onCreateDialog.
     */
    private boolean active = false;

    /**
     * Created in onCreateDialog, which runs before onResume, so the purchase query in onResume
     * finds it already built.
     */
    private BillingClient vipBillingClient;

    /**
     * A new main-looper Handler is made per call, so the view updates posted from billing
     * callbacks run on the UI thread whichever thread delivered the callback.
     */
    private Handler findUiHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Posts one purchase to METHOD_SUB_SINGLE as form parameters, with length sent as "credits"
     * (30, 180 or 365 from verifySubPurchase). Only a response whose "error" is false sets the
     * app-wide vip_single flag to 1. A JSON parse failure is only printed, and network errors
     * trigger nothing.
     */
    private void payment(final int length, final int paymentType, final String token, final String product_id, final String price) {
        CustomRequest req = new CustomRequest(Request.Method.POST, METHOD_SUB_SINGLE, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    boolean error = response.getBoolean("error");
                    if (!error) {
                        App.getInstance().setVip_single(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Each request carries exactly one purchase token under "tokens" and one product
                // id under "skus", together with the signed-in account id and access token.
                Map<String, String> map = new HashMap<String, String>();
                map.put("clientId", "YOUR_CLIENT_ID");
                map.put("accountId", Long.toString(App.getInstance().getId()));
                map.put("accessToken", App.getInstance().getAccessToken());
                map.put("credits", Integer.toString(length));
                map.put("paymentType", Integer.toString(paymentType));
                map.put("price", price);
                map.put("tokens", token);
                map.put("skus", product_id);
                map.put("apptype", "android");
                return map;
            }
        };
        // Adding request to request queue
        App.getInstance().addToRequestQueue(req);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The parent is null because AlertDialog supplies the container the view is placed in.
        View dialogView = inflater.inflate(R.layout.viptips_alert_dialog, null);

        ImageView closeButton = dialogView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
        TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
        titleTextView.setText(getActivity().getString(R.string.singlebaslik));
        messageTextView.setText(getActivity().getString(R.string.singlemesaj));

        aylik1 = dialogView.findViewById(R.id.aylik1);
        aylik6 = dialogView.findViewById(R.id.aylik6);
        aylik12 = dialogView.findViewById(R.id.aylik12);

        fiyat1 = dialogView.findViewById(R.id.fiyat1);
        fiyat6 = dialogView.findViewById(R.id.fiyat6);
        fiyat12 = dialogView.findViewById(R.id.fiyat12);

        // The listener must be set before building, because purchases finished in
        // launchBillingFlow are delivered only to it. The library also requires pending purchases
        // to be enabled before build().
        vipBillingClient = BillingClient.newBuilder(getActivity()).enablePendingPurchases().setListener(purchasesUpdatedListener).build();
        // The connection is asynchronous, so prices and working click handlers appear only after
        // querySkuDetails answers, some time after the dialog is returned.
        setupBilling();

        // Normally false here, since active is set only inside the asynchronous details callback.
        // Until then the rows just show a toast, and those listeners are overwritten row by row as
        // details arrive.
        if(!active)
        {
            aylik1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });

            aylik6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });

            aylik12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        builder.setView(dialogView);

        Dialog dialog = builder.create();
        // The size is applied after create() so the window exists; both dimensions wrap the
        // inflated content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Receives the outcome of launchBillingFlow. Only an OK result with a non-null list is
     * processed; cancellations and errors are dropped without feedback.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener(){
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    verifySubPurchase(purchase);
                }
            }
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume and picks up subscriptions that are purchased but still
        // unacknowledged, such as those whose earlier acknowledgement failed. If the client is not
        // yet connected the result is not OK, and nothing happens.
        vipBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, list) -> {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : list) {
                            // Pending purchases are skipped and are handled only after they reach
                            // PURCHASED on a later resume or update.
                            if (purchase.getPurchaseState() ==  Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged() == false) {
                                verifySubPurchase(purchase);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Acknowledges an unacknowledged purchase, then reports each of its product ids through
     * payment; an already acknowledged purchase does nothing. For example, a purchase with
     * products [tips.vip.single2] leads to payment(180, AND_VIP_SINGLE, token, ITEM_SKU_2,
     * price_2). Ids are matched ignoring case, and an unmatched id sends nothing.
     */
    void verifySubPurchase(Purchase purchases) {
        if(purchases.isAcknowledged() == false) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            vipBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                // The server is told only after acknowledgement succeeds. A failed acknowledgement
                // leaves the purchase unacknowledged, so the onResume query will offer it again.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for(String sku : purchases.getProducts())
                    {
                        if(sku.equalsIgnoreCase(ITEM_SKU_1)) {
                            payment(30, AND_VIP_SINGLE, purchases.getPurchaseToken(), ITEM_SKU_1, price_1);
                        } else if(sku.equalsIgnoreCase(ITEM_SKU_2)) {
                            payment(180, AND_VIP_SINGLE, purchases.getPurchaseToken(), ITEM_SKU_2, price_2);
                        }else if(sku.equalsIgnoreCase(ITEM_SKU_3)) {
                            payment(365, AND_VIP_SINGLE, purchases.getPurchaseToken(), ITEM_SKU_3, price_3);
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks for details of all three ids as SUBS products in one query. A product missing from the
     * reply keeps its hidden label and toast listener.
     */
    private void querySkuDetails() {
        List<String> skuList = Arrays.asList(ITEM_SKU_1, ITEM_SKU_2, ITEM_SKU_3);
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String skuId : skuList) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(skuId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        vipBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                // Only an OK result with a non-null list updates anything; otherwise the dialog
                // stays in its toast-only state.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (ProductDetails skuDetails : skuDetailsList) {
                        active = true;

                        // Built once per product from its first subscription offer's token, and
                        // captured by that product's row listener so each tap reuses it.
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                Collections.singletonList(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(skuDetails)
                                                .setOfferToken(skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                                .build()
                                );

                        if(skuDetails.getProductId().equals(ITEM_SKU_1)) {
                            // The label, the price field and the listener are all changed inside
                            // the posted task, so price_1 is written on the main thread.
                            findUiHandler().post(() -> {
                                fiyat1.setVisibility(View.VISIBLE);
                                // The same formatted price is shown to the user and stored in
                                // price_1 for the server report.
                                fiyat1.setText(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                price_1 = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();

                                // Replaces the toast listener; a tap launches the Play purchase
                                // sheet for this single product, and its result comes back through
                                // purchasesUpdatedListener.
                                aylik1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                        }

                        if(skuDetails.getProductId().equals(ITEM_SKU_2)) {
                            // Same handling as ITEM_SKU_1, feeding fiyat6, price_2 and aylik6.
                            findUiHandler().post(() -> {
                                fiyat6.setVisibility(View.VISIBLE);
                                fiyat6.setText(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                price_2 = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();

                                aylik6.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                        }

                        if(skuDetails.getProductId().equals(ITEM_SKU_3)) {
                            // Same handling as ITEM_SKU_1, feeding fiyat12, price_3 and aylik12.
                            findUiHandler().post(() -> {
                                fiyat12.setVisibility(View.VISIBLE);
                                fiyat12.setText(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                price_3 = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();

                                aylik12.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Connects the billing client and, on an OK setup result, loads product details; other setup
     * results leave the dialog without prices.
     */
    private void setupBilling() {
        vipBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    Log.e("onBillingSetupFinished", "WORKS");
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.e("onBillingSetupFinished", "NOT WORKS");
                // Calls setupBilling again straight away after a disconnect, with no delay or
                // attempt limit, and each later successful setup re-runs querySkuDetails.
                setupBilling();
            }
        });
    }
}
