/*
 * Adapts Glide to the infinite indicator's ImageLoader interface by forwarding load calls.
 */
package com.fendario.vetfacilbrasil.home;

import android.content.Context;
import android.widget.ImageView;

import cn.dalvavex.infiniteindicator.ImageLoader;

import com.fendario.vetfacilbrasil.MyApplication;
import com.bumptech.glide.Glide;

public class GlideLoader implements ImageLoader {

    /**
     * Returns a new instance on each call; the context argument is ignored.
     */
    public GlideLoader getImageLoader(Context context) {
        return new GlideLoader();
    }

    @Override
    public void load(Context context, ImageView imageView, Object drawable) {
        if (drawable == null) {
            return;
        }
        // Glide is bound to the application instance, not the passed context, so the request is
        // not tied to the calling screen's lifecycle.
        Glide.with(MyApplication.Companion.getInstance()).load(drawable).into(imageView);
    }
}
