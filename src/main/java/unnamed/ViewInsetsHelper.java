package unnamed;

import android.view.View;

/**
 * Sets a view's window-insets listener and asks for the insets to be dispatched again.
 */
public final class ViewInsetsHelper {

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
        view.requestApplyInsets();
    }

    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
