/*
 * Checks under Robolectric that App resolves from an explicit intent but is not the launcher
 * entry, and that it comes up with its window not fitted to the system bars. It then builds
 * HomeActivity, dispatches fake bar insets to its decor view and lays the view out again. After
 * that, the root layout's padding should show the status bar plus the action bar on top and the
 * navigation bar at the bottom.
 */
package com.daltetra.csic.botanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import com.daltetra.csic.botanic.activities.HomeActivity;
import com.daltetra.csic.botanic.canarias.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppEdgeToEdgeTest {

    // App starts by intent (not the launcher) edge to edge; a screen's root layout takes the bars' insets as padding.
    @Test
    public void appDrawsEdgeToEdgeAndScreensPadTheirRoot() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, App.class);
        // resolveActivity succeeds only if the manifest declares App so that an explicit intent
        // can reach it.
        assertEquals(App.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertNotEquals(App.class.getName(), context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        App app = Robolectric.buildActivity(App.class, intent).setup().get();
        // false means the decor view leaves the system bars' area to the content.
        assertFalse(app.getWindow().decorFitsSystemWindows());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.getWindow().decorFitsSystemWindows());
        // Read before the insets arrive, as the height that the top padding expects to add.
        int bar = home.getActionBar().getHeight();
        View decor = home.getWindow().getDecorView();
        // This is a 50 px status bar and a 70 px navigation bar.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 50, 0, 70)).build());
        decor.requestLayout();
        // The relayout runs only when the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.findViewById(R.id.root_layout);
        // the action bar overlays the content too, below the status bar
        assertEquals(50 + bar, root.getPaddingTop());
        assertEquals(70, root.getPaddingBottom());
    }
}
