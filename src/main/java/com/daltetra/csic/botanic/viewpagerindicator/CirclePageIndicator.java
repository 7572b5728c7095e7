/*
 * Draws a row of dots whose number comes from the pager adapter's count, and keeps the filled dot
 * in step through the pager's page-change callbacks. Until setViewPager is called, getCount is
 * zero, so the view measures only its padding and draws no dots. The indicator registers itself on
 * the pager and passes all three callbacks on to one optional outer listener. Only a selection
 * changes currentPage.
 */
package com.daltetra.csic.botanic.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one dot per page of the ViewPager it is given and fills the dot of the current page.
 * Page changes are forwarded to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener listener;
    public int currentPage;
    public final float radius;
    public final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four dp in pixels: at density 2.0 the radius is 8 px, so each dot is 16 px wide and the
        // centres are 24 px apart.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        currentPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Reading the current item here fills the right dot before any page change arrives.
        currentPage = pager.getCurrentItem();
        // The dot count may have changed, so the view is measured again and then redrawn.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    public int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes three radii of width: 5 pages at radius 8 px need 120 px plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (int) (getCount() * 3 * radius);
        int height = getPaddingTop() + getPaddingBottom() + (int) (2 * radius) + 1;
        // resolveSize lets an exact or at-most spec from the parent override these wanted sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // Dots are 3 radii apart, centred in the view.
        float x = (getWidth() - (count - 1) * 3 * radius) / 2;
        // y is the middle of the space left between the top and bottom padding.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * 3 * radius, y, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection moves the filled dot; while a scroll is under way the dot stays on the
        // old page.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
