package unnamed;

import android.content.Intent;

import com.daltetra.csic.botanic.activities.HomeActivity;
import com.daltetra.csic.botanic.activities.SplashActivity;

/**
 * Mode 7: once the splash has loaded the data, opens Home and closes the splash.
 */
public final class DelayedRunnable implements Runnable {

    public final int mode;
    public final SplashActivity activity;

    public DelayedRunnable(int mode, SplashActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
