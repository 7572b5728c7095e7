// Stand-in for Google Analytics' user attribute parcel: a user property name and value.
package com.google.android.gms.measurement.internal;

public final class zznb {
    public final String j;
    private final Object value;

    public zznb(String name, Object value) {
        j = name;
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
