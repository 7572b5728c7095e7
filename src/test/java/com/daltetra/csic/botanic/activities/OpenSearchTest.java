/*
 * Drives the open-search screen from Home until it opens a tree sheet or a species list, and
 * checks how the "Show trees (n)" count shrinks as key choices and an island are picked. Screens
 * runs the splash, opens each screen that the previous one started, and drains the main looper.
 * The helpers in this class lay list views out at a fixed size so their row children exist, tap
 * rows by position, and flatten a view tree into its visible texts. pickIsland completes the
 * picker round trip by hand: it builds the picker from the intent the search screen started, then
 * feeds the picker's result code and intent back to the search screen.
 */
package com.daltetra.csic.botanic.activities;

import static com.daltetra.csic.botanic.activities.Screens.home;
import static com.daltetra.csic.botanic.activities.Screens.idle;
import static com.daltetra.csic.botanic.activities.Screens.next;
import static com.daltetra.csic.botanic.activities.Screens.start;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenSearchTest {

    // Home's second option; leaf and fruit choices, then El Hierro from the picker's list, open tree 2's sheet.
    @Test
    public void choicesInTwoKeysAndAnIslandNarrowTheTrees() {
        Activity home = home();
        AbsListView options = home.findViewById(R.id.gridviewHome);
        // The grid creates children only when it is laid out, so layout must run before
        // getChildAt(1) can return the second option's view. The click uses position 1 and id 1.
        layout(options).performItemClick(options.getChildAt(1), 1, 1);
        BusquedaAbiertaActivity a = next(home, BusquedaAbiertaActivity.class);
        // With nothing chosen, all five trees match.
        assertEquals("Show trees (5)", a.checkTreeButton.getText().toString());

        // Row 0 opens the first key's choices. While a key's choices are shown, the menu icon is
        // built from the back-arrow resource, which the next check reads through the shadow
        // drawable.
        tap(a, 0);
        assertEquals("Leaf type", a.subtitleView.getText().toString());
        assertEquals(R.drawable.ic_action_back, shadowOf(a.menuIcon.getDrawable()).getCreatedFromResId());
        tap(a, 1);
        assertEquals("Show trees (2)", a.checkTreeButton.getText().toString());
        // Picking row 0 after row 1 hides row 1's check mark, and the count goes from 2 back up to
        // 3, so the new choice takes the old one's place.
        tap(a, 0);
        assertEquals(View.INVISIBLE, row(a, 1).findViewById(R.id.check).getVisibility());
        assertEquals("Show trees (3)", a.checkTreeButton.getText().toString());
        // Back on the key list, row 0 shows the key's title followed by the chosen value.
        a.menuIcon.performClick();
        assertEquals(asList("Leaves", "Needle-like or tiny leaves"), texts(row(a, 0)));
        // Row 1 is the second key, Fruit. Its first choice, together with the leaf choice, leaves
        // 2 trees.
        tap(a, 1);
        tap(a, 0);
        a.menuIcon.performClick();
        assertEquals(asList("Fruit", "Woody cone"), texts(row(a, 1)));
        assertEquals("Show trees (2)", a.checkTreeButton.getText().toString());

        // After the island is picked, the search screen's row 2 shows it and only one tree is
        // left.
        BusquedaAbiertaListMapActivity picker = pickIsland(a, "El Hierro");
        assertEquals(asList("Province", "Island", "Map"), texts(picker.getActionBar().getCustomView()));
        assertEquals(asList("E", "G", "L", "M", "T"), texts(picker.findViewById(R.id.sideIndex)));
        assertEquals(asList("Island", "El Hierro"), texts(row(a, 2)));
        assertEquals("Show trees (1)", a.checkTreeButton.getText().toString());
        // Going back from the picker without tapping an island leaves the earlier island in place.
        pickIsland(a, null);
        assertEquals(asList("Island", "El Hierro"), texts(row(a, 2)));
        // With a single match, the button opens that tree's sheet, passing its id as the "id"
        // extra, instead of opening a list.
        a.checkTreeButton.performClick();
        Intent sheet = shadowOf(a).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("2", sheet.getStringExtra("id"));

        // Close starts afresh; Madeira alone keeps the dragon tree and the heaths' genus (JSON provinces).
        a.getActionBar().getCustomView().findViewById(R.id.imageViewClose).performClick();
        // Close started a new search screen, so a is replaced by it. Its island row shows only the
        // title, with no value.
        a = next(a, BusquedaAbiertaActivity.class);
        assertEquals(asList("Island"), texts(row(a, 2)));
        pickIsland(a, "Madeira");
        // Two matches open the species list with "filtered" set, while results keeps the two
        // matching entries.
        a.checkTreeButton.performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(ListadoEspeciesActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("filtered", false));
        assertEquals(2, a.results.size());
    }

    /** Opens the picker from A0's third row, switches to the list and taps the island (null: goes back). */
    private static BusquedaAbiertaListMapActivity pickIsland(BusquedaAbiertaActivity a, String island) {
        tap(a, 2);
        // The request intent is kept so that the result can be delivered against it below.
        Intent request = shadowOf(a).getNextStartedActivity();
        BusquedaAbiertaListMapActivity picker = start(BusquedaAbiertaListMapActivity.class, request);
        if (island == null) {
            picker.getActionBar().getCustomView().findViewById(R.id.imageViewBack).performClick();
        } else {
            picker.rightTextView.performClick();
            idle();
            // The list is read only after the fragment's view has been rebuilt. Laying it out on
            // the next line creates the row children that the loop scans.
            Screens.remakeView(picker);
            ViewGroup locations = layout(picker.findViewById(android.R.id.list));
            for (int i = 0; i < locations.getChildCount(); i++) {
                // Every row whose visible texts include the island name is clicked.
                if (texts(locations.getChildAt(i)).contains(island)) {
                    locations.getChildAt(i).performClick();
                }
            }
        }
        // Both the back path and the row click must finish the picker before its result is handed
        // over.
        assertTrue(picker.isFinishing());
        // receiveResult gives the search screen the picker's own result code and intent, and idle
        // then runs the work that this posts.
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    /**
     * Draining the looper after the click lets the screen apply the choice and refresh its rows
     * before the next assertion reads them.
     */
    private static void tap(BusquedaAbiertaActivity a, int position) {
        row(a, position).performClick();
        idle();
    }

    /**
     * Idling first applies pending adapter changes. Laying the list out then makes getChildAt
     * index the rows as they are now drawn.
     */
    private static View row(BusquedaAbiertaActivity a, int position) {
        idle();
        return ((ViewGroup) layout(a.findViewById(R.id.listViewAbierta))).getChildAt(position);
    }

    /**
     * The view is measured at exactly 720 by 2000 pixels and placed at the origin, so lists create
     * enough row views. The same view is returned so that calls can be chained.
     */
    private static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
        return view;
    }

    /**
     * The walk is depth-first: a TextView's non-empty text comes before its children's texts. Any
     * child that is not VISIBLE is skipped together with its whole subtree. The root is read
     * whatever its own visibility. For example, a row holding "Island" and a hidden value gives
     * ["Island"].
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
