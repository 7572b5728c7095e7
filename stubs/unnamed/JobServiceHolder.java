// Stand-in for Google Analytics' job-service wrapper: the service an upload job reports to.
package unnamed;

import android.app.Service;

public final class JobServiceHolder {
    public final Service service;

    public JobServiceHolder(Service service) {
        this.service = service;
    }
}
