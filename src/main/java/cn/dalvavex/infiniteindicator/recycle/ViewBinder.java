package cn.dalvavex.infiniteindicator.recycle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvavex.infiniteindicator.ImageLoader;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;

/**
 * Builds or rebinds the view of one page. contentView is a view this binder returned before for
 * another page, to be reused, or null when a new one must be inflated.
 */
public interface ViewBinder {
    View bindView(Context context, int position, Page page, ImageLoader imageLoader,
                  OnPageClickListener onPageClickListener, View contentView, ViewGroup container);
}
