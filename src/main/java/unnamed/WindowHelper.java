/*
 * Lets the window's content run under both system bars and makes those bars transparent, so
 * layouts have to apply the bar insets themselves.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowHelper {

    /**
     * Lets the window's content draw behind transparent status and navigation bars.
     */
    public static void enableEdgeToEdge(Window window) {
        // From API 30 one window call does this; older releases get the same layout from the
        // stable, hide-navigation and fullscreen layout flags, ORed into the current flags so none
        // of those are lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        } else {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
