// Stand-in for Google Analytics' measurement service implementation: answers its client and runs its work on the worker thread.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzo;

public final class MeasurementServiceStub implements MeasurementServiceApi {
    public final MeasurementManager manager;

    public MeasurementServiceStub(MeasurementManager manager) {
        this.manager = manager;
    }

    public void logEventOnWorker(zzbe event, zzo appInfo) {
        manager.prepareForCall();
        manager.logEventForApp(event, appInfo.b);
    }

    @Override
    public String getAppInstanceId(zzo appInfo) {
        return manager.getAppInstanceId();
    }

    /** Stores the parameters for the app on the worker thread (WorkerTask type 4). */
    @Override
    public void setDefaultEventParameters(Bundle parameters, zzo appInfo) {
        ((MeasurementService) manager.storage.service).scheduler.execute(new WorkerTask(parameters, this, appInfo.b, 4));
    }
}
