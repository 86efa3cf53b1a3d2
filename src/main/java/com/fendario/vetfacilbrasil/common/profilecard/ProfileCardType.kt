/*
 * Lists the profile card variants and gives each a fixed height and a content id string, both from
 * exhaustive when expressions, so a new constant won't compile until both are extended.
 * trackAction sends the content id to VETTracker as the question key, so each card is logged under
 * its own id.
 */
package com.fendario.vetfacilbrasil.common.profilecard

import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker

//enum card type to profile card
enum class ProfileCardType {
ProductOccupation,
ProductActivity,
ExploreLogin,
ExploreOccupation,
ExploreActivity,
ExploreSpecializationBE;

    /**
     * The two Product variants share 320 and the Explore occupation and activity variants share
     * 390; ExploreLogin's 210 is the smallest.
     */
    fun getCardHeight () : Int {
        return when (this) {
            ProductOccupation,
            ProductActivity -> 320
            ExploreOccupation,
            ExploreActivity -> 390
            ExploreLogin -> 210
            ExploreSpecializationBE -> 290
        }
    }

    /**
     * These strings become the questionKey in trackAction, so renaming one changes what tracking
     * records for that card.
     */
    fun getContentId () : String {
        return (
                when (this) {
                    ProductOccupation -> "occupation_confirm"
                    ProductActivity -> "activity_confirm"
                    ExploreOccupation -> "occupation"
                    ExploreActivity -> "activity"
                    ExploreLogin -> "login"
                    ExploreSpecializationBE -> "animalSpecializationBE"
                }
                )
    }

    fun trackAction (
        action: VETLogAction,
        source: String?,
        sourceId: String?,
        sourceDetail: String?,
        value: String?
    ) {
        // Every card is logged with the QuestionEmbedded content detail.
        VETTracker.trackPromptQuestionAction(
            action = action,
            questionKey = this.getContentId(),
            source = source,
            sourceId = sourceId,
            contentDetail = VETLogContentDetail.QuestionEmbedded.rawValue,
            sourceDetail = sourceDetail,
            value = value)
    }

}
