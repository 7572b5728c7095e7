package com.daltetra.csic.botanic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    // Splash -> Home -> drawer entry; choosing the saved entry again opens nothing, a search entry always opens.
    @Test
    public void drawerEntriesOpenTheirScreens() {
        HomeActivity home = (HomeActivity) next(splash(null));
        home.getActionBar().getCustomView().findViewById(R.id.imageViewMenu).performClick();
        assertTrue(home.drawerOpen);
        click(home, 2);
        CSICActivity species = next(home);
        assertTrue(species instanceof ListadoEspeciesActivity && species.drawerList.isGroupExpanded(2));
        click(species, 2);
        assertNull(shadowOf(species).getNextStartedActivity());
        assertEquals(0, AppCsic.prefs.getInt("itemMenu", -1));
        species.drawerList.expandGroup(1);
        click(species, 2);
        CSICActivity guided = next(species);
        assertTrue(guided instanceof BusquedaGuiadaActivity && guided.drawerList.isGroupExpanded(1) && species.isFinishing());
        click(guided, 2);
        assertTrue(next(guided) instanceof BusquedaGuiadaActivity);
    }

    // The ES flag, then the EN flag: each restarts the app with strings, data and flags in that language.
    @Test
    public void flagsRestartInTheirLanguage() {
        CSICActivity home = next(splash(null));
        String[][] want = {{"-es", "Árboles de las Islas", "Drago"}, {"", "Island Trees", "Dragon tree"}};
        for (String[] w : want) {
            home.findViewById(w[0].isEmpty() ? R.id.ivEN : R.id.ivES).performClick();
            assertEquals(w[0], AppCsic.prefs.getString("lang", null));
            assertTrue(home.isFinishing());
            SplashActivity splash = splash(shadowOf(home).getNextStartedActivity());
            assertEquals(w[2], ((AppCsic) splash.getApplication()).menuItems.get(0).getNombre_comun_destacado());
            home = next(splash);
            assertEquals(w[1], ((TextView) home.getActionBar().getCustomView().findViewById(R.id.actionBarTitle)).getText().toString());
            int on = w[0].isEmpty() ? R.drawable.slidemenu_icon_language_bg_on_en : R.drawable.slidemenu_icon_language_bg_on_es;
            assertEquals(on, shadowOf(((ImageView) home.findViewById(w[0].isEmpty() ? R.id.ivEN : R.id.ivES)).getDrawable()).getCreatedFromResId());
        }
    }

    static SplashActivity splash(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    static CSICActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (CSICActivity) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(CSICActivity activity, int flatPosition) {
        ExpandableListView list = activity.drawerList;
        list.performItemClick(null, flatPosition, list.getItemIdAtPosition(flatPosition));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
