/*
 * TextView that catches index-out-of-bounds exceptions thrown during setText, setGravity and
 * onMeasure. In each case it replaces the text with its plain String form, without spans, and
 * tries again.
 */
package com.daltetra.csic.botanic.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Clase que surge como solución para un error de TextView.
 *  
 */

public class PatchedTextView extends TextView {

	public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public PatchedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PatchedTextView(Context context) {
		super(context);

	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		try {
			super.setText(text, type);
		} catch (ArrayIndexOutOfBoundsException e) {
			// The one-argument setText comes back through this override with a plain String, so
			// the spans that were present are dropped.
			setText(text.toString());
		}
	}

	@Override
	public void setGravity(int gravity) {
		try {
			super.setGravity(gravity);
		} catch (ArrayIndexOutOfBoundsException e) {
			setText(getText().toString());
			super.setGravity(gravity);
		}
	}

	@Override 
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (IndexOutOfBoundsException e) {
			// Flattens the text and measures once more; if that fails again, the exception
			// propagates to the caller.
			setText(getText().toString());
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
}
