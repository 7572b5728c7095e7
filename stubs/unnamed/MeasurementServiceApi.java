// Stand-in for Google Analytics' measurement service binder interface, as a client calls it.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzo;

public interface MeasurementServiceApi {
    String getAppInstanceId(zzo appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, zzo appInfo) throws RemoteException;
}
