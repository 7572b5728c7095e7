/*
 * Tests assorted helpers in this package: a font thread's name and priority, a binder proxy's
 * parcel layout, a colour state list parser, and AppHelper's utilities and font loading. Every
 * test stands on its own and uses the application context from RuntimeEnvironment.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.Process;
import android.view.inputmethod.EditorInfo;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.graphics.ColorUtils;
import androidx.core.provider.FontsContractCompat.FontInfo;
import com.daltetra.csic.botanic.canarias.R;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformPiecesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fontThreadRunsAtItsPriority() throws Exception {
        // A one-element array lets the lambda write the priority it reads on the new thread. join
        // makes that write visible before the asserts.
        int[] priority = new int[1];
        FontThread thread = new FontThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        thread.start();
        thread.join();
        assertEquals("fonts-androidx", thread.getName());
        // 10 is the value of Process.THREAD_PRIORITY_BACKGROUND.
        assertEquals(10, priority[0]);
    }

    @Test
    public void cacheProxySendsEachTransaction() throws Exception {
        List<String> seen = new ArrayList<>();
        CacheServiceStub page = new CacheServiceStub(), arg = new CacheServiceStub();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel d, Parcel reply, int flags) {
                // The fake remote reads the parcel in the order the proxy writes it: the interface
                // token, the argument binder, a string, and an int. Code 8 adds a target binder
                // and code 7 adds a long. Every call gets the page binder back.
                d.enforceInterface("svc");
                String s = code + ":" + (d.readStrongBinder() == arg) + ":" + d.readString() + ":" + d.readInt();
                seen.add(code == 8 ? s + ":" + (d.readStrongBinder() == page) : code == 7 ? s + ":" + d.readLong() : s);
                reply.writeNoException();
                reply.writeStrongBinder(page);
                return true;
            }
        };
        CacheServiceProxy proxy = new CacheServiceProxy(remote, "svc", 0);
        assertSame(page, proxy.requestPage(arg, "a", 80));
        assertSame(page, proxy.requestPageWithTarget(arg, "b", 5, page));
        assertSame(page, proxy.requestSession(arg, "c", 6));
        assertSame(page, proxy.requestTimed(arg, "d", true, 9L));
        // requestTimed(arg, "d", true, 9L) logs "7:true:d:1:9", so the boolean goes into the
        // parcel as the int 1, followed by the long.
        assertEquals(List.of("2:true:a:80", "8:true:b:5:true", "4:true:c:6", "7:true:d:1:9"), seen);
    }

    @Test
    public void selectorItemsGetAlphaAndLStar() throws Exception {
        Resources res = context.getResources();
        // The parsed selector must give the pressed state exactly the colour shown. Its default
        // colour must be fully opaque, have an L* of 50 within 0.5, and have a blue channel more
        // than 60 above its red channel.
        ColorStateList list = ColorStateListParser.parseColorStateList(res, res.getXml(R.color.test_selector), null);
        assertEquals(0x80FF0000, list.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        int color = list.getDefaultColor();
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        assertEquals(50, lab[0], 0.5);
        assertEquals(255, Color.alpha(color));
        assertTrue(Color.blue(color) > Color.red(color) + 60);
    }

    @Test
    public void appHelperUtilities() {
        assertTrue(AppHelper.objectsEqual(null, null));
        assertFalse(AppHelper.objectsEqual("a", null));
        EditorInfo info = new EditorInfo();
        // The surrounding text and selection bounds go into the EditorInfo extras under the
        // androidx EditorInfoCompat key names.
        AppHelper.putSurroundingText(info, "abc", 1, 2);
        String key = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_";
        assertEquals("abc", info.extras.getCharSequence(key + "SURROUNDING_TEXT").toString());
        assertEquals(1, info.extras.getInt(key + "SELECTION_HEAD"));
        assertEquals(2, info.extras.getInt(key + "SELECTION_END"));
        SemaphoreSegment segment = new SemaphoreSegment(0, null, 0);
        // toSegment returns a segment unchanged, but throws IllegalStateException for the CLOSED
        // symbol.
        assertSame(segment, AppHelper.toSegment(segment));
        assertTrue(AppHelper.isClosed(CoroutineSymbols.CLOSED));
        assertThrows(IllegalStateException.class, () -> AppHelper.toSegment(CoroutineSymbols.CLOSED));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The id "1" with kind 1 gives two especie_001 names, while "3" with kind 2 gives one
        // clave_003 name. The id is padded to three digits in both cases.
        assertEquals(List.of("especie_001_01", "especie_001_02"), AppHelper.findDrawableNames(activity, "1", 1));
        assertEquals(List.of("clave_003_01"), AppHelper.findDrawableNames(activity, "3", 2));
    }

    @Test
    public void fontLoaderPicksFontsAndLeavesNoTempFiles() {
        // Both create methods return null, so the test exercises only the match and temporary-file
        // code in AppHelper.
        AppHelper helper = new AppHelper() {
            public Typeface createFromFamilyEntry(Context c, FontFamilyFilesResourceEntry e, Resources r, int style) { return null; }
            public Typeface createFromFontInfo(Context c, FontInfo[] fonts, int style) { return null; }
        };
        FontInfo bold = new FontInfo(Uri.EMPTY, 0, 700, false, 0);
        // When bold italic is requested, the non-italic weight 700 wins over the italic weight 600
        // and the weight 400. An empty array gives null.
        assertSame(bold, helper.findBestMatch(new FontInfo[]{new FontInfo(Uri.EMPTY, 0, 400, false, 0), bold, new FontInfo(Uri.EMPTY, 0, 600, true, 0)}, Typeface.BOLD_ITALIC));
        assertNull(helper.findBestMatch(new FontInfo[0], 0));
        helper.createTypeface(context, new ByteArrayInputStream(new byte[]{1, 2}));
        helper.createFromResources(context, context.getResources(), R.drawable.especie_001_01, null, 0);
        // The cache directory must be empty afterwards, both after a two-byte stream that is not a
        // font and after a drawable resource.
        assertEquals(0, context.getCacheDir().list().length);
    }
}
