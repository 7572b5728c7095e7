// Stand-in for Google Analytics' conditional user property parcel: the user property it sets.
package com.google.android.gms.measurement.internal;

public final class zzae {
    public final zznb k;

    public zzae(zznb property) {
        k = property;
    }
}
