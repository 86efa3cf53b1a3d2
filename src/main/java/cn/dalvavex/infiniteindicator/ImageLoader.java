package cn.dalvavex.infiniteindicator;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a page's image source (page.res: a URL, Uri, resource id, ...) into the page's view.
 */
public interface ImageLoader {
    void load(Context context, ImageView imageView, Object res);
}
