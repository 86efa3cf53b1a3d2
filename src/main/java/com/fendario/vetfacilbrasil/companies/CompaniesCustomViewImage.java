/*
 * Binds one slide of an infinite-indicator carousel to a company layout made of an image, a title
 * and a subtitle. A ViewHolder is built once per inflated view and kept in the view's tag, so
 * recycled views skip the findViewById lookups. The image is loaded from the page resource through
 * the supplied loader. The title comes from the page data and the subtitle from the
 * CustomPageHighlight fields.
 */
package com.fendario.vetfacilbrasil.companies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalvavex.infiniteindicator.ImageLoader;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;
import cn.dalvavex.infiniteindicator.recycle.ViewBinder;

import com.fendario.vetfacilbrasil.R;

/**
 * Custom Class to display the images of the companies
 */
class CompaniesCustomViewImage implements ViewBinder {

    // To display the drug company data
    private static class ViewHolder {
        final ImageView target;
        final TextView title;
        final TextView subtitle;

        public ViewHolder(final View view) {
            target = (ImageView) view.findViewById(R.id.slider_image);
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subtitle);
        }
    }

    @Override
    public View bindView(final Context context, final int position, final Page page, final ImageLoader imageLoader, final OnPageClickListener listener, View view, ViewGroup parent) {
        // The cast requires every page given to this binder to be a CustomPageHighlight; any other
        // Page type throws ClassCastException here.
        CustomPageHighlight customPage = (CustomPageHighlight) page;
        // A non-null view is a recycled one, and its tag already holds the ViewHolder created when
        // it was inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_custom_image_company, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        if (viewHolder.target != null) {
            if (listener != null) {
                viewHolder.target.setOnClickListener(v -> listener.onPageClick(position, page));
            }

            if (imageLoader != null) {
                imageLoader.load(context, viewHolder.target, page.res);
            }
        }

        if (viewHolder.title != null) {
            // Null text hides the view with GONE instead of leaving an empty line. A recycled view
            // that was hidden is made visible again once a page supplies text.
            if (page.data != null) {
                viewHolder.title.setText(page.data);
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
        }

        if (viewHolder.subtitle != null) {
            if (customPage.subtitle != null) {
                viewHolder.subtitle.setText(customPage.subtitle);
                viewHolder.subtitle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subtitle.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
