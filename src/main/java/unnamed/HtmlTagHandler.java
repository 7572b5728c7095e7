package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

import org.xml.sax.XMLReader;

/**
 * The about texts' tag that Html leaves to the app: &lt;center&gt; centres what it holds (Html
 * itself handles p, b, i, br, a, ul, li and img).
 */
public final class HtmlTagHandler implements Html.TagHandler {
    public final int type;

    public HtmlTagHandler(int type) {
        this.type = type;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase("center")) {
            return;
        }
        if (opening) {
            // The handler itself marks where the centred part starts.
            output.setSpan(this, output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            return;
        }
        int start = output.getSpanStart(this);
        output.removeSpan(this);
        if (start >= 0 && start < output.length()) {
            output.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
