/*
 * Renders DynamicContentTextBullet items as a bulleted line of text styled from the item's dci
 * settings. onBindViewHolder turns the settings' colour strings into colours and applies the
 * background to the container. It applies the text colour to both the text and the bullet through
 * ViewHolderRow.setTextColor, then sets the text size and the text. Colour strings are stored
 * without the leading '#', which is added before parsing.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentTextBullet;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentTextBulletAdapterDelegate extends AdapterDelegate<List<Object>>
{
    private static final String TAG = DynamicContentTextBulletAdapterDelegate.class.getSimpleName();
    private final LayoutInflater inflater;

    public DynamicContentTextBulletAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DynamicContentTextBullet;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolderRow(inflater.inflate(R.layout.layout_dc_text_bullet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position
            , @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolderRow vh = (ViewHolderRow) holder;
        DynamicContentTextBullet dynamicContentTextBullet = (DynamicContentTextBullet) items.get(position);
        if(dynamicContentTextBullet!=null) {
          if(dynamicContentTextBullet.getDci()!=null)
          {
              int backgroundColor = Color.TRANSPARENT;
              try {
                  if(dynamicContentTextBullet.getDci().getSettings().getBackgroundColor()!=null)
                  {
                      // Example: "FF0000" becomes "#FF0000", opaque red. A malformed value makes
                      // parseColor throw IllegalArgumentException, which is logged while the
                      // transparent default stays.
                      backgroundColor=Color.parseColor("#" + dynamicContentTextBullet.getDci().getSettings().getBackgroundColor());
                  }
              }
              catch (Exception e)
              {
                  BSLog.e(TAG,e.getLocalizedMessage(),e);
              }
              vh.container.setBackgroundColor(backgroundColor);
              // The text colour follows the same pattern, falling back to black.
              int textColor = Color.BLACK;
              try {
                  if(dynamicContentTextBullet.getDci().getSettings().getTextColor()!=null) {

                      textColor=Color.parseColor("#" + dynamicContentTextBullet.getDci().getSettings().getTextColor());
                  }
              }
              catch (Exception e)
              {
                  BSLog.e(TAG,e.getLocalizedMessage(),e);
              }
              vh.setTextColor(textColor);
              // Size is in scaled pixels, so it follows the user's font scale. With no setting it
              // is 18sp, so when dci is present a recycled row does not keep an earlier item's
              // size.
              if (dynamicContentTextBullet.getDci().getSettings().getTextSize() != null) {
                  vh.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dynamicContentTextBullet.getDci().getSettings()
                          .getTextSize().floatValue());
              } else {
                  vh.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
              }
          }
            // The text is set even when dci is null; in that case the colour and size steps above
            // are skipped.
            vh.textView.setText(dynamicContentTextBullet.getText());
      }
    }

    // ViewHolderRow
    static class ViewHolderRow extends RecyclerView.ViewHolder {
        /**
         * container takes the background colour; textBullet's background is tinted to match the
         * text.
         */
        LinearLayout container;

        TextView textView;
        View textBullet;

        ViewHolderRow(View v) {
            super(v);
            textView = v.findViewById(R.id.textView);
            textBullet = v.findViewById(R.id.textBullet);
            container = v.findViewById(R.id.container);
        }

        /**
         * Tints the bullet by putting a SRC_ATOP colour filter on its background drawable, which
         * recolours the drawn pixels while keeping the shape and transparency. A missing view or a
         * missing background is skipped.
         */
        private void setTextColor(int textColor) {
            if (textView != null) {
                textView.setTextColor(textColor);
            }
            if (textBullet != null) {
                Drawable wrapped = textBullet.getBackground();
                if (wrapped != null) {
                    wrapped.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }
}
