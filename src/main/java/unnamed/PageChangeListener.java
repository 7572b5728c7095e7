package unnamed;

import androidx.viewpager.widget.ViewPager;

import android.widget.TextView;

import com.daltetra.csic.botanic.activities.FullScreenActivity;
import com.daltetra.csic.botanic.fragments.FichaFragment;

import java.util.List;
import java.util.Map;

/**
 * Shows the author of the image on the current page: mode 25 on the species sheet's pager, mode 27
 * on the full-screen pager. Authors come from images.json, by drawable name. The page that is
 * current when the listener is made is shown at once.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final int mode;
    public final Object owner;

    public PageChangeListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
        if (mode == 25) {
            onPageSelected(((FichaFragment) owner).pager.getCurrentItem());
        } else {
            onPageSelected(((FullScreenActivity) owner).pager.getCurrentItem());
        }
    }

    @Override
    public final void onPageSelected(int position) {
        List images;
        Map authors;
        TextView authorView;
        if (mode == 25) {
            FichaFragment fragment = (FichaFragment) owner;
            images = fragment.fichas;
            authors = fragment.imageAuthors;
            authorView = fragment.authorText;
        } else {
            FullScreenActivity activity = (FullScreenActivity) owner;
            images = activity.images;
            authors = activity.imageAuthors;
            authorView = activity.authorView;
        }
        Object author = position < images.size() ? authors.get(images.get(position)) : null;
        authorView.setText(author == null ? "" : author.toString());
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
