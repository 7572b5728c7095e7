/*
 * Drives the shared drawer and the language flags starting from the Home screen. The first test
 * opens the drawer and checks which screens open from flat list positions. Each new screen shows
 * its own group expanded, and the same species entry chosen again starts nothing. The guided
 * search entry opens another guided search even from a guided search screen. The second test taps
 * the Spanish flag and then the English one. Each tap must store the language, finish Home and
 * restart through the splash, after which the tree data, the title and the highlighted flag are in
 * that language.
 */
package com.daltetra.csic.botanic.activities;

import static com.daltetra.csic.botanic.activities.Screens.home;
import static com.daltetra.csic.botanic.activities.Screens.idle;
import static com.daltetra.csic.botanic.activities.Screens.next;
import static com.daltetra.csic.botanic.activities.Screens.splash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    // Splash -> Home -> drawer entry; choosing the saved entry again opens nothing, a search entry always opens.
    @Test
    public void drawerEntriesOpenTheirScreens() {
        HomeActivity home = home();
        // The menu icon opens the drawer.
        home.getActionBar().getCustomView().findViewById(R.id.imageViewMenu).performClick();
        assertTrue(home.drawerOpen);
        // With nothing expanded, flat position 2 is group 2, the species list.
        click(home, 2);
        ListadoEspeciesActivity species = next(home, ListadoEspeciesActivity.class);
        assertTrue(species.drawerList.isGroupExpanded(2));
        click(species, 2);
        assertNull(shadowOf(species).getNextStartedActivity());
        // The saved itemMenu value stays 0 after the repeated choice.
        assertEquals(0, AppCsic.prefs.getInt("itemMenu", -1));
        // Expanding group 1 puts its first child at flat position 2, so the same click now picks
        // that child.
        species.drawerList.expandGroup(1);
        click(species, 2);
        BusquedaGuiadaActivity guided = next(species, BusquedaGuiadaActivity.class);
        // The species screen finishes when it hands over to guided search.
        assertTrue(guided.drawerList.isGroupExpanded(1) && species.isFinishing());
        click(guided, 2);
        // Group 1 is still expanded, so position 2 is the same search entry, and it opens a new
        // guided search.
        next(guided, BusquedaGuiadaActivity.class);
    }

    // The ES flag, then the EN flag: each restarts the app with strings, data and flags in that language.
    @Test
    public void flagsRestartInTheirLanguage() {
        HomeActivity home = home();
        // Each row holds the stored lang value, the expected Home title and the first tree's
        // common name.
        String[][] want = {{"-es", "Árboles de las Islas", "Drago"}, {"", "Island Trees", "Dragon tree"}};
        for (String[] w : want) {
            // An empty lang value stands for English, so that row taps the EN flag.
            home.findViewById(w[0].isEmpty() ? R.id.ivEN : R.id.ivES).performClick();
            assertEquals(w[0], AppCsic.prefs.getString("lang", null));
            assertTrue(home.isFinishing());
            SplashActivity splash = splash(shadowOf(home).getNextStartedActivity());
            // The splash has reloaded the trees, so the first name comes in the new language.
            assertEquals(w[2], ((AppCsic) splash.getApplication()).trees.get(0).getNombre_comun_destacado());
            home = next(splash, HomeActivity.class);
            assertEquals(w[1], ((TextView) home.getActionBar().getCustomView().findViewById(R.id.actionBarTitle)).getText().toString());
            int on = w[0].isEmpty() ? R.drawable.slidemenu_icon_language_bg_on_en : R.drawable.slidemenu_icon_language_bg_on_es;
            // The chosen flag shows its "on" drawable.
            assertEquals(on, shadowOf(((ImageView) home.findViewById(w[0].isEmpty() ? R.id.ivEN : R.id.ivES)).getDrawable()).getCreatedFromResId());
        }
    }

    static void click(CSICActivity activity, int flatPosition) {
        ExpandableListView list = activity.drawerList;
        // The id is taken from the adapter at that position, as a real tap would pass it, and the
        // looper is idled so the result is ready.
        list.performItemClick(null, flatPosition, list.getItemIdAtPosition(flatPosition));
        idle();
    }
}
