package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltetra.csic.botanic.datamodel.Answer;

import java.util.ArrayList;

/**
 * Fills a guided-search answer row with the answer's key images (clave_NNN_0k). The row's old
 * images are dropped, the fresh images layout gets one view per image, and tapping an image shows
 * it full screen (DialogCloseListener mode 4). Rows without images hide the images layout.
 */
public final class ImageLoadTask implements Runnable {
    public final ResultsAdapter adapter;
    public final Answer answer;
    public final LinearLayout imagesLayout;
    public final LinearLayout imagesLayoutNew;
    public final int mode;

    public ImageLoadTask(ResultsAdapter adapter, Answer answer, LinearLayout imagesLayout, LinearLayout imagesLayoutNew, int mode) {
        this.adapter = adapter;
        this.answer = answer;
        this.imagesLayout = imagesLayout;
        this.imagesLayoutNew = imagesLayoutNew;
        this.mode = mode;
    }

    @Override
    public void run() {
        Activity activity = adapter.activity;
        int size = Math.round(70 * activity.getResources().getDisplayMetrics().density);
        ArrayList<String> names = AppHelper.findDrawableNames(activity, answer.getId(), 2);
        for (String name : names) {
            ImageView image = new ImageView(activity);
            if (AppHelper.loadScaledDrawable(name, image, activity, size, size)) {
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(2, 2, 2, 2);
                image.setOnClickListener(new DialogCloseListener(adapter, 4, name));
                imagesLayoutNew.addView(image);
            }
        }
        imagesLayout.removeAllViews();
        imagesLayout.addView(imagesLayoutNew);
        imagesLayout.setVisibility(imagesLayoutNew.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
