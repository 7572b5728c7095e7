/*
 * Shows species images full screen, either as a swipeable ViewPager with a circle indicator or as
 * one scaled image, depending on the "one" intent extra. onCreate reads position, imageName and
 * especieName from the extras, takes the application's imageAuthors map and sets up the chosen
 * mode. Pressing back returns the pager's current page as "result" with RESULT_OK, which
 * FichaActivity uses to move its own pager. The activity then closes with a slide-down transition.
 */
package com.daltetra.csic.botanic.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionClickListener;
import unnamed.AppHelper;
import unnamed.ImagePagerAdapter;
import unnamed.PageChangeListener;

public class FullScreenActivity extends Activity {

    public ViewPager pager;
    public CirclePageIndicator indicator;
    public ArrayList images;
    public int position;
    public String imageName;

    public FullScreenActivity activity;
    public String especieName;
    public TextView authorView;
    public HashMap imageAuthors;

    @Override
    public final void onBackPressed(){

        Intent data = new Intent();
        // In single-image mode pager stays null, so no "result" extra is sent and the caller falls
        // back to page 0.
        if(pager != null){

            data.putExtra("result", pager.getCurrentItem());
        }
        setResult(RESULT_OK, data);
        this.finish();
        // Called after finish so that this closing animation replaces the default one.
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_down);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_viewpager_layout);

        authorView = (TextView) findViewById(R.id.textViewAuthor);

        activity = this;
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position", 0);
        imageName = bundle.getString("imageName", null);
        especieName = bundle.getString("especieName", null);
        // finish does not end onCreate, so the setup below still runs after an activity without an
        // image name is closed.
        if(imageName == null){

            finish();
        }

        AppCsic app = (AppCsic) getApplication();
        // Shares the application's imageAuthors map; nothing is copied here.
        imageAuthors = app.imageAuthors;

        // The close button is handled by ActionClickListener with the value 5 and this activity.
        findViewById(R.id.closeButton).setOnClickListener(new ActionClickListener(5, this));

        boolean singleImage = getIntent().getBooleanExtra("one", false);
        if (singleImage == false) {

            pager = (ViewPager) findViewById(R.id.pager);
            indicator = (CirclePageIndicator) findViewById(R.id.indicator);

            // The adapter's count comes from the same list as its images, so the number of pages
            // matches the number of entries. position is applied only after setAdapter has put the
            // adapter in place.
            images = AppHelper.findDrawableNames(activity, especieName, 1);
            final ImagePagerAdapter adapter = new ImagePagerAdapter();
            adapter.images = images;
            adapter.context = this;
            adapter.count = images.size();
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
            indicator.setViewPager(pager);
            final PageChangeListener pageChangeListener = new PageChangeListener(27, this);
            // The listener is registered on the indicator, after setViewPager has bound the
            // indicator to the pager; it gets the value 27 and this activity.
            indicator.setOnPageChangeListener(pageChangeListener);
        }
        else {

            findViewById(R.id.pager).setVisibility(View.GONE);
            findViewById(R.id.ivFullscreen).setVisibility(View.VISIBLE);
            indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            indicator.setVisibility(View.GONE);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics ();
            display.getMetrics(outMetrics);

            float density  = activity.getResources().getDisplayMetrics().density;
            // Pixels are divided by density to get dp. For example, 1080 x 1920 px at density 3.0
            // gives 360 x 640 dp, which are rounded and passed as the target size to
            // loadScaledDrawable.
            float dpHeight = outMetrics.heightPixels / density;
            float dpWidth  = outMetrics.widthPixels / density;

            int intWidth = Math.round(dpWidth);
            int intHeight = Math.round(dpHeight);
            AppHelper.loadScaledDrawable(imageName, (ImageView) this.findViewById(R.id.ivFullscreen), this, intWidth, intHeight);
        }
    }


}
