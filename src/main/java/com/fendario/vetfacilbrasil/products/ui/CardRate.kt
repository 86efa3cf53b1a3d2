/*
 * A card that shows a rating summary. build fills the title, the total count, the average text,
 * the star bar and five per-star CardRateBar rows from a RatingAverage. emptyBuild shows a
 * placeholder state for a rating type that has no data. Both use the binding that every
 * constructor inflates.
 */
package com.fendario.vetfacilbrasil.products.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fendario.vetfacilbrasil.databinding.LayoutCardRateBinding
import com.fendario.vetfacilbrasil.rating.model.RatingAverage
import com.fendario.vetfacilbrasil.rating.model.RatingType

class CardRate : FrameLayout {
    constructor(context: Context) : super(context, null, 0) { setup() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setup() }

    private var _binding : LayoutCardRateBinding? = null
    private val binding get() = _binding!!

    private fun setup() {
        _binding = LayoutCardRateBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun build(rateAverage: RatingAverage) {
        val availabilityIn = rateAverage.availabilityIn
        // When availabilityIn is present, it is appended after the type title with a dash between
        // them.
        if (availabilityIn != null) {
            binding.title.text = "${rateAverage.ratingType.title} - $availabilityIn"
        } else {
            binding.title.text = rateAverage.ratingType.title
        }
        // Counts are summed as a float and then truncated back to an Int; for counts 3, 1, 0, 0
        // and 1 the total is 5.
        val totalCount = (rateAverage.rating5StarCount.toFloat()
                + rateAverage.rating4StarCount
                + rateAverage.rating3StarCount
                + rateAverage.rating2StarCount
                + rateAverage.rating1StarCount).toInt()
        binding.numberTotalRate.text = "$totalCount avaliações"
        binding.numberRate.text = rateAverage.ratingAverageFormatted
        binding.ratingBar.rating = rateAverage.ratingAverage.toFloat()

        // Each row gets its share of the total, so with the counts above the five-star row
        // receives 3 / 5 = 0.6; the second argument is the star level, which the row shows as its
        // label.
        binding.ratingBar5.build(rateAverage.rating5StarCount / totalCount.toFloat(), 5)
        binding.ratingBar4.build(rateAverage.rating4StarCount / totalCount.toFloat(), 4)
        binding.ratingBar3.build(rateAverage.rating3StarCount / totalCount.toFloat(), 3)
        binding.ratingBar2.build(rateAverage.rating2StarCount / totalCount.toFloat(), 2)
        binding.ratingBar1.build(rateAverage.rating1StarCount / totalCount.toFloat(), 1)
    }

    fun emptyBuild(ratingType: RatingType) {
        binding.title.text = ratingType.title
        binding.numberTotalRate.text = "Poucas avaliações"
        binding.numberRate.text = RatingAverage.getRatingAverageUnavailableFormatted()
        binding.ratingBar.rating = 0f

        // Every row is zeroed, and its label shows 0 instead of its star level.
        binding.ratingBar5.build(0f, 0)
        binding.ratingBar4.build(0f, 0)
        binding.ratingBar3.build(0f, 0)
        binding.ratingBar2.build(0f, 0)
        binding.ratingBar1.build(0f, 0)
    }
}
