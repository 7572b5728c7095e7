/*
 * Opens each About-style screen from Home in English and then Spanish. For every screen it checks
 * the action bar title, the HTML body, its inline image and whether the map button is shown. On
 * the About screen it also clicks the map button and checks that the map list starts. It then
 * opens FAQ, expands all seven groups, compares each answer with its string resource and leaves
 * through the back icon. Each screen is built from the intent that the shadow of the previous
 * activity recorded.
 */
package com.daltetra.csic.botanic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.AboutGuideFragmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class AboutFaqTest {

    // Drawer entries About, Guide, Information, Improve and FAQ in English, then Spanish; about's map button; FAQ answers; back.
    @Test
    public void screensOpenFromTheDrawerInBothLanguages() {
        // Row l is a language; columns 0 to 3 follow entries and html by index, and column 4 is
        // the first FAQ group's title.
        String[][] titles = {{"About", "Guide", "Information", "Help us improve", "What is this guide?"},
                {"Acerca de", "Guía", "Información", "Ayúdanos a mejorar", "¿Qué es esta guía?"}};
        // Each pair goes to AppHelper.navigate as group and child, in the same order as titles and
        // html.
        int[][] entries = {{5, -1}, {6, 0}, {6, 1}, {6, 3}};
        int[] html = {R.string.html_about, R.string.html_guide, R.string.html_info, R.string.improve_info};
        for (int l = 0; l < 2; l++) {
            // "" selects English and "-es" selects Spanish; commit writes at once, so the Home
            // built next reads the new value.
            AppCsic.prefs.edit().putString("lang", l == 0 ? "" : "-es").commit();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            for (int i = 0; i < 4; i++) {
                AppHelper.navigate(home, entries[i][0], entries[i][1]);
                Intent intent = shadowOf(home).getNextStartedActivity();
                AboutGuideInfoActivity screen = Robolectric.buildActivity(AboutGuideInfoActivity.class, intent).setup().get();
                assertEquals(titles[l][i], ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.actionBarTitle)).getText().toString());
                AboutGuideFragmentInfo info = (AboutGuideFragmentInfo) screen.getFragmentManager().findFragmentById(R.id.main);
                Spanned text = (Spanned) info.infoText.getText();
                // Only the plain text is compared here; images and links are checked through their
                // spans below.
                assertEquals(Html.fromHtml(screen.getString(html[i])).toString(), text.toString());
                // Indexing [0] requires at least one image in the text.
                ImageSpan image = text.getSpans(0, text.length(), ImageSpan.class)[0];
                assertEquals(R.drawable.html_image, shadowOf(image.getDrawable()).getCreatedFromResId());
                View map = info.rootView.findViewById(R.id.viewMap);
                // Only the About screen, index 0, shows the map button.
                assertEquals(i == 0, map.getVisibility() == View.VISIBLE);
                if (i == 0) {
                    assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
                    map.performClick();
                    assertEquals(BusquedaAbiertaListMapActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                }
            }
            // Group 6, child 2 is the FAQ entry.
            AppHelper.navigate(home, 6, 2);
            FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            ExpandableListView list = faq.findViewById(R.id.epvFAQ);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            assertEquals(7, adapter.getGroupCount());
            assertEquals(titles[l][4], adapter.getGroup(0));
            // Going from the last group to the first keeps each group's flat position equal to its
            // index, because an expanded group only adds rows below itself.
            for (int g = 6; g >= 0; g--) {
                list.performItemClick(null, g, g);
                assertTrue(list.isGroupExpanded(g));
                // Answers are looked up by the name "faq.answer." plus the group number from 1, so
                // group 0 uses faq.answer.1.
                String answer = faq.getString(faq.getResources().getIdentifier("faq.answer." + (g + 1), "string", faq.getPackageName()));
                assertEquals(answer, adapter.getChild(g, 0));
            }
            // The back icon in the custom action bar finishes the screen.
            faq.getActionBar().getCustomView().findViewById(R.id.imageViewBack).performClick();
            assertTrue(faq.isFinishing());
        }
    }
}
