/*
 * Builds or recycles the view for one slider page. A view is inflated from the slider layout only
 * when no recycled view is passed in. Its holder, which caches the image view, is stored in the
 * view's tag so later binds skip the lookup. The cached image view then gets a click callback that
 * reports the position and page, and the loader fills it from the page's resource.
 */
package cn.dalvavex.infiniteindicator.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dalvavex.infiniteindicator.ImageLoader;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;
import cn.dalvavex.infiniteindicator.R;

public class BaseViewBinder implements ViewBinder
{

    @Override
    public View bindView(final Context context, int position, final Page page, ImageLoader imageLoader, OnPageClickListener mOnPageClickListener, View contentView, ViewGroup viewGroup)
    {
        ViewHolder holder ;
        if (contentView != null){
            // Every recycled view is expected to have come from this method, which tags it with
            // its holder.
            holder = (ViewHolder) contentView.getTag();
        }else{
            contentView = LayoutInflater.from(context).inflate(R.layout.simple_slider_view,null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }
        // target is null when the layout has no view with the slider image id; the view is then
        // returned unbound.
        if (holder.target != null){
            if(mOnPageClickListener!=null){
                holder.target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnPageClickListener.onPageClick(position,page);
                    }
                });
            }
            if(imageLoader!=null){
                imageLoader.load(context,holder.target,page.res);
            }
        }
        return contentView;
    }
    private static class ViewHolder
    {
        final ImageView target;

        public ViewHolder(View view)
        {
            target = (ImageView) view.findViewById(R.id.slider_image);
        }
    }
}
