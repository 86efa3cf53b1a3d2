/*
 * Renders DynamicContentTextHtml items in a CustomTextView whose colours, text size, alignment,
 * box border, margins and padding come from the item's dci settings. Only the first content data
 * entry is shown. When that entry carries URL data with a content URL, the text is set as HTML and
 * taps on the whole view go to the OnClickListener. Otherwise Textoo parses the HTML, with li tags
 * handled by VETUtil.LiTagHandler and links opened in a custom tab, and the resulting bullet spans
 * are swapped for ImprovedBulletSpan before display.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentTextHtml;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.common.VetSmartCustomTab;
import com.fendario.vetfacilbrasil.ui.CustomTextView;
import com.fendario.vetfacilbrasil.ui.ImprovedBulletSpan;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.lang.ref.WeakReference;
import java.util.List;

import org.bluecabin.textoo.Textoo;

public class DynamicContentTextHtmlAdapterDelegate extends AdapterDelegate<List<Object>>
{
    private static final String TAG=DynamicContentTextHtmlAdapterDelegate.class.getSimpleName();
    private final LayoutInflater inflater;
    private final OnClickListener listener;
    /**
     * The Activity is held through a WeakReference, which does not keep it from being garbage
     * collected; link taps do nothing once it is gone.
     */
    private final WeakReference<Activity> activityWeakReference;

    public DynamicContentTextHtmlAdapterDelegate(Activity activity
                                               , OnClickListener listener) {
        activityWeakReference=new WeakReference<>(activity);
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DynamicContentTextHtml;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolderRow(inflater.inflate(R.layout.layout_dc_text_html, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position
            , @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolderRow vh = (ViewHolderRow) holder;
        DynamicContentTextHtml dynamicContentTextHtml = (DynamicContentTextHtml) items.get(position);
        if(dynamicContentTextHtml!=null && dynamicContentTextHtml.getDci()!=null) {
            // reset runs before styling because many settings below are applied only when present.
            // An absent setting therefore falls back to whatever reset leaves, not to a recycled
            // row's value.
            vh.textView.reset();
            int backgroundColor = Color.TRANSPARENT;
            try {
                if(dynamicContentTextHtml.getDci().getSettings().getBackgroundColor()!=null) {
                    // Colour strings lack the leading '#'; for example "FFFFFF" parses to white. A
                    // malformed value is logged and the transparent default is kept.
                    backgroundColor =Color.parseColor("#" + dynamicContentTextHtml.getDci().getSettings().getBackgroundColor());
                }
            }
            catch (Exception exception)
            {
                BSLog.e(TAG,exception.getLocalizedMessage(),exception);
            }
            vh.rootView.setBackgroundColor(backgroundColor);
            // The text colour follows the same pattern, with black as the default.
            int textColor = Color.BLACK;
            try {
                if(dynamicContentTextHtml.getDci().getSettings().getTextColor()!=null) {
                    textColor =Color.parseColor("#" + dynamicContentTextHtml.getDci().getSettings().getTextColor());
                }
            }
            catch (Exception exception)
            {
                BSLog.e(TAG,exception.getLocalizedMessage(),exception);
            }
            vh.textView.setTextColor(textColor);
            if(dynamicContentTextHtml.getDci().getSettings().getTextSize()!=null) {
                // intValue drops any fraction, e.g. 14.5 becomes 14; without a setting the size is
                // 16.
                vh.textView.setTextSize(dynamicContentTextHtml.getDci().getSettings().getTextSize().intValue());
            }
            else{
                vh.textView.setTextSize(16);
            }
            // Alignment and width type come from the settings' enums, each mapped through
            // getSystemAlignment or getSystemValue to the value CustomTextView takes.
            vh.textView.setAlign(dynamicContentTextHtml.getDci().getSettings().getBoxAlignment().getSystemAlignment());
            vh.textView.setAlignText(dynamicContentTextHtml.getDci().getSettings().getTextAlignment().getSystemAlignment());
            vh.textView.setWidth(dynamicContentTextHtml.getDci().getSettings().getBoxWidthType().getSystemValue());
            // Box colours are optional. A value that fails to parse is skipped without logging,
            // leaving the box colour unchanged.
            if(dynamicContentTextHtml.getDci().getSettings().getBoxBackgroundColor()!=null) {
                try {
                    vh.textView.setBgColor(Color.parseColor(
                            "#"+dynamicContentTextHtml.getDci().getSettings().getBoxBackgroundColor()));
                }
                catch (Exception exception)
                {
                    //ignore
                }
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxBorderColor()!=null) {
                try {
                    vh.textView.setStrokeColor(Color.parseColor(
                            "#"+dynamicContentTextHtml.getDci().getSettings().getBoxBorderColor()));
                }
                catch (Exception exception)
                {
                    //ignore
                }
            }
            // Numeric box settings are truncated to int before being applied.
            if(dynamicContentTextHtml.getDci().getSettings().getBoxBorderRadius()!=null) {
                vh.textView.setBorderRadius(dynamicContentTextHtml.getDci().getSettings().getBoxBorderRadius().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxBorderWidth()!=null) {
                vh.textView.setStrokeWidth(dynamicContentTextHtml.getDci().getSettings().getBoxBorderWidth().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxBorderWidth()!=null) {
                vh.textView.setStrokeWidth(dynamicContentTextHtml.getDci().getSettings().getBoxBorderWidth().intValue());
            }
            // Each margin side is applied only when it is set.
            if(dynamicContentTextHtml.getDci().getSettings().getBoxMarginTop()!=null) {
                vh.textView.setMarginTop(dynamicContentTextHtml.getDci().getSettings().getBoxMarginTop().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxMarginBottom()!=null) {
                vh.textView.setMarginBottom(dynamicContentTextHtml.getDci().getSettings().getBoxMarginBottom().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxMarginLeft()!=null) {
                vh.textView.setMarginLeft(dynamicContentTextHtml.getDci().getSettings().getBoxMarginLeft().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxMarginRight()!=null) {
                vh.textView.setMarginRight(dynamicContentTextHtml.getDci().getSettings().getBoxMarginRight().intValue());
            }
            // Padding sides follow the same rule as margins.
            if(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingTop()!=null) {
                vh.textView.setPaddingTop(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingTop().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingBottom()!=null) {
                vh.textView.setPaddingBottom(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingBottom().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingLeft()!=null) {
                vh.textView.setPaddingLeft(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingLeft().intValue());
            }
            if(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingRight()!=null) {
                vh.textView.setPaddingRight(dynamicContentTextHtml.getDci().getSettings().getBoxPaddingRight().intValue());
            }
            // Only entry 0 of getContentData is read, so the list must hold at least one entry or
            // get throws IndexOutOfBoundsException.
            if(dynamicContentTextHtml.getDci().getContentData().get ( 0 ).getVETUrlData () != null && dynamicContentTextHtml.getDci().getContentData().get ( 0 ).getVETUrlData ().getContentURL() != null ){
                vh.textView.setHTML(dynamicContentTextHtml.getDci().getContentData().get ( 0 ).getText ());
                // In this branch the whole view is one tap target, and the tap hands the whole
                // item, not a link, to the listener.
                vh.textView.setOnClickListener(v -> listener.onClick(dynamicContentTextHtml));
            } else {
                // Textoo parses the HTML text, lets VETUtil.LiTagHandler handle li tags, and
                // registers a handler that runs for each tapped link.
                Spanned spanHTML = Textoo.config (dynamicContentTextHtml.getDci().getContentData().get ( 0 ).getText().toString())
                        .parseHtml(null, new VETUtil.LiTagHandler())
                        .addLinksHandler ((v, url) -> {
                            try {
                                // The tapped URL is parsed into a Uri and opened with
                                // VetSmartCustomTab only if the Activity still exists. Any failure
                                // is logged, and the handler returns true in every case.
                                Uri uri = Uri.parse(url);
                                if(activityWeakReference!=null)
                                {
                                    Activity activity=activityWeakReference.get();
                                    if(activity!=null) {
                                        VetSmartCustomTab.open(activity, uri,null);
                                    }
                                }
                            } catch (Exception e) {
                                BSLog.e(TAG,e.getLocalizedMessage(),e);
                            }
                            return true;
                        }).apply ();

                vh.textView.setLinksClickable(true);
                // A Spanned may be immutable, so the text is copied into a SpannableStringBuilder
                // before its spans are swapped.
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanHTML);
                BulletSpan[] bulletSpans = strBuilder.getSpans(0, strBuilder.length(), BulletSpan.class);
                for (BulletSpan span: bulletSpans) {
                    // Each BulletSpan is replaced by an ImprovedBulletSpan over the same start and
                    // end. It is built from a transparent colour and from 3dp and 8dp converted to
                    // pixels by VETUtil.dpToPx, so the spacing scales with screen density.
                    int start = strBuilder.getSpanStart(span);
                    int end = strBuilder.getSpanEnd(span);
                    strBuilder.removeSpan(span);
                    strBuilder.setSpan(new ImprovedBulletSpan(VETUtil.dpToPx(3), VETUtil.dpToPx(8), Color.TRANSPARENT), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The rebuilt text goes through VETUtil.noTrailingwhiteLines before being set as
                // clickable text.
                vh.textView.setClickableText(VETUtil.noTrailingwhiteLines(strBuilder));
                // LinkMovementMethod routes touches to the link spans; without it, link taps never
                // reach the Textoo handler.
                vh.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    // ViewHolderRow
    static class ViewHolderRow extends RecyclerView.ViewHolder {
        /**
         * textView receives all text and box styling; rootView receives only the background
         * colour.
         */
        CustomTextView textView;
        FrameLayout rootView;

        ViewHolderRow(View v) {
            super(v);
            textView = v.findViewById(R.id.textView);
            rootView = v.findViewById(R.id.rootView);
        }
    }
}
