/*
 * Walks the guided search from Home through its fixture keys, starting with five trees. Answering
 * yes at D1 narrows them to three at D2, and a yes there opens a species list whose rows open
 * species sheets. Going back, the "Show trees" button lists the current key's trees. The back key,
 * the menu icon and the close icon then each step or reset the key history, while the count
 * follows it. The second test checks that a leaf answer opens a list of its own trees even after
 * another leaf's list was shown. The helpers idle the main looper first, because the screens
 * update through posted work.
 */
package com.daltetra.csic.botanic.activities;

import static com.daltetra.csic.botanic.activities.Screens.home;
import static com.daltetra.csic.botanic.activities.Screens.idle;
import static com.daltetra.csic.botanic.activities.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.fragments.BusquedaGuiadaFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidedSearchTest {

    static ViewGroup row(Activity a, int list, int i) {
        idle();
        ListView lv = a.findViewById(list);
        // The raw ints are measure specs with no mode bits, meaning UNSPECIFIED, and the layout
        // gives the list room so that child i is adapter row i.
        lv.measure(1000, 4000);
        lv.layout(0, 0, 1000, 4000);
        return (ViewGroup) lv.getChildAt(i);
    }

    static Button button(BusquedaGuiadaActivity a) {
        idle();
        // The button sits in the fragment's view, and its text carries the current tree count.
        return ((BusquedaGuiadaFragment) a.getFragmentManager().findFragmentById(R.id.main)).rootView.findViewById(R.id.checkTree);
    }

    static String count(BusquedaGuiadaActivity a) {
        return button(a).getText().toString();
    }

    static Set<String> ids(List<?> trees) {
        Set<String> ids = new HashSet<>();
        for (Object t : trees) ids.add(((Tree) t).getIdespecie());
        return ids;
    }

    @Test
    public void guidedSearchStepsBackAndShowsTheMatchingTrees() {
        Activity home = home();
        GridView grid = home.findViewById(R.id.gridviewHome);
        grid.performItemClick(null, 0, 0);
        BusquedaGuiadaActivity g = next(home, BusquedaGuiadaActivity.class);
        // All five fixture trees match before any answer.
        assertEquals("Show trees (5)", count(g));
        ViewGroup answer = row(g, R.id.listViewAnswers, 0);
        CharSequence text = ((TextView) answer.findViewById(R.id.text)).getText();
        ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(answer);
        assertEquals("Needle", next(g, GlosarioActivity.class).getIntent().getStringExtra("termino"));
        ViewGroup images = (ViewGroup) ((ViewGroup) answer.findViewById(R.id.imagesLayout)).getChildAt(0);
        // The first answer shows two images, and the first one opens full screen.
        assertEquals(2, images.getChildCount());
        images.getChildAt(0).performClick();
        assertEquals("clave_001_01", next(g, FullScreenActivity.class).getIntent().getStringExtra("imageName"));

        answer.findViewById(R.id.buttonYes).performClick();
        // Yes on the first answer moves to key D2, which leaves three trees.
        assertEquals("D2", g.currentKey.getIdclave());
        assertEquals("Show trees (3)", count(g));
        // Yes on D2's first answer goes straight to a species list of trees 2 and 4.
        row(g, R.id.listViewAnswers, 0).findViewById(R.id.buttonYes).performClick();
        ListadoEspeciesActivity list = next(g, ListadoEspeciesActivity.class);
        assertEquals(Set.of("2", "4"), ids(list.trees));
        View first = row(list, android.R.id.list, 1);
        first.performClick();
        // Each row's tag is its Tree, whose id is passed to the sheet.
        assertEquals(((Tree) first.getTag()).getIdespecie(), next(list, FichaActivity.class).getIntent().getStringExtra("id"));

        // Opening the list did not change the key, and the button lists all three of D2's trees.
        assertEquals("Show trees (3)", count(g));
        button(g).performClick();
        assertEquals(Set.of("2", "4", "5"), ids(next(g, ListadoEspeciesActivity.class).trees));
        // Back returns from D2 to D1.
        g.onBackPressed();
        assertEquals("Show trees (5)", count(g));
        row(g, R.id.listViewAnswers, 0).findViewById(R.id.buttonYes).performClick();
        // At D2 the menu icon steps back to D1; at D1 the same icon opens the drawer.
        g.menuIcon.performClick();
        assertEquals("D1", g.currentKey.getIdclave());
        assertEquals("Show trees (5)", count(g));
        g.menuIcon.performClick();
        // Thirty 20 ms steps give 600 ms of virtual time, with a draw after each.
        for (int i = 0; i < 30; i++) { // the drawer slides as the window draws
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            g.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(g.drawerLayout.isDrawerOpen(g.findViewById(R.id.llLeftDrawer)));

        row(g, R.id.listViewAnswers, 0).findViewById(R.id.buttonYes).performClick();
        g.closeIcon.performClick();
        // The close icon resets the history to the first key alone.
        assertEquals(List.of("D1"), g.keyHistory);
        assertEquals("Show trees (5)", count(g));
    }

    @Test
    public void aLeafAnswerAfterTheListOfAnotherShowsItsOwnTrees() {
        home();
        BusquedaGuiadaActivity g = Robolectric.buildActivity(BusquedaGuiadaActivity.class).setup().get();
        // Answers 1 and 2 of the first key each lead directly to a list, one of tree 1 and one of
        // tree 3.
        row(g, R.id.listViewAnswers, 1).findViewById(R.id.buttonYes).performClick();
        assertEquals(Set.of("1"), ids(next(g, ListadoEspeciesActivity.class).trees));
        row(g, R.id.listViewAnswers, 2).findViewById(R.id.buttonYes).performClick();
        assertEquals(Set.of("3"), ids(next(g, ListadoEspeciesActivity.class).trees));
    }
}
