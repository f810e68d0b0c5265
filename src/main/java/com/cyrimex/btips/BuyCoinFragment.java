/*
 * Sells seven packs of in-app coins through Google Play Billing and reports each completed
 * purchase to the app's server. onCreateView finds the price labels and buy buttons and calls
 * setupBilling. Once connected, querySkuDetails loads the product details, shows each price and
 * points each button at the Play purchase flow. Play then calls purchasesUpdatedListener, which
 * passes each purchase to consume. After a purchase is consumed, payment posts the coin count,
 * price and token to the server, and the balance the server returns updates App and MainActivity.
 */
package com.cyrimex.btips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class BuyCoinFragment extends Fragment implements Constants {
    /**
     * Price labels, one per pack. Each stays as the layout sets it until querySkuDetails makes it
     * VISIBLE and fills in the store's formatted price.
     */
    private TextView coin_fiyat1, coin_fiyat5, coin_fiyat10, coin_fiyat30, coin_fiyat50, coin_fiyat100, coin_fiyat999;
    /**
     * Buy buttons, index-matched to the labels above. Their click listeners are set twice: first
     * to the "disabled" toast in onCreateView, then to the purchase flow once product details
     * arrive.
     */
    private View buy_coin1, buy_coin5, buy_coin10, buy_coin30, buy_coin50, buy_coin100, buy_coin999;
    /**
     * Replaced each time setupBilling runs. onDestroy ends only the client held here at that
     * moment.
     */
    private BillingClient mBillingClient;
    /**
     * The numeric suffix in each constant name does not match the product ID it holds. consume
     * keys the credit amount on the constant, not the ID text. For example COIN_SKU_10 credits
     * 40000 coins with AND_COIN_3.
     */
    private static final String COIN_SKU_1 = "tips.coin.coin5";
    private static final String COIN_SKU_5 = "tips.coin.coin10";
    private static final String COIN_SKU_10 = "tips.coin.coin40";
    private static final String COIN_SKU_30 = "tips.coin.coin60";
    private static final String COIN_SKU_50 = "tips.coin.coin80";
    private static final String COIN_SKU_100 = "tips.coin.coin100";
    private static final String COIN_SKU_999 = "tips.coin.coin999";
    /**
     * Formatted prices taken from the product details, in constant order: price_1 for COIN_SKU_1,
     * price_2 for COIN_SKU_5, and on to price_7 for COIN_SKU_999. consume reads them later to
     * report the price. A price stays null if its product never came back from the query.
     */
    private String price_1, price_2, price_3, price_4, price_5, price_6, price_7;

    /**
     * Set true by querySkuDetails for each product returned. onCreateView reads it right after
     * setupBilling starts an asynchronous connection, so on a first view it is normally still
     * false and the toast listeners are installed.
     */
    private boolean active = false;

    /**
     * Asks Play for all seven one-time (INAPP) products in one call. Wires up only the products
     * Play returns; any pack missing from the result keeps its toast listener and hidden price.
     */
    private void querySkuDetails() {
        List<String> skuList = Arrays.asList(COIN_SKU_1, COIN_SKU_5, COIN_SKU_10, COIN_SKU_30, COIN_SKU_50, COIN_SKU_100, COIN_SKU_999);

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();

        for (String productId : skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();

        // Runs when the async query returns. A non-OK code or a null list leaves the UI untouched,
        // and nothing retries the query.
        ProductDetailsResponseListener productDetailsResponseListener = (billingResult, productDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                for (ProductDetails productDetails : productDetailsList) {
                    active = true;
                    Log.d("TAG", "onProductDetailsResponse: " + productDetails);
                    // Built once per product and captured by that product's click listener. A
                    // later tap launches the flow for exactly that product without another query.
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build());

                    // IDs outside the seven constants match no case and are ignored. Every case
                    // follows the same steps: show the price, store it for consume, and replace
                    // the toast listener with one that launches billing.
                    switch (productDetails.getProductId()) {
                        case COIN_SKU_5:
                            // View changes and field writes are posted to the main looper, so they
                            // run on the UI thread whichever thread delivers this callback.
                            findUiHandler().post(() -> {
                                coin_fiyat5.setVisibility(View.VISIBLE);
                                coin_fiyat5.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_2 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        // Starts the Play purchase screen using the current
                                        // activity. The result arrives later in
                                        // purchasesUpdatedListener, not here.
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });

                            break;

                        case COIN_SKU_10:
                            findUiHandler().post(() -> {
                                coin_fiyat10.setVisibility(View.VISIBLE);
                                coin_fiyat10.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_3 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin10.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                            break;

                        case COIN_SKU_30:
                            findUiHandler().post(() -> {
                                coin_fiyat30.setVisibility(View.VISIBLE);
                                coin_fiyat30.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_4 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin30.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                            break;
                        case COIN_SKU_50:
                            findUiHandler().post(() -> {
                                coin_fiyat50.setVisibility(View.VISIBLE);
                                coin_fiyat50.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_5 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin50.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                            break;
                        case COIN_SKU_100:
                            findUiHandler().post(() -> {
                                coin_fiyat100.setVisibility(View.VISIBLE);
                                coin_fiyat100.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_6 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin100.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                            break;
                        case COIN_SKU_999:
                            findUiHandler().post(() -> {
                                coin_fiyat999.setVisibility(View.VISIBLE);
                                coin_fiyat999.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_7 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin999.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                            break;
                        // Listed last, but the switch matches on value, so the order of cases does
                        // not matter.
                        case COIN_SKU_1:
                            findUiHandler().post(() -> {
                                coin_fiyat1.setVisibility(View.VISIBLE);
                                coin_fiyat1.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                price_1 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                buy_coin1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });
                            });
                            break;
                    }
                }
            }
        };

        // Returns at once; the listener above runs once Play answers.
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * Each call makes a new Handler bound to the main looper. Runnables posted through it run on
     * the UI thread in the order they are posted.
     */
    private Handler findUiHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Sends one consumed purchase to the server as a form POST. credits and packet come from the
     * switch in consume, and token is the Play purchase token. The request is queued through App
     * and returns at once.
     */
    private void payment(int credits, int packet, String token, String sku, String price) {
        CustomRequest jsonRequest = new CustomRequest(Request.Method.POST, METHOD_PAYMENTS_NEW, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Parsing json object response
                            // response will be a json object
                            Boolean error = response.getBoolean("error");
                            // The balance is updated only when "error" is false and a "balance"
                            // key is present. A reply without "error" makes getBoolean throw,
                            // which the catch below logs.
                            if (!error)
                                if (response.has("balance")) {
                                    // The server's balance replaces the local one rather than
                                    // adding to it. The cast expects the fragment to be hosted by
                                    // MainActivity so its coin display can refresh.
                                    App.getInstance().setBalance(response.getInt("balance"));
                                    ((MainActivity) getActivity()).updateCoin();
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Network and HTTP failures are dropped silently. The purchase is already consumed at
            // this point, and nothing here resends the report.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Values are sent as strings. Account ID and access token come from App's session,
                // and price is the formatted store string, currency symbol included.
                params.put("clientId", "YOUR_CLIENT_ID");
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("credits", Integer.toString(credits));
                params.put("paymentType", Integer.toString(packet));
                params.put("price", price);
                params.put("tokens", token);
                params.put("skus", sku);
                params.put("apptype", "android");
                return params;
            }
        };
        App.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Consumes the purchase with Play first, and reports it to the server only if consumption
     * returns OK. A failed consume sends no payment request.
     */
    private void consume(String purchaseToken, final String devPayload, String productID) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                // Any other response code skips the server call, so no coins are credited on this
                // path.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Report the consumed purchase to the server so the coins get credited.
                    switch (productID) {
                        case COIN_SKU_1:
                            payment(5000, AND_COIN_1, purchaseToken, COIN_SKU_1, price_1);
                            break;
                        case COIN_SKU_5:
                            payment(10000, AND_COIN_2, purchaseToken, COIN_SKU_5, price_2);
                            break;
                        case COIN_SKU_10:
                            payment(40000, AND_COIN_3, purchaseToken, COIN_SKU_10, price_3);
                            break;
                        case COIN_SKU_30:
                            payment(60000, AND_COIN_4, purchaseToken, COIN_SKU_30, price_4);
                            break;
                        case COIN_SKU_50:
                            payment(80000, AND_COIN_5, purchaseToken, COIN_SKU_50, price_5);
                            break;
                        case COIN_SKU_100:
                            payment(100000, AND_COIN_6, purchaseToken, COIN_SKU_100, price_6);
                            break;
                        case COIN_SKU_999:
                            payment(999999999, AND_COIN_7, purchaseToken, COIN_SKU_999, price_7);
                            break;
                    }
                }
            }
        };

        // Asynchronous; the listener above runs once Play finishes consuming.
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Registered on every BillingClient that setupBilling builds, so it receives the result of
     * each launchBillingFlow.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // Results other than OK with a non-null list are ignored, including a purchase the
            // user cancels.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    try {
                        // The product ID is read from the purchase's raw JSON. A purchase whose
                        // JSON cannot be parsed, or that lacks "productId", is logged and skipped,
                        // and the loop goes on to the rest.
                        JSONObject jo = new JSONObject(purchase.getOriginalJson());
                        consume(purchase.getPurchaseToken(), purchase.getDeveloperPayload(), jo.getString("productId"));
                        Log.e("Billing", jo.optString("productId"));
                    } catch (Throwable t) {
                        Log.e("Billing", "Could not parse malformed purchase JSON");
                    }
                }
            }
        }
    };


    /**
     * Builds a new client with pending purchases enabled and this fragment's purchase listener,
     * then connects. Product details are queried only after the connection reports OK.
     */
    private void setupBilling() {
        //purchase listener
        mBillingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    Log.e("onBillingSetupFinished", "WORKS");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only logs. The only reconnect path is onStart, which calls
                // setupBilling again when the client is not ready.
                Log.e("onBillingSetupFinished", "NOT WORKS");
            }
        });


    }

    /**
     * Must find every view before setupBilling runs, because the billing callbacks write to these
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.buycoin_fragment, container, false);

        coin_fiyat1 = view.findViewById(R.id.coin_fiyat1);
        coin_fiyat5 = view.findViewById(R.id.coin_fiyat5);
        coin_fiyat10 = view.findViewById(R.id.coin_fiyat10);
        coin_fiyat30 = view.findViewById(R.id.coin_fiyat30);
        coin_fiyat50 = view.findViewById(R.id.coin_fiyat50);
        coin_fiyat100 = view.findViewById(R.id.coin_fiyat100);
        coin_fiyat999 = view.findViewById(R.id.coin_fiyat999);

        buy_coin1 = view.findViewById(R.id.buy_coin1);
        buy_coin5 = view.findViewById(R.id.buy_coin5);
        buy_coin10 = view.findViewById(R.id.buy_coin10);
        buy_coin30 = view.findViewById(R.id.buy_coin30);
        buy_coin50 = view.findViewById(R.id.buy_coin50);
        buy_coin100 = view.findViewById(R.id.buy_coin100);
        buy_coin999 = view.findViewById(R.id.buy_coin999);

        // Connects asynchronously, so product details, and the active flag, normally arrive after
        // the check below.
        setupBilling();

        // Gives every button a fallback that only shows a toast. querySkuDetails later overwrites
        // it for each product Play returns, since a View holds only one click listener.
        if (!active) {
            buy_coin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin999.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Opens App's telegram link in an external viewer. A null or empty value makes the tap do
        // nothing.
        view.findViewById(R.id.freecoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telegram = App.getInstance().getTelegram();
                if (telegram != null && !telegram.isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegram));
                    startActivity(browserIntent);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBillingClient is set in onCreateView, which runs before onDestroy in the normal
        // lifecycle. Only the most recently built client is disconnected.
        mBillingClient.endConnection();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isReady stays false until the connection succeeds. A connection still opening from
        // onCreateView therefore counts as not ready, and setupBilling builds and connects a new
        // client that replaces the old one.
        if (!mBillingClient.isReady()) {
            setupBilling();
        }
    }
}
