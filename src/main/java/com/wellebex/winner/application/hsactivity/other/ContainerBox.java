/*
 * Lays out children as a LinearLayout, then replaces its own measured height with the first
 * child's height plus that child's top and bottom margins, multiplied by the child count. The
 * first child's laid-out height is cached in cachedChildHeight and preferred over its measured
 * height once it is nonzero. The new height is written into View's private mMeasuredHeight field
 * by reflection, keeping the width from super.onMeasure.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 包含盒子
 *
 */
public class ContainerBox extends LinearLayout {

	public ContainerBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    int cachedChildHeight = 0;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = 0;
        int childCount = this.getChildCount();
        if(childCount != 0)
        {
        	View child = this.getChildAt(0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getHeight() != 0) {
                cachedChildHeight = child.getHeight();
            }
            // With a cached height of 40, bottom margin 2, top margin 3 and 4 children, this gives
            // (40 + 2 + 3) * 4 = 180.
            totalHeight = (cachedChildHeight != 0 ? cachedChildHeight : child.getMeasuredHeight()) + lp.bottomMargin;
            // every child is assumed to be as tall as the first one
            totalHeight = (totalHeight + lp.topMargin + 0) * childCount;

	        // If the reflective write throws, the exception is printed and the height from
	        // super.onMeasure stays. With no children the height is left unchanged as well.
	        try {
		        Field field = View.class.getDeclaredField("mMeasuredHeight");
		        field.setAccessible(true);
		        field.setInt(this, totalHeight);
	        } catch (SecurityException e) {
		        e.printStackTrace();
	        } catch (NoSuchFieldException e) {
		        e.printStackTrace();
	        } catch (IllegalArgumentException e) {
		        e.printStackTrace();
	        } catch (IllegalAccessException e) {
		        e.printStackTrace();
	        }
        }
    }
	
}
