// Stand-in for Google Analytics' app metadata parcel: the app ids a call is made for.
package com.google.android.gms.measurement.internal;

public final class zzo {
    /** The app id that configs are kept under. */
    public final String b;
    /** The app id shown in logs. */
    public final String j;

    public zzo(String appId, String logAppId) {
        b = appId;
        j = logAppId;
    }
}
