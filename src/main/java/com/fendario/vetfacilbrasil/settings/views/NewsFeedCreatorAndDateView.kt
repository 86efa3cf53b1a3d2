/*
 * Shows a creator name and a published date in two text labels. The constructor inflates the
 * layout into this view and can preset both texts from XML attributes. populateView later
 * overwrites both labels from data. A null value on either path clears that label instead of
 * leaving its earlier text.
 */
package com.fendario.vetfacilbrasil.settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.getVetValue
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class NewsFeedCreatorAndDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val creatorLabel: TextView
    private val publishedAtLabel: TextView

    init {
        // Passing this with attachToRoot true makes the inflated children part of this view, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.news_feed_creator_and_date_view, this, true)

        creatorLabel = findViewById(R.id.creator_label)!!
        publishedAtLabel = findViewById(R.id.published_at_label)!!

        attrs?.let {
            val stylableAttributes = context.obtainStyledAttributes(
                it,
                R.styleable.NewsFeedCreatorAndDateView
            )

            // Index 0: creator text, index 1: published-at text
            val creator = stylableAttributes.getString(0)
            val publishedAt = stylableAttributes.getString(1)
            creatorLabel.text = creator ?: ""
            publishedAtLabel.text = publishedAt ?: ""

            // The TypedArray goes back to the system once both strings are read, and it must not
            // be used after this.
            stylableAttributes.recycle()
        }
    }

    fun populateView(creatorName: String?, publishedAt: DateTime?) {
        creatorLabel.text = creatorName?.getVetValue() ?: ""
        // Joda's mediumDate style formats the date by the default locale, so the same DateTime can
        // read differently on different devices.
        publishedAtLabel.text = publishedAt?.toString(DateTimeFormat.mediumDate()) ?: ""
    }
}
