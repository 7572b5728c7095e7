// Stand-in for androidx.core's typeface-compat file helpers: hands on to androidx.core's TypefaceCompatUtil.
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.InputStream;

public final class FontFileUtil {
    /** A new empty file in the cache folder, or null when none can be created. */
    public static File createTempFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean copyStreamToFile(File file, InputStream in) {
        return TypefaceCompatUtil.copyToFile(file, in);
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }
}
