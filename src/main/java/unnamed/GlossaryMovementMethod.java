package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.daltetra.csic.botanic.utils.TextViewFixTouchConsume;

/**
 * Link movement for glossary-linked texts. When a press or release lands on a link, a
 * TextViewFixTouchConsume is told that it took the touch; any other touch goes on to the row.
 */
public final class GlossaryMovementMethod extends LinkMovementMethod {
    public static GlossaryMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        boolean onLink = false;
        Layout layout = widget.getLayout();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) && layout != null) {
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            float x = event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            onLink = buffer.getSpans(offset, offset, ClickableSpan.class).length != 0;
        }
        boolean handled = super.onTouchEvent(widget, buffer, event);
        if (onLink && widget instanceof TextViewFixTouchConsume) {
            ((TextViewFixTouchConsume) widget).touchConsumed = true;
        }
        return handled;
    }
}
