/*
 * Runs the glossary in a 320x240 dp window so that a jump visibly changes the first row. The
 * English test opens it from the Home drawer and checks the letter headers and terms in adapter
 * order and the side index letters. It also checks which rows have images, that tapping an image
 * opens the full-screen viewer, and that touching a side-index letter scrolls its header to the
 * top. Opening the glossary with a "termino" extra must also land on that term. The Spanish test
 * checks that accented terms sort under their plain letter and that the jump lands on the term
 * row.
 */
package com.daltetra.csic.botanic.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.GlosarioHeaderRow;
import unnamed.GlossaryItem;
import unnamed.ResultsAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h240dp")
public class GlossaryTest {

    static List<String> rows(GlosarioActivity a) {
        List<String> rows = new ArrayList<>();
        // Headers give their title and items give their term, so the list reads letter, terms,
        // letter, and so on.
        for (Object r : ((ResultsAdapter) ((ListView) a.findViewById(android.R.id.list)).getAdapter()).items) {
            rows.add(r instanceof GlosarioHeaderRow ? ((GlosarioHeaderRow) r).title : ((GlossaryItem) r).glosario.getTermino());
        }
        return rows;
    }

    static GlosarioActivity open(Intent intent) {
        // a user's touch puts the window in touch mode, where the list can jump to a disabled row
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return Screens.start(GlosarioActivity.class, intent);
    }

    static int top(Activity a) {
        Screens.idle();
        // The position is read after the looper runs, because the jump is applied through posted
        // work.
        return ((ListView) a.findViewById(android.R.id.list)).getFirstVisiblePosition();
    }

    @Test
    public void glossaryFromTheDrawerShowsSectionsImagesAndJumps() {
        Activity home = Screens.home();
        ExpandableListView drawer = home.findViewById(R.id.left_drawer);
        // The flat position of group 4 is found first, so that any expanded group above it cannot
        // shift it.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(4)), 0);
        GlosarioActivity g = open(shadowOf(home).getNextStartedActivity());
        assertEquals(List.of("A", "Apex", "L", "Leaf", "N", "Needle", "P", "Pinnate", "W", "Whorl"), rows(g));
        Screens.remakeView(g);
        // One index entry for each of the five letters A, L, N, P and W.
        assertEquals(5, ((ViewGroup) g.findViewById(R.id.sideIndex)).getChildCount());
        ListView list = g.findViewById(android.R.id.list);
        // Positions 1 and 3 are Apex and Leaf in the rows above.
        View apex = list.getAdapter().getView(1, null, list), leaf = list.getAdapter().getView(3, null, list);
        assertEquals(View.GONE, apex.findViewById(R.id.imagesLayoutNew).getVisibility());
        ViewGroup images = leaf.findViewById(R.id.imagesLayoutNew);
        assertEquals(View.VISIBLE, images.getChildAt(1).getVisibility());
        images.getChildAt(0).performClick();
        // The first image of Leaf carries this image name to the viewer.
        assertEquals("glosario_001_01", Screens.next(g, FullScreenActivity.class).getIntent().getStringExtra("imageName"));

        ViewGroup index = g.findViewById(R.id.sideIndex);
        assertEquals("N", ((TextView) index.getChildAt(2)).getText().toString());
        // A touch halfway down a five-letter index falls in the middle of the third letter, N, and
        // N's header is row 4.
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 2.5f / 5, 0));
        assertEquals(4, top(g));

        // Leaf is row 3 of the list.
        assertEquals(3, top(open(new Intent().putExtra("termino", "Leaf"))));
    }

    @Test
    @Config(qualifiers = "es-w320dp-h240dp")
    public void spanishSectionsFoldAccentsAndJumpToTheTermRow() {
        Screens.home();
        GlosarioActivity g = open(new Intent().putExtra("termino", "Hoja"));
        // Á sorts with A, and Acícula comes before Ápice because c comes before p once the accents
        // are folded.
        assertEquals(List.of("A", "Acícula", "Ápice", "H", "Hoja", "P", "Pinnada", "V", "Verticilo"), rows(g));
        // Hoja is row 4, below its H header.
        assertEquals(4, top(g));
    }
}
