/*
 * Takes DrawerLayout callbacks and writes only the activity's drawerOpen flag; slide and state
 * changes are ignored.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.daltetra.csic.botanic.activities.CSICActivity;

/**
 * Keeps the activity's drawerOpen flag in step with the drawer, however it was opened or closed.
 */
public final class DrawerListener implements DrawerLayout.DrawerListener {

    public final CSICActivity activity;
    public final int openTitleRes;
    public final int closeTitleRes;

    public DrawerListener(CSICActivity activity, int openTitleRes, int closeTitleRes) {
        this.activity = activity;
        this.openTitleRes = openTitleRes;
        this.closeTitleRes = closeTitleRes;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Set only once the drawer is fully open, so a drawer that is still sliding open reads as
        // closed.
        activity.drawerOpen = true;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // Cleared only once the drawer is fully closed, so during a closing slide the flag is
        // still true.
        activity.drawerOpen = false;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
