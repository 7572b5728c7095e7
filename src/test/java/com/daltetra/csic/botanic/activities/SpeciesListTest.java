/*
 * Checks the species list screen on a fixed 360x1000dp screen. It covers the letter sections for
 * the scientific, common and family tabs, the side index, thumbnails, drilling into a family,
 * search, back navigation, and opening a sheet. Before each test, the splash is run. The first
 * test follows the Home screen the splash starts, while the second opens the list directly with
 * open. rows flattens the rows on screen into one string: headers go in brackets, and each title
 * is followed by ";". That lets one comparison check order, grouping and content together. query
 * and bar work on the search field and buttons in the custom action bar.
 */
package com.daltetra.csic.botanic.activities;

import static com.daltetra.csic.botanic.activities.Screens.idle;
import static com.daltetra.csic.botanic.activities.Screens.next;
import static com.daltetra.csic.botanic.activities.Screens.splash;
import static com.daltetra.csic.botanic.activities.Screens.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.daltetra.csic.botanic.canarias.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SpeciesListTest {
    /**
     * The family tab's expected rows. Pine family shares the P header with Palm family, so it gets
     * no bracketed header of its own.
     */
    static final String FAMILIES = "[A]Asparagus family;[H]Heath family;[P]Palm family;Pine family;";
    /**
     * Kept so that speciesListJob can take the Home intent the splash started.
     */
    SplashActivity splash;
    ListadoEspeciesActivity list;

    @Before
    public void load() {
        splash = splash(null);
    }

    /**
     * Each call starts a fresh list screen and replaces list, so each part of the back test begins
     * unfiltered.
     */
    void open(Intent intent) {
        list = start(ListadoEspeciesActivity.class, intent);
    }

    ListView listView() {
        return list.findViewById(android.R.id.list);
    }

    /** The rows on screen: headers in brackets, then the rows' titles. */
    String rows() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < listView().getChildCount(); i++) {
            View v = listView().getChildAt(i);
            TextView t = v.findViewById(R.id.title);
            // A row with no R.id.title is taken as a section header, and its letter is read from
            // textView1. For example, [D] then Dracaena draco gives "[D]Dracaena draco;".
            b.append(t == null ? "[" + ((TextView) v.findViewById(R.id.textView1)).getText() + "]" : t.getText() + ";");
        }
        return b.toString();
    }

    /**
     * Only the rows currently laid out are searched. If no title matches, an AssertionError naming
     * the title is thrown.
     */
    View row(String title) {
        for (int i = 0; i < listView().getChildCount(); i++) {
            TextView t = listView().getChildAt(i).findViewById(R.id.title);
            if (t != null && t.getText().toString().equals(title)) return listView().getChildAt(i);
        }
        throw new AssertionError(title);
    }

    /**
     * The action bar's custom view is not under the content view, so its views are looked up
     * there.
     */
    View bar(int id) {
        return list.getActionBar().getCustomView().findViewById(id);
    }

    void click(View v) {
        v.performClick();
        idle();
    }

    void query(String text) {
        // The search icon is clicked only while the field is missing, so a later query reuses the
        // field that is already open.
        if (bar(R.id.actionBarEdittext) == null) click(bar(R.id.imageViewSearch));
        EditText edit = (EditText) bar(R.id.actionBarEdittext);
        edit.setText(text);
        // Sending IME_ACTION_SEARCH to the field stands in for pressing the keyboard's search key.
        // idle then lets the filtered rows appear.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    // Home's species option: sections, index, thumbnails, tabs, family drill-down, search, row -> sheet.
    @Test
    public void speciesListJob() {
        Activity home = next(splash, HomeActivity.class);
        GridView grid = home.findViewById(R.id.gridviewHome);
        // Position 2 is Home's species option.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        list = next(home, ListadoEspeciesActivity.class);
        // The scientific tab is the default. Both Pinus rows sit under Phoenix's P header.
        String all = "[D]Dracaena draco;[E]Erica;[P]Phoenix canariensis;Pinus canariensis;Pinus halepensis;";
        assertEquals(all, rows());
        assertEquals("5 trees", ((TextView) bar(R.id.actionBarSubTitle)).getText().toString());
        LinearLayout index = list.findViewById(R.id.sideIndex);
        // The index has three entries, the same number as the list's three headers.
        assertEquals(3, index.getChildCount());
        long t = SystemClock.uptimeMillis();
        // A touch on the index's bottom pixel selects position 4. That is the [P] header among the
        // children [D], Dracaena draco, [E], Erica, [P], and so on.
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, index.getHeight() - 1, 0));
        assertEquals(4, listView().getSelectedItemPosition());
        // Drawables are compared through their constant state. Pinus halepensis must show the
        // background_image placeholder, while Pinus canariensis shows some other drawable.
        Object placeholder = list.getDrawable(R.drawable.background_image).getConstantState();
        assertEquals(placeholder, ((ImageView) row("Pinus halepensis").findViewById(R.id.image)).getDrawable().getConstantState());
        assertNotEquals(placeholder, ((ImageView) row("Pinus canariensis").findViewById(R.id.image)).getDrawable().getConstantState());

        click(list.findViewById(R.id.optionCommon));
        assertEquals("[A]Aleppo pine;[C]Canary Island date palm;Canary Island pine;[D]Dragon tree;[H]Heaths;", rows());
        click(list.findViewById(R.id.optionFamily));
        assertEquals(FAMILIES, rows());
        // After the fragment's view is rebuilt, the family tab and its three-entry index must
        // still be shown.
        Screens.remakeView(list);
        assertEquals(FAMILIES, rows());
        assertEquals(3, ((LinearLayout) list.findViewById(R.id.sideIndex)).getChildCount());
        // Opening a family lists only its species, and the subtitle counts them. The menu button
        // then returns to the families.
        click(row("Pine family"));
        assertEquals("[P]Pinus canariensis;Pinus halepensis;", rows());
        assertEquals("2 trees", ((TextView) bar(R.id.actionBarSubTitle)).getText().toString());
        click(bar(R.id.imageViewMenu));
        assertEquals(FAMILIES, rows());

        click(list.findViewById(R.id.optionScientific));
        // The upper-case query matches "Pinus", and the soft keyboard must be hidden once the
        // search runs.
        query("PIN");
        assertEquals("[P]Pinus canariensis;Pinus halepensis;", rows());
        assertFalse(shadowOf(list.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        // Cancelling the search brings back all five species in the scientific order.
        click(bar(R.id.cancelSearch));
        assertEquals(all, rows());
        // The row click starts the sheet with the "id" extra, which the next lines read from the
        // shadow.
        row("Erica").performClick();
        Intent sheet = shadowOf(list).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("5", sheet.getStringExtra("id"));
    }

    // Back from a family's species returns to the families listed before it, whatever was typed.
    @Test
    public void backFromFamilyRestoresListBeforeIt() {
        // The search is typed inside a family. Going back must show every family again, not a
        // filtered family list.
        open(new Intent());
        click(list.findViewById(R.id.optionFamily));
        click(row("Pine family"));
        query("halep");
        assertEquals("[P]Pinus halepensis;", rows());
        list.onBackPressed();
        idle();
        assertEquals(FAMILIES, rows());

        // Here the search is typed before drilling in. "canar" keeps the two families with a
        // canariensis species, and going back shows that narrowed list again.
        open(new Intent());
        click(list.findViewById(R.id.optionFamily));
        query("canar");
        click(row("Pine family"));
        list.onBackPressed();
        idle();
        assertEquals("[P]Palm family;Pine family;", rows());

        // A cancel followed by a new search inside the family still returns to the full family
        // list.
        open(new Intent());
        click(list.findViewById(R.id.optionFamily));
        click(row("Pine family"));
        query("halep");
        click(bar(R.id.cancelSearch));
        query("canar");
        assertEquals("[P]Pinus canariensis;", rows());
        list.onBackPressed();
        idle();
        assertEquals(FAMILIES, rows());
    }
}
