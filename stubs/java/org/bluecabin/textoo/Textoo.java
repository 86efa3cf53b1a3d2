// Stand-in for the Textoo library, which no registry here serves: turns a text (optionally HTML)
// into a Spanned whose links call the given handler when tapped. The TextView showing it still
// needs LinkMovementMethod, which the callers set.
package org.bluecabin.textoo;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

public final class Textoo {

    private Textoo() {
    }

    public static Config config(String text) {
        return new Config(text);
    }

    /** Called with the tapped link's URL; returning false lets the link open as usual. */
    public interface LinksHandler {
        boolean onClick(View view, String url);
    }

    public static final class Config {
        private final String text;
        private boolean html;
        private Html.ImageGetter imageGetter;
        private Html.TagHandler tagHandler;
        private LinksHandler linksHandler;

        private Config(String text) {
            this.text = text;
        }

        public Config parseHtml() {
            return parseHtml(null, null);
        }

        public Config parseHtml(Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            this.html = true;
            this.imageGetter = imageGetter;
            this.tagHandler = tagHandler;
            return this;
        }

        public Config addLinksHandler(LinksHandler handler) {
            this.linksHandler = handler;
            return this;
        }

        public Spanned apply() {
            Spanned spanned = html
                    ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
                    : new SpannableString(text);
            if (linksHandler == null) {
                return spanned;
            }
            final LinksHandler handler = linksHandler;
            SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
            for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                builder.removeSpan(span);
                builder.setSpan(new URLSpan(span.getURL()) {
                    @Override
                    public void onClick(View widget) {
                        if (!handler.onClick(widget, getURL())) {
                            super.onClick(widget);
                        }
                    }
                }, start, end, flags);
            }
            return builder;
        }
    }
}
