package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a screen's root layout clear of the status and navigation bars by taking their insets as
 * padding.
 */
public class RootInsetsListener implements View.OnApplyWindowInsetsListener {

    public final int mode;

    public RootInsetsListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
