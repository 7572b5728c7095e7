/*
 * Runs the app the way a user would start it, inside a Robolectric test on a 360x640 dp xhdpi
 * screen with native graphics, and reports what appears. The AsyncTask executor runs tasks inline
 * so the splash's loading finishes at once. The launcher is read from the package manager, and its
 * activity is built and the main looper advanced two seconds of virtual time. The activity the
 * splash asked for is then built from that recorded intent. Texts from the action bar, the home
 * grid and the drawer go to standard output, and the decor view is drawn into a bitmap saved as a
 * PNG.
 */
package com.daltetra.csic.botanic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command (see README), not a test: launches the manifest's launcher activity, lets the
 * splash hand over to Home, prints what Home shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // the splash's loaders run as soon as they are executed
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        // The package manager answers with the manifest's MAIN/LAUNCHER activity, whatever class
        // that is.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());
        // Advancing the paused looper's clock runs the messages posted with a delay of up to two
        // seconds, and the splash's handover has to fall within that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Robolectric records the intent without starting anything, so it is null if the splash
        // started nothing in time and the next line then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The next screen is built by hand from the intent the splash sent.
        Activity home = Robolectric.buildActivity(nextClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Splash finished: " + splash.isFinishing() + ", now " + nextClass.getSimpleName());

        System.out.println("Action bar: " + texts(home.getActionBar().getCustomView()));
        System.out.println("Options: " + texts(home.findViewById(R.id.gridviewHome)));
        System.out.println("Drawer: " + texts(home.findViewById(R.id.llLeftDrawer)));

        View decor = home.getWindow().getDecorView();
        // The decor size follows the qualifiers: 360x640 dp at xhdpi (2x) is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream can only be opened if
        // target already exists.
        File png = new File("target", "home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png);
    }

    /** The texts of the visible TextViews under view (itself shown or not: the drawer is closed), in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Text views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children that are INVISIBLE or GONE are skipped together with their subtrees,
                // but the view passed in is not checked, so the closed drawer is still listed.
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    texts.addAll(texts(group.getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
