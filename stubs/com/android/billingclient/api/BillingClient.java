// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served here): connects,
// reports the app's subscriptions with prices, and answers unpaid: a purchase never completes and
// restore finds nothing. Only test code may give it a purchase (TestPurchases, under src/test). Callbacks run on
// the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    private static final String TAG = "BillingClient";

    /** The store's catalogue: the app's subscription ids, name, price in micro-dollars, period. */
    private static final String[][] PRODUCTS = {
            {"facesnap_weelky", "Weekly", "4990000", "P1W"},
            {"facesnap_monthly", "Monthly", "7990000", "P1M"},
            {"facesnap_yearly", "Yearly", "34990000", "P1Y"},
            {"facesnap_yearly_discount", "Yearly (discount)", "27990000", "P1Y"},
    };

    /**
     * The purchases the store holds for this user: restore reports them and a purchase flow for one of
     * their products completes with them. Always empty (unpaid) in the app; only test code in this
     * package, under src/test, fills it.
     */
    static final List<Purchase> sTestPurchases = new CopyOnWriteArrayList<>();

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    /**
     * The context is ignored here, while Play Billing's client uses it to bind to the store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener or pending-purchase support, where Play Billing's build()
         * throws for either.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private volatile boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private BillingResult connectedResult() {
        return mReady ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Always connects with OK on the next main-looper turn and never calls
     * onBillingServiceDisconnected; the real service can fail or drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        mMain.post(() -> {
            mReady = true;
            Log.i(TAG, "billing service connected");
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        mReady = false;
    }

    /**
     * The feature is ignored: every feature counts as supported while connected.
     */
    public BillingResult isFeatureSupported(String feature) {
        return connectedResult();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult r = connectedResult();
        List<ProductDetails> list = new ArrayList<>();
        if (r.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product p : params.products) {
                String[] row = find(p.productId);
                if (row != null) {
                    long micros = Long.parseLong(row[2]);
                    list.add(new ProductDetails(row[0], p.productType, row[1], row[1] + " subscription",
                            price(micros), micros, "USD", row[3]));
                }
            }
        }
        mMain.post(() -> listener.onProductDetailsResponse(r, list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult r = connectedResult();
        List<SkuDetails> list = new ArrayList<>();
        if (r.getResponseCode() == BillingResponseCode.OK) {
            for (String sku : params.skus) {
                String[] row = find(sku);
                if (row == null) continue;
                try {
                    list.add(new SkuDetails(new org.json.JSONObject()
                            .put("productId", row[0]).put("type", params.type)
                            .put("price", price(Long.parseLong(row[2])))
                            .put("price_amount_micros", Long.parseLong(row[2]))
                            .put("price_currency_code", "USD")
                            .put("subscriptionPeriod", row[3])
                            .put("title", row[1]).put("description", row[1] + " subscription").toString()));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        mMain.post(() -> listener.onSkuDetailsResponse(r, list));
    }

    /**
     * The product type in params is ignored and every test purchase is returned; Play Billing
     * returns only those of the asked type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult r = connectedResult();
        List<Purchase> list = r.getResponseCode() == BillingResponseCode.OK
                ? new ArrayList<>(sTestPurchases) : new ArrayList<>();
        mMain.post(() -> listener.onQueryPurchasesResponse(r, list));
    }

    /** No purchase sheet can open here: unless test code gave the store a purchase, the flow fails. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> ids = params.productIds();
        List<Purchase> bought = new ArrayList<>();
        for (Purchase p : sTestPurchases) {
            if (!Collections.disjoint(p.getProducts(), ids)) bought.add(p);
        }
        BillingResult r = !mReady ? connectedResult()
                : bought.isEmpty() ? result(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available on this device.")
                : result(BillingResponseCode.OK, "");
        Log.i(TAG, "launchBillingFlow " + ids + ": " + r);
        if (mListener != null) {
            mMain.post(() -> mListener.onPurchasesUpdated(r, bought.isEmpty() ? null : bought));
        }
        return r;
    }

    /**
     * Any token, even null, is acknowledged with OK while connected; Play Billing answers
     * DEVELOPER_ERROR for an empty token.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult r = connectedResult();
        mMain.post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult r = connectedResult();
        mMain.post(() -> listener.onConsumeResponse(r, params.purchaseToken));
    }

    private static String[] find(String id) {
        for (String[] row : PRODUCTS) {
            if (row[0].equals(id)) return row;
        }
        return null;
    }

    private static String price(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }
}
