/*
 * TextView whose onTouchEvent runs the normal touch handling but reports the event as handled only
 * when touchConsumed was set to true during that handling. setTextViewHTML parses an HTML string
 * and shows the result as styled text.
 */
package com.daltetra.csic.botanic.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 
 * TextView que solo consume el toque cuando touchConsumed lo indica.
 *  
 */

public class TextViewFixTouchConsume extends TextView {
	public final boolean consumeTouch =true;
	/**
	 * Reset to false at the start of every touch event, so it must be set to true again during
	 * each event for that event to count as consumed.
	 */
	public boolean touchConsumed;

	public TextViewFixTouchConsume(Context context) {
		super(context);
	}

	public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchConsumed = false;
		boolean res = super.onTouchEvent(event);
		// consumeTouch is final and true, so the value returned is touchConsumed, not the
		// superclass result.
		if(consumeTouch) {
			return touchConsumed;    
		}
		return res;
	}

	public void setTextViewHTML(String html)
	{
		Spanned sequence = Html.fromHtml(html);
		// Copies the parsed spans into a SpannableStringBuilder, so the text set on the view is a
		// mutable spannable.
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		this.setText(strBuilder);
	}
}
