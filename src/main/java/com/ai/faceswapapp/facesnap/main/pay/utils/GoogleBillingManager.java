/*
 * Holds one shared Play Billing client and passes its purchase updates to a single replaceable
 * listener. createClient builds the client and starts connecting at once. isReady,
 * getBillingClient and endConn all act on that same client, so createClient must run first; before
 * that, getBillingClient returns null, and isReady and endConn guard against the null client. Only
 * the most recently set listener gets purchase updates.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * description: 支付管理类
 */

public class GoogleBillingManager {
    public static final String TAG = "Google_Pay";
    private BillingClient billingClient;
    private static GoogleBillingManager instance;

    private GoogleBillingListener billingListener;

    private GoogleBillingManager() {
    }

    public static GoogleBillingManager getInstance() {

        // Creates the instance lazily; the second check stops a thread that waited on the lock
        // from building another instance.
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }

    public void createClient(Context context) {
        if (context == null) return;
        // Using the application context keeps the client from holding on to the caller's Activity.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        // The listener is read when the update arrives, so updates that come while
                        // none is set are dropped.
                        if (billingListener != null) {
                            billingListener.onPurchasesUpdated(billingResult, list);
                        }
                    }
                })
                .build();
        startConn();

    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void setBillingListener(GoogleBillingListener billingListener) {
        this.billingListener = billingListener;
    }


    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    private void startConn() {
        // billingClient is non-null here because createClient builds it before calling this
        // method.
        if (isReady()) return;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK result is logged; other setup results and disconnects cause no
                // further action here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "连接成功，可以开始操作了~~~");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "连接失败");
            }
        });
    }

    public void endConn() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }
}
