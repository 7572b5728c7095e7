package unnamed;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.daltetra.csic.botanic.activities.FichaActivity;
import com.daltetra.csic.botanic.activities.FullScreenActivity;
import com.daltetra.csic.botanic.fragments.FichaFragment;

import java.util.ArrayList;

/**
 * The sheet's image pager: one page per especie_ image. Tapping a page opens the images full
 * screen on that page; FichaActivity.onActivityResult then moves the pager to the page reached.
 */
public final class FichaPagerAdapter extends PagerAdapter implements View.OnClickListener {
    public ArrayList<String> fichas;
    public FichaFragment fragment;
    public String speciesId;
    public FichaActivity activity;
    public int count;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AppHelper.loadScaledDrawable(fichas.get(position), image, activity, metrics.widthPixels, metrics.widthPixels);
        image.setTag(position);
        image.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Keeps the pager on return, so the page that the full screen reports stays shown.
        fragment.skipNextResume = true;
        Intent intent = new Intent(activity, FullScreenActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageName", fichas.get(position));
        intent.putExtra("especieName", speciesId);
        activity.startActivityForResult(intent, 1);
    }
}
