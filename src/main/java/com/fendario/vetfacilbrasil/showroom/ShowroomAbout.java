/*
 * Shows a fixed-size popover built from the showroom_popover_marca_amiga layout inside rootView.
 * When displayView is given, the popover points at that view's frame. Otherwise it points up at a
 * thin strip in the top-right corner of rootView.
 */
package com.fendario.vetfacilbrasil.showroom;

import android.graphics.Point;
import android.graphics.Rect;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.PopoverView;

public class ShowroomAbout {
	
	public static void showMarcaAmigaPopover(FragmentActivity activityToAddPopover, ViewGroup rootView, View displayView) {
		// Density converts dp to pixels: at density 2.0 the content is 460 by 150 px and the
		// fallback anchor is 110 px wide.
		DisplayMetrics metrics = activityToAddPopover.getResources().getDisplayMetrics();
		
		//define content size
		int popoverWidth = (int) (230f * metrics.density);
		int popoverHeight = (int) (75f * metrics.density);
		
		final PopoverView popoverView = new PopoverView(activityToAddPopover, R.layout.showroom_popover_marca_amiga);
		popoverView.setContentSizeForViewInPopover(new Point(popoverWidth, popoverHeight));
		
		//show the popover (arrow direction flags: 15 = any, 1 = up)
		if (displayView != null) {
			popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(displayView), 15, true);
		}
		else {
			int[] coords = new int[2];
			rootView.getLocationOnScreen(coords);
			
			int rectWidth = (int) (55f * metrics.density);
			// This rect has zero height and covers the rightmost 55 dp of rootView's top edge, in
			// the screen coordinates returned by getLocationOnScreen.
			Rect rectView = new Rect((coords[0] + rootView.getWidth() - rectWidth), coords[1], (coords[0] + rootView.getWidth()), coords[1]);
			popoverView.showPopoverFromRectInViewGroup(rootView, rectView, 1, true);
		}
	}
	
}
