package com.daltetra.csic.botanic.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class J5ScratchTest {
    static void p(Object o) { System.out.println("J5> " + o); }
    static List<String> texts(View view) {
        List<String> t = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) t.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) t.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return t;
    }
    Activity next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) { p("  no activity started from " + a.getClass().getSimpleName() + " finishing=" + a.isFinishing()); return null; }
        try {
            Activity n = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            p("  started " + n.getClass().getSimpleName() + " extras=" + i.getExtras() + " flags=" + Integer.toHexString(i.getFlags()) + " prev finishing=" + a.isFinishing()
              + " saved=" + AppCsic.prefs.getInt("itemMenu", 99) + "," + AppCsic.prefs.getInt("itemSubMenu", 99));
            return n;
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    Activity splash() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        p("lang=" + AppCsic.prefs.getString("lang", null) + " trees=" + ((AppCsic) s.getApplication()).menuItems.size() + " first=" + ((AppCsic) s.getApplication()).menuItems.get(0).getNombre_comun_destacado());
        return next(s);
    }
    void drawer(CSICActivity a) {
        ExpandableListView l = a.drawerList;
        StringBuilder sb = new StringBuilder();
        for (int g = 0; g < l.getExpandableListAdapter().getGroupCount(); g++) sb.append(g).append(l.isGroupExpanded(g) ? "+" : "-").append(' ');
        p("  drawer expanded: " + sb + " texts=" + texts(a.leftDrawer));
    }
    void clickFlat(CSICActivity a, int flat) {
        ExpandableListView l = a.drawerList;
        l.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 600, 2000);
        View v = l.getChildAt(flat - l.getFirstVisiblePosition());
        p("  click flat " + flat + " '" + texts(v) + "'");
        l.performItemClick(v, flat, l.getItemIdAtPosition(flat));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walk() {
        CSICActivity home = (CSICActivity) splash();
        p("home title " + texts(home.getActionBar().getCustomView()) + " grid " + texts(home.findViewById(R.id.gridviewHome)));
        drawer(home);
        home.findViewById(R.id.imageViewMenu).performClick();
        home.getActionBar().getCustomView().findViewById(R.id.imageViewMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        p("drawer open " + home.drawerLayout.isDrawerOpen(home.leftDrawer) + " flag " + home.drawerOpen);
        // species
        clickFlat(home, 2);
        CSICActivity sp = (CSICActivity) next(home);
        drawer(sp);
        clickFlat(sp, 2);
        next(sp);
        p("species finishing " + sp.isFinishing());
        // about from species
        clickFlat(sp, 5);
        CSICActivity ab = (CSICActivity) next(sp);
        drawer(ab);
        p("about title " + texts(ab.getActionBar().getCustomView()));
        // Information group expand then FAQ
        clickFlat(ab, 6);
        drawer(ab);
        clickFlat(ab, 9);
        CSICActivity faq = (CSICActivity) next(ab);
        drawer(faq);
        // search from faq
        clickFlat(faq, 1);
        drawer(faq);
        clickFlat(faq, 2);
        CSICActivity g = (CSICActivity) next(faq);
        drawer(g);
        clickFlat(g, 2);
        next(g);
        // home
        clickFlat(g, 0);
        next(g);
        p("g finishing " + g.isFinishing() + " saved=" + AppCsic.prefs.getInt("itemMenu", 99));
        // ES flag
        home.findViewById(R.id.ivES).performClick();
        p("lang=" + AppCsic.prefs.getString("lang", null) + " home finishing " + home.isFinishing());
        Intent r = shadowOf(home).getNextStartedActivity();
        p("restart " + r);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity s2 = Robolectric.buildActivity(SplashActivity.class, r).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        p("lang=" + AppCsic.prefs.getString("lang", null) + " first=" + ((AppCsic) s2.getApplication()).menuItems.get(0).getNombre_comun_destacado());
        CSICActivity home2 = (CSICActivity) next(s2);
        p("home2 title " + texts(home2.getActionBar().getCustomView()) + " grid " + texts(home2.findViewById(R.id.gridviewHome)));
        drawer(home2);
        p("app string " + RuntimeEnvironment.getApplication().getString(R.string.menu_home) + " locale " + java.util.Locale.getDefault());
        clickFlat(home2, 5);
        CSICActivity ab2 = (CSICActivity) next(home2);
        p("about2 title " + texts(ab2.getActionBar().getCustomView()) + " text " + texts(ab2.findViewById(R.id.main)).toString().substring(0, 80));
        home2.findViewById(R.id.ivEN).performClick();
        p("lang=" + AppCsic.prefs.getString("lang", null));
    }

    @Test
    public void screens() {
        CSICActivity home = (CSICActivity) splash();
        p("flags EN " + shadowOf(((android.widget.ImageView) home.findViewById(R.id.ivEN)).getDrawable()).getCreatedFromResId() + " on_en=" + R.drawable.slidemenu_icon_language_bg_on_en);
        for (int pos = 0; pos < 3; pos++) {
            android.widget.GridView gv = home.findViewById(R.id.gridviewHome);
            gv.performItemClick(gv.getChildAt(pos), pos, pos);
            Activity a = next(home);
        }
        for (String s : new String[]{"about", "guide", "info", "teaching", "improve"}) {
            Intent i = new Intent(home, AboutGuideInfoActivity.class).putExtra("screen", s);
            AboutGuideInfoActivity a = Robolectric.buildActivity(AboutGuideInfoActivity.class, i).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            com.daltetra.csic.botanic.fragments.AboutGuideFragmentInfo f = (com.daltetra.csic.botanic.fragments.AboutGuideFragmentInfo) a.getFragmentManager().findFragmentById(R.id.main);
            CharSequence t = f.infoText.getText();
            android.text.Spanned sp = (android.text.Spanned) t;
            p(s + " title=" + texts(a.getActionBar().getCustomView()) + " text=" + t.toString().replace("\n", " ").substring(0, 60)
              + " imgs=" + sp.getSpans(0, t.length(), android.text.style.ImageSpan.class).length
              + " img0=" + (sp.getSpans(0, t.length(), android.text.style.ImageSpan.class).length > 0 ? sp.getSpans(0, t.length(), android.text.style.ImageSpan.class)[0].getDrawable() : null)
              + " links=" + sp.getSpans(0, t.length(), android.text.style.URLSpan.class).length
              + " center=" + sp.getSpans(0, t.length(), android.text.style.AlignmentSpan.class).length
              + " mm=" + f.infoText.getMovementMethod()
              + " map=" + (f.rootView.findViewById(R.id.viewMap).getVisibility() == View.VISIBLE));
            if (s.equals("about")) { f.rootView.findViewById(R.id.viewMap).performClick(); next(a); }
            if (s.equals("improve")) { a.findViewById(R.id.main); a.getActionBar().getCustomView().findViewById(R.id.imageViewBack).performClick(); p("back finishing " + a.isFinishing()); }
        }
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, new Intent(home, FAQActivity.class).putExtra("screen", "faq")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView l = faq.findViewById(R.id.epvFAQ);
        p("faq groups " + l.getExpandableListAdapter().getGroupCount() + " title " + texts(faq.getActionBar().getCustomView()) + " rows " + texts(l));
        for (int g = 6; g >= 0; g--) l.expandGroup(g);
        l.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); l.layout(0,0,600,4000);
        p("faq expanded rows " + texts(l));
        faq.getActionBar().getCustomView().findViewById(R.id.imageViewBack).performClick();
        p("faq back finishing " + faq.isFinishing());
        org.robolectric.android.controller.ActivityController<com.daltetra.csic.botanic.App> c = Robolectric.buildActivity(com.daltetra.csic.botanic.App.class, new Intent(home, com.daltetra.csic.botanic.App.class)).setup();
        p("App fits " + c.get().getWindow().decorFitsSystemWindows() + " home fits " + home.getWindow().decorFitsSystemWindows());
        View root = home.findViewById(R.id.root_layout);
        p("root padding before " + root.getPaddingTop() + " " + root.getPaddingBottom() + " rootInsets=" + root.getRootWindowInsets() + " ab h=" + home.getActionBar().getHeight());
        int[] loc = new int[2]; root.getLocationInWindow(loc); p("root loc " + loc[1] + " h " + root.getHeight() + " decor h " + home.getWindow().getDecorView().getHeight());
        View abv = home.getActionBar().getCustomView(); abv.getLocationInWindow(loc); p("ab loc " + loc[1]);
        for (View v = root; v != null && v.getParent() instanceof View; v = (View) v.getParent()) { v.getLocationInWindow(loc); p("  chain " + v.getClass().getSimpleName() + " y=" + loc[1] + " pad=" + v.getPaddingTop() + " fits=" + v.getFitsSystemWindows()); }
        android.view.WindowInsets ins = new android.view.WindowInsets.Builder().setInsets(android.view.WindowInsets.Type.systemBars(), android.graphics.Insets.of(0, 50, 0, 70)).build();
        home.getWindow().getDecorView().dispatchApplyWindowInsets(ins);
        home.getWindow().getDecorView().requestLayout(); shadowOf(Looper.getMainLooper()).idle();
        p("after idle " + root.getPaddingTop() + " " + root.getPaddingBottom());
        home.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        p("after measure " + root.getPaddingTop() + " " + root.getPaddingBottom());
        p("root padding after decor dispatch " + root.getPaddingTop() + " " + root.getPaddingBottom());
    }

    @Test
    public void back() {
        CSICActivity home = (CSICActivity) splash();
        for (int k = 0; k < 2; k++) {
            home.findViewById(k == 0 ? R.id.ivES : R.id.ivEN).performClick();
            Intent r = shadowOf(home).getNextStartedActivity();
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Activity s2 = Robolectric.buildActivity(SplashActivity.class, r).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            p("lang=" + AppCsic.prefs.getString("lang", null) + " first=" + ((AppCsic) s2.getApplication()).menuItems.get(0).getNombre_comun_destacado());
            home = (CSICActivity) next(s2);
            p("home title " + texts(home.getActionBar().getCustomView()) + " grid " + texts(home.findViewById(R.id.gridviewHome)) + " ES on " + (shadowOf(((android.widget.ImageView) home.findViewById(R.id.ivES)).getDrawable()).getCreatedFromResId() == R.drawable.slidemenu_icon_language_bg_on_es));
        }
    }
}
