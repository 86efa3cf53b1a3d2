/*
 * A product-screen app bar that inflates its own layout and drives it from its own scroll offset.
 * As the bar collapses, the expanded controls (title, subtitle, rating and the favourites, share,
 * notes and calculator buttons) fade out, while the collapsed title and the more button fade in.
 * Button taps reach OnToolbarProductListener only while the tapped view is more than half opaque.
 * setName fills the titles and registers a layout listener that keeps the tabs below the text
 * block. setFavorites flips the favourite state that a favourites tap then reports.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.hide
import com.fendario.vetfacilbrasil.core.extensions.endDrawable
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.LayoutToolbarProductBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs

class ToolbarProduct : AppBarLayout, AppBarLayout.OnOffsetChangedListener {

    constructor(context: Context) : super(context, null, 0) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * Set in setup() from every constructor; the !! in binding relies on that.
     */
    private var _binding: LayoutToolbarProductBinding? = null
    private val binding: LayoutToolbarProductBinding
        get() = _binding!!

    /**
     * Holds the inverse of the last argument passed to setFavorites, so it is true after
     * setFavorites(false).
     */
    var checkedFavorites = false

    /**
     * Kept so that setName can remove the listener it added on an earlier call before adding a new
     * one.
     */
    private var textLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun setup() {
        _binding = LayoutToolbarProductBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        setBackgroundColor(Color.parseColor("#cccccc"))

        addOnOffsetChangedListener(this)

        binding.btnMore.setOnClickListener {
            if (it.alpha > 0.5) toolbarProductListener?.onClickMore()
        }
        binding.btnNotes.setOnClickListener {
            if (it.alpha > 0.5) toolbarProductListener?.onClickNotes()
        }
        // Traced from false: setFavorites(false) plays the forward animation and sets
        // checkedFavorites to true, which the listener then receives; the next tap plays the
        // reverse animation and reports false.
        binding.btnFavorites.setOnClickListener {
            if (it.alpha > 0.5) {
                setFavorites(checkedFavorites)
                toolbarProductListener?.onClickFavorites(checkedFavorites)
            }
        }
        binding.btnCalculator.setOnClickListener {
            if (it.alpha > 0.5) toolbarProductListener?.onClickCalculator()
        }
        binding.btnShare.setOnClickListener {
            if (it.alpha > 0.5) toolbarProductListener?.onClickShare()
        }
        binding.btnBack.setOnClickListener {
            if (it.alpha > 0.5) toolbarProductListener?.onClickBack()
        }
    }

    /**
     * Swaps in one of two animated drawables and starts it; the cast throws ClassCastException if
     * the resource is not an AnimatedVectorDrawable.
     */
    fun setFavorites(isSelected: Boolean) {
        if (isSelected) {
            binding.btnFavorites.setImageResource(R.drawable.avd_anim_favorites_reverse)
            (binding.btnFavorites.drawable as AnimatedVectorDrawable).apply {
                start()
            }
        } else {
            binding.btnFavorites.setImageResource(R.drawable.avd_anim_favorites)
            (binding.btnFavorites.drawable as AnimatedVectorDrawable).apply {
                start()
            }
        }

        checkedFavorites = !isSelected
    }

    fun hideRate() {
        binding.rateContainer.visibility = View.GONE
    }

    fun showRate() {
        binding.rateContainer.visibility = View.VISIBLE
    }

    /**
     * Hides the loading indicator and shows both values; each call replaces the rate container's
     * click listener with one that calls onClickRate.
     */
    fun setRate(valueRate: String, valueTotalRate: String) {
        binding.rateLoading.hide()
        binding.rateTotal.text = valueTotalRate
        binding.rate.text = valueRate

        binding.rateContainer.setOnClickListener {
            toolbarProductListener?.onClickRate()
        }
    }

    /**
     * A null hasIcon is treated like false. With the icon, the expanded title ends in an image
     * span and the collapsed title uses endDrawable; if the drawable cannot be loaded, both fall
     * back to the plain name.
     */
    fun setName(name: String = "", companyName: String = "", hasIcon: Boolean? = false) {
        if (hasIcon != true) {
            binding.title.text = name
            binding.titleCollapsed.text = name
        } else {
            // Two trailing spaces: for name "Vet" the string is "Vet  " of length 5, and the span
            // over 4..5 draws the icon in place of the last space while the first space keeps a
            // gap.
            val title = "$name  "
            val spannableString = SpannableString(title)
            ContextCompat.getDrawable(context, R.drawable.ic_marca_amiga_white)?.apply {
                setBounds(0, 0, 16.px, 16.px)
                spannableString.setSpan(ImageSpan(this, ImageSpan.ALIGN_BASELINE), spannableString.length - 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.title.text = spannableString
                binding.titleCollapsed.text = "$name "
                binding.titleCollapsed.endDrawable(R.drawable.ic_marca_amiga_white, 16)
            } ?: kotlin.run {
                binding.title.text = name
                binding.titleCollapsed.text = name
            }
        }

        binding.subtitle.text = companyName

        // Drops the listener from a previous setName, so repeated calls don't leave several
        // listeners adjusting the tabs.
        textLayoutListener?.let { binding.containerText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The tabs sit 16.px below the text block: a measured height of 120 and a top margin
            // of 20 give a tab top margin of 140 + 16.px.
            val margins = (binding.containerText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val topHeight = binding.containerText.measuredHeight + margins

            val tabLayoutParam = (binding.tabsMain.layoutParams as ViewGroup.MarginLayoutParams)
            // Set only on a change: setting the params asks for another layout pass, which runs this again.
            if (tabLayoutParam.topMargin != topHeight + 16.px) {
                tabLayoutParam.topMargin = topHeight + 16.px
                binding.tabsMain.layoutParams = tabLayoutParam
            }
        }
        textLayoutListener = listener
        // The listener stays registered after its first run, so later layout passes that change
        // the text height move the tabs again.
        binding.containerText.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Exposes the inflated tab strip to callers.
     */
    val tabLayout: TabLayout
        get() = binding.tabsMain

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let {
            // The collapse fraction, from 0 when expanded to 1 when fully scrolled, is used
            // directly as alpha: at 0.3 the expanded controls show at 0.7 and the collapsed ones
            // at 0.3.
            val percent: Float = abs(verticalOffset).toFloat() / it.totalScrollRange

            binding.btnFavorites.alpha = 1 - percent
            binding.btnShare.alpha = 1 - percent
            binding.btnNotes.alpha = 1 - percent
            binding.btnCalculator.alpha = 1 - percent
            binding.title.alpha = 1 - percent
            binding.subtitle.alpha = 1 - percent
            binding.rateContainer.alpha = 1 - percent

            binding.btnMore.alpha = percent
            binding.titleCollapsed.alpha = percent

            // Each of these buttons accepts clicks only while its alpha is at least 0.5, so the
            // fading buttons and the appearing more button swap over around the midpoint.
            binding.btnMore.isClickable = binding.btnMore.alpha >= 0.5
            binding.btnFavorites.isClickable = binding.btnFavorites.alpha >= 0.5
            binding.btnShare.isClickable = binding.btnShare.alpha >= 0.5
            binding.btnNotes.isClickable = binding.btnNotes.alpha >= 0.5
            binding.btnCalculator.isClickable = binding.btnCalculator.alpha >= 0.5
        }
    }


    /**
     * Receives the user actions; while it is null, taps do nothing.
     */
    var toolbarProductListener: OnToolbarProductListener? = null
    interface OnToolbarProductListener {
        fun onClickBack()
        fun onClickMore()
        /**
         * isSelected is the value that checkedFavorites holds after the tap's setFavorites call.
         */
        fun onClickFavorites(isSelected: Boolean)
        fun onClickNotes()
        fun onClickCalculator()
        fun onClickShare()
        fun onClickRate()
    }

}
