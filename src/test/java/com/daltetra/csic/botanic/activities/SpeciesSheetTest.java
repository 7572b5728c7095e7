/*
 * Checks the species sheet opened from the species list. Native graphics mode is used so the
 * distribution map's bitmap pixels can be read. sheet starts the list, clicks the row with the
 * given title, builds the sheet from the intent that click started, and returns the controller so
 * the test can drive the lifecycle around the full-screen viewer's result. text looks for an id in
 * the content view first and then in the action bar. zonePixels opens a map through next and
 * stores it in map, so genusSheetJob must call zonePixels before it reads map.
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
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

import com.daltetra.csic.botanic.canarias.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class SpeciesSheetTest {
    /**
     * Holds the map that zonePixels opened most recently. In genusSheetJob, that is the second
     * button's map.
     */
    FichaMapActivity map;

    @Before
    public void load() {
        splash(null);
    }

    /** Opens the sheet from the species list's row with this title. */
    static ActivityController<FichaActivity> sheet(String title) {
        ListadoEspeciesActivity list = start(ListadoEspeciesActivity.class, new Intent());
        ListView rows = list.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.title);
            // Every row with a matching title is clicked. If none matches, no sheet intent is
            // started.
            if (t != null && t.getText().toString().equals(title)) rows.getChildAt(i).performClick();
        }
        // setup runs the sheet through create, start and resume. Keeping the controller lets the
        // test pause and restart the sheet later.
        ActivityController<FichaActivity> c = Robolectric.buildActivity(FichaActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // An id missing from the content view is looked up in the action bar's custom view.
        return ((TextView) (v != null ? v : a.getActionBar().getCustomView().findViewById(id))).getText().toString();
    }

    static int colour(View v) {
        // The view's background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** Opens the distribution map from a map button and counts the zone pixels drawn over the base map. */
    int zonePixels(Activity sheet, Button button) {
        // Each call starts a new map activity. The count covers the whole bitmap and needs exact
        // ARGB equality with the one colour constant.
        button.performClick();
        map = next(sheet, FichaMapActivity.class);
        Bitmap b = ((BitmapDrawable) ((ImageView) map.findViewById(R.id.imageViewMap)).getDrawable()).getBitmap();
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++) n += b.getPixel(x, y) == 0xFFD32F2F ? 1 : 0;
        return n;
    }

    // Species sheet from the list: bar, pager, full screen and back, star, origin, links, text size, map.
    @Test
    public void speciesSheetJob() {
        ActivityController<FichaActivity> c = sheet("Dracaena draco");
        FichaActivity a = c.get();
        Spanned title = (Spanned) a.getActionBar().getCustomView().<TextView>findViewById(R.id.actionBarTitle).getText();
        assertEquals("Dracaena draco (L.) L.", title.toString());
        StyleSpan italic = title.getSpans(0, title.length(), StyleSpan.class)[0];
        assertEquals(Typeface.ITALIC, italic.getStyle());
        // The italic span ends at 14, the length of "Dracaena draco", so the author part "(L.) L."
        // stays upright.
        assertEquals(14, title.getSpanEnd(italic));
        assertEquals("Asparagaceae (Asparagus family)", text(a, R.id.actionBarSubTitle));

        ViewPager pager = a.findViewById(R.id.pager);
        // The indicator counts two pages, one for each image.
        assertEquals(2, a.<com.daltetra.csic.botanic.viewpagerindicator.CirclePageIndicator>findViewById(R.id.indicator).getCount());
        assertEquals("J. Pérez", text(a, R.id.textViewAuthor));
        pager.setCurrentItem(1);
        idle();
        assertEquals("A. Reyes", text(a, R.id.textViewAuthor));
        // Pages are tagged with their Integer index, so the page tagged 1 is the one that is
        // clicked. It opens the full-screen viewer for a result.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(pager.getChildAt(i).getTag())) pager.getChildAt(i).performClick();
        }
        Intent full = shadowOf(a).getNextStartedActivityForResult().intent;
        FullScreenActivity fs = start(FullScreenActivity.class, full);
        // The viewer opens on the same page, 1, that was clicked on the sheet.
        assertEquals(1, fs.pager.getCurrentItem());
        assertEquals("A. Reyes", text(fs, R.id.textViewAuthor));
        fs.pager.setCurrentItem(0);
        idle();
        fs.findViewById(R.id.closeButton).performClick();
        assertTrue(fs.isFinishing());
        // The sheet is stopped before the viewer's result arrives and resumed afterwards. Its
        // pager must move to page 0, the page the viewer closed on.
        c.pause().stop();
        shadowOf(a).receiveResult(full, Activity.RESULT_OK, shadowOf(fs).getResultIntent());
        c.restart().start().resume();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("J. Pérez", text(a, R.id.textViewAuthor));

        // After the star is tapped, the favourites list holds this one species.
        a.getActionBar().getCustomView().findViewById(R.id.imageViewFavourite).performClick();
        ListadoEspeciesActivity favourites = start(ListadoEspeciesActivity.class, new Intent().putExtra("favourites", true));
        assertEquals("1 trees", text(favourites, R.id.actionBarSubTitle));
        // A native species gets the csic_autoctona_bg background and the "Native" label.
        assertEquals(a.getResources().getColor(R.color.csic_autoctona_bg), colour(a.findViewById(R.id.textAutoctona)));
        assertEquals("Native", text(a, R.id.textAutoctona));

        TextView description = a.findViewById(R.id.textViewDescripcion);
        ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class)[0].onClick(description);
        Intent glossary = shadowOf(a).getNextStartedActivity();
        assertEquals(GlosarioActivity.class.getName(), glossary.getComponent().getClassName());
        assertEquals("Leaf", glossary.getStringExtra("termino"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewMoreInfo).getVisibility());
        // The first click on the bigger-text button multiplies the size by 1.25. The second click
        // returns it to the starting size.
        float size = description.getTextSize();
        a.findViewById(R.id.ivBiggerText).performClick();
        assertEquals(size * 1.25f, description.getTextSize(), 0.01f);
        a.findViewById(R.id.ivBiggerText).performClick();
        assertEquals(size, description.getTextSize(), 0.01f);
        // The species map must draw at least one zone pixel.
        assertTrue(zonePixels(a, a.findViewById(R.id.buttonMap)) > 0);

        // A species with no images and no more-info, introduced.
        a = sheet("Pinus halepensis").get();
        // With no images, the pager adapter is empty and the author text is blank. The origin uses
        // the csic_autoctona_no_bg colour, and both more-info views are GONE.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("", text(a, R.id.textViewAuthor));
        assertEquals(a.getResources().getColor(R.color.csic_autoctona_no_bg), colour(a.findViewById(R.id.textAutoctona)));
        assertEquals(View.GONE, a.findViewById(R.id.textViewMoreInfo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textViewMoreInfoTitle).getVisibility());
    }

    // Genus sheet: menu-coloured bar, one map button per species of the genus, zoomable map.
    @Test
    public void genusSheetJob() {
        FichaActivity a = sheet("Erica").get();
        // A genus sheet's action bar takes the menu background colour.
        assertEquals(a.getResources().getColor(R.color.csic_menu_background), colour(a.getActionBar().getCustomView()));
        LinearLayout buttons = a.findViewById(R.id.buttonMapLayout);
        // There is one map button per species of the genus, labelled with the species name, in the
        // order the layout holds them.
        assertEquals(2, buttons.getChildCount());
        Button arborea = buttons.getChildAt(0).findViewById(R.id.buttonMap);
        Button platycodon = buttons.getChildAt(1).findViewById(R.id.buttonMap);
        assertEquals("Erica arborea", arborea.getText().toString());
        assertEquals("Erica platycodon", platycodon.getText().toString());
        // Both maps must draw zone pixels, and the first species must draw more of them than the
        // second.
        int six = zonePixels(a, arborea);
        int three = zonePixels(a, platycodon);
        assertTrue(three > 0 && six > three);

        // map now holds the second button's map, the one opened last.
        ImageView view = map.findViewById(R.id.imageViewMap);
        float[] before = new float[9], after = new float[9];
        view.getImageMatrix().getValues(before);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer 0 starts at (300, 300) and pointer 1 at (400, 300), 100 pixels apart.
        at[0].x = at[0].y = at[1].y = 300;
        at[1].x = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // OR-ing in 1 << 8 sets the action's pointer index to 1, which marks the second finger as
        // the one going down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Each step moves the fingers 20 pixels further apart in each direction. After ten steps
        // they are at 100 and 600, so the gap has grown from 100 to 500 pixels and the image's x
        // scale must increase.
        for (int k = 1; k <= 10; k++) {
            at[0].x = 300 - 20 * k;
            at[1].x = 400 + 20 * k;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 + 20 * k, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X]);
    }
}
