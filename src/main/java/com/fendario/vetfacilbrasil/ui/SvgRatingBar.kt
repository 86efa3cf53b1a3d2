package com.fendario.vetfacilbrasil.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.graphics.drawable.toBitmap

/**
 * RatingBar whose progressDrawable may be built from vector (SVG) drawables. RatingBar repeats
 * only bitmaps once per star, so each layer is drawn into a bitmap and the drawable is tiled again.
 */
class SvgRatingBar : AppCompatRatingBar {

    constructor(context: Context) : super(context) {
        tileVectorLayers()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tileVectorLayers()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tileVectorLayers()
    }

    private fun tileVectorLayers() {
        val layers = progressDrawable as? LayerDrawable ?: return
        for (i in 0 until layers.numberOfLayers) {
            layers.setDrawable(i, asBitmap(layers.getDrawable(i)))
        }
        // Tiling wraps the progress layers in clips again, so partial stars show.
        setProgressDrawableTiled(layers)
    }

    private fun asBitmap(layer: Drawable): Drawable {
        val inner = if (layer is DrawableWrapper) layer.drawable ?: layer else layer
        if (inner is BitmapDrawable) return inner
        // A layer without a size cannot be drawn into a bitmap and is kept as it is.
        if (inner.intrinsicWidth <= 0 || inner.intrinsicHeight <= 0) return layer
        return BitmapDrawable(resources, inner.toBitmap())
    }
}
