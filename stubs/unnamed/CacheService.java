// Stand-in for the Play services object-wrapper AIDL interface that the cache proxy passes and returns.
package unnamed;

import android.os.IInterface;

public interface CacheService extends IInterface {
    String DESCRIPTOR = "unnamed.CacheService";
}
