package unnamed;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Inline images of the about texts: &lt;img src="name"&gt; shows the drawable of that name at its
 * own size; an unknown name gets Html's placeholder.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    public final int type;
    public final Fragment fragment;

    public HtmlImageGetter(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Drawable getDrawable(String source) {
        Resources resources = fragment.getResources();
        int id = resources.getIdentifier(source, "drawable", fragment.getActivity().getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = resources.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
