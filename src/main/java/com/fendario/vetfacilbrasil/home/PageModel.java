package com.fendario.vetfacilbrasil.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Vector;

/**
 * Holds a page index and the image view showing the matching image.
 */
public class PageModel {

	private static final String TAG = PageModel.class.getSimpleName();

	// Page index
	private int index;

	// List of images that will move amongst the three pages
	private Vector<Bitmap> imagens;

	public ImageView imageView;

	/**
	 * Attaches the list to this object.
	 * @param index Initial page index
	 * @param imagens List of page images
	 */
	public PageModel(int index, Vector<Bitmap> imagens) {
		this.index = index;
		this.imagens = imagens;
		// Applies the wrap to the initial index. No image is set here because imageView is still
		// null.
		setIndex(index);
	}

	/**
	 * Return the index that defines the current storage position of this object
	 * @return the page index
	 */
	public int getIndex() {		return index;	}

	/**
	 * Define the index where this object is stored in the pager
	 * @param index
	 */
	public void setIndex(final int index) {
		this.index = index;

		// Wrap the index into the range 0..2
		if (this.index < 0) this.index += 3;
		else 						if (this.index > 2) this.index -= 3;

		// Only moves the image if the image view has already been set up
		if (imageView != null) imageView.setImageBitmap(imagens.get(this.index));
	}

}
