// Stand-in for Google Analytics' upload job service: tells the job scheduler when an upload job is done.
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobFinishedCallback extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public void onJobFinished(JobParameters params) {
        jobFinished(params, false);
    }
}
