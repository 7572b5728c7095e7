// Stand-in for Google Analytics' event parameters parcel: a bundle of event parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzaz {
    public final Bundle b;

    public zzaz(Bundle bundle) {
        b = bundle;
    }

    /** A copy of the parameters. */
    public Bundle c() {
        return new Bundle(b);
    }

    @Override
    public String toString() {
        return b.toString();
    }
}
