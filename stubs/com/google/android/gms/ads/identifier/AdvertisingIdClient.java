// Stand-in for play-services-ads-identifier: no Google Play services here, so no advertising id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    /** ConnectionResult.SERVICE_MISSING */
    private static final int SERVICE_MISSING = 1;

    /**
     * Always throws here, where the real client returns an Info; Info also drops
     * limitAdTrackingEnabled.
     */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
    }

    public static final class Info {
        private final String mId;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            mId = advertisingId;
        }

        public String getId() {
            return mId;
        }
    }
}
