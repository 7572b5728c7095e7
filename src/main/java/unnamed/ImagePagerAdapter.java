/*
 * Pages are made on demand: instantiateItem builds an ImageView for the position and returns that
 * view as the page's key, isViewFromObject matches a view to its key by identity, and destroyItem
 * removes that same view from the pager.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen pager: one page per drawable name in images, each scaled to the screen.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public ArrayList images;
    public Activity context;
    /**
     * Set by the owner, not taken from images. It must not exceed images.size(), or
     * instantiateItem's images.get fails for the extra positions.
     */
    public int count;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AppHelper.loadScaledDrawable((String) images.get(position), image, context, metrics.widthPixels, metrics.heightPixels);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
