/*
 * Base for the app's screens. onCreate applies the language saved in AppCsic.prefs and sets the
 * action bar to show only a custom view, leaving actionBar and actionBarLayoutParams for
 * subclasses to fill after super. Subclasses then call setContentView and applyRootInsets, set
 * activityInstance, and call initDrawer, which wires the side menu and language buttons.
 * activityInstance must be set before initDrawer and restartApp, because the menu listeners and
 * the restart both use it. onClickDrawer and onBackPressed give default drawer toggling and
 * slide-out finishing.
 */
package com.daltetra.csic.botanic.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;

import java.util.Locale;

import unnamed.ChildClickListener;
import unnamed.DrawerListener;
import unnamed.GroupClickListener;
import unnamed.LanguageClickListener;
import unnamed.MenuAdapter;
import unnamed.RootInsetsListener;
import unnamed.ViewInsetsHelper;
import unnamed.WindowHelper;

public class CSICActivity extends Activity
{
    // DRAWER LAYOUTS
    public DrawerLayout drawerLayout;
    public RelativeLayout leftDrawer;
    public ExpandableListView drawerList;
    public MenuAdapter drawerAdapter;

    // ACTIONBAR
    public ActionBar actionBar;
    public ActionBar.LayoutParams actionBarLayoutParams;

    // OOTHER
    public boolean drawerOpen;

    public final LanguageClickListener langEnListener = new LanguageClickListener(this, 1);
    public final LanguageClickListener langEsListener = new LanguageClickListener(this, 0);

    /**
     * Null until a subclass assigns it, which the shown subclasses do right after setContentView.
     */
    public CSICActivity activityInstance;
    public static final int defaultFlag = 0;

    /**
     * Requires a view with id root_layout, so it can only run after setContentView.
     */
    public final void applyRootInsets()
    {
        View rootView = findViewById(R.id.root_layout);
        RootInsetsListener listener = new RootInsetsListener(0);

        ViewInsetsHelper.setInsetsListener(rootView, listener);
    }

    public final void startSlideActivity(Intent intent)
    {
        startActivity(intent);
        // The transition is overridden right after startActivity so it applies to this launch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * The content view must contain llLeftDrawer, drawer_layout, left_drawer, ivEN and ivES.
     */
    public final void initDrawer()
    {
        leftDrawer = (RelativeLayout)findViewById(R.id.llLeftDrawer);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerList = (ExpandableListView)findViewById(R.id.left_drawer);
        drawerAdapter = new MenuAdapter(this);

        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerList = (ExpandableListView)findViewById(R.id.left_drawer);
        MenuAdapter menuAdapter = new MenuAdapter(this);
        drawerAdapter = menuAdapter;
        CSICActivity activity = activityInstance;
        ExpandableListView expandableListView =this.drawerList;
        expandableListView.setAdapter(menuAdapter);
        expandableListView.setOnChildClickListener(new ChildClickListener(activity));
        expandableListView.setOnGroupClickListener(new GroupClickListener(menuAdapter, activity));
        // The group saved under "itemMenu" is expanded, or group 0 if none was saved.
        expandableListView.expandGroup(AppCsic.prefs.getInt("itemMenu", 0));

        findViewById(R.id.ivEN).setOnClickListener(langEnListener);
        findViewById(R.id.ivES).setOnClickListener(langEsListener);
        // Any stored value containing "es" selects Spanish, the same test onCreate uses for the
        // locale. Everything else shows English as active.
        String language = AppCsic.prefs.getString("lang", "en");
        if (language.contains("es"))
        {

            ((ImageView)findViewById(R.id.ivES)).setImageDrawable(getResources().getDrawable(R.drawable.slidemenu_icon_language_bg_on_es));
            ((ImageView)findViewById(R.id.ivEN)).setImageDrawable(getResources().getDrawable(R.drawable.slidemenu_icon_language_bg_off_en));
        }
        else
        {
            ((ImageView)findViewById(R.id.ivEN)).setImageDrawable(getResources().getDrawable(R.drawable.slidemenu_icon_language_bg_on_en));
            ((ImageView)findViewById(R.id.ivES)).setImageDrawable(getResources().getDrawable(R.drawable.slidemenu_icon_language_bg_off_es));
        }
    }

    /**
     * Needs initDrawer first, because it uses drawerLayout and leftDrawer. It resets drawerOpen to
     * match the closed drawer.
     */
    public final void setupDrawer(int openTitleRes, int closeTitleRes)
    {
        drawerOpen = false;
        DrawerListener listener = new DrawerListener(this, openTitleRes, closeTitleRes);
        drawerLayout.setDrawerListener(listener);

        drawerLayout.closeDrawer(leftDrawer);
    }

    public final void restartApp()
    {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // Clearing the task means the relaunch starts a new stack instead of returning to existing
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        AppCsic app = (AppCsic)activityInstance.getApplicationContext();
        // The saved menu position is reset before the new launch starts.
        app.saveMenuPosition(0, 0);

        startActivity(intent);
        finish();
    }

    /**
     * The resources keep this locale for the screens opened later too; views inflated earlier keep their text.
     */
    public final void setLocale(String lang)
    {
        Locale locale = new Locale(lang);
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The configuration is changed in place and pushed back to these resources.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed()
    {
        // finish comes first, so the transition override below applies to this exit.
        finish();

        // The check uses substrings of the class name, so any class whose name contains these
        // words exits with the default animation.
        if (!getClass().getName().contains("SplashActivity") &&
                !getClass().getName().contains("HomeActivity"))
        {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void onClickDrawer(View v)
    {
        // drawerOpen changes only here and in setupDrawer. The drawer's real state is never
        // queried.
        if(!drawerOpen)
        {
            drawerLayout.openDrawer(leftDrawer);
            drawerOpen = true;
        }
        else
        {
            drawerLayout.closeDrawer(leftDrawer);
            drawerOpen = false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Below Android R this class applies no edge-to-edge call, whereas App calls it on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            Window window = this.getWindow();
            WindowHelper.enableEdgeToEdge(window);
        }

        SharedPreferences prefs = AppCsic.prefs;
        String savedLang = prefs.getString("lang", "en");

        String targetLang;
        // Values are normalized to two codes. For example, a stored "es_ES" gives "es", and
        // anything without "es" gives "en".
        if (savedLang.contains("es"))
        {
            targetLang = "es";
        }
        else
        {
            targetLang = "en";
        }

        // The resources' language, not the default Locale: an earlier setLocale may have changed it.
        String currentLang = getResources().getConfiguration().locale.getLanguage();
        // The configuration is only changed when the resources' language differs from the saved
        // one.
        if (!targetLang.equals(currentLang))
        {
            setLocale(targetLang);
        }

        actionBar = getActionBar();

        // Without an action bar, both fields stay null, and the subclasses' setCustomView calls
        // depend on them.
        if(actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBarLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }


    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

}
