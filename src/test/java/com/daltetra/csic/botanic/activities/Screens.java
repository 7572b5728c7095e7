package com.daltetra.csic.botanic.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.daltetra.csic.botanic.canarias.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The steps the screen tests share: the splash's hand-over to Home, and opening the screen that one starts. */
final class Screens {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the splash (its loaders at once) until it hands over; a null intent is a plain start. */
    static SplashActivity splash(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /** Makes the view of the fragment in R.id.main again on the same fragment, as a return to it from the back stack does. */
    static void remakeView(Activity a) {
        Fragment f = a.getFragmentManager().findFragmentById(R.id.main);
        a.getFragmentManager().beginTransaction().detach(f).commitNow();
        a.getFragmentManager().beginTransaction().attach(f).commitNow();
        idle();
    }

    static HomeActivity home() {
        return next(splash(null), HomeActivity.class);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that from started last, which must be a type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            assertTrue(started.getName(), type.isAssignableFrom(started));
            return type.cast(start(started, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
