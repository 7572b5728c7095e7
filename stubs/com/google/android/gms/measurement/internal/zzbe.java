// Stand-in for Google Analytics' event parcel: name, parameters, origin and time.
package com.google.android.gms.measurement.internal;

public final class zzbe {
    public final String b;
    public final zzaz j;
    public final String k;
    public final long l;

    public zzbe(String name, zzaz params, String origin, long timestampMillis) {
        b = name;
        j = params;
        k = origin;
        l = timestampMillis;
    }

    @Override
    public String toString() {
        return "origin=" + k + ",name=" + b + ",params=" + j;
    }
}
