// Stand-in for the Play services object-wrapper stub: a local binder for CacheService, and asInterface.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class CacheServiceStub extends Binder implements CacheService {
    public CacheServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The local stub when the binder lives in this process, else a proxy around it; null stays null. */
    public static CacheService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof CacheService) {
            return (CacheService) local;
        }
        return new Remote(binder);
    }

    static final class Remote extends BinderProxy implements CacheService {
        Remote(IBinder binder) {
            super(binder, DESCRIPTOR, 0);
        }
    }
}
