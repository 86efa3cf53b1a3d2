/*
 * Carries one poll item: three optional texts, an optional button label and link, and a required
 * Survey.
 */
package com.fendario.vetfacilbrasil.explore

import android.net.Uri
import com.fendario.vetfacilbrasil.survey.model.Survey

data class DataClassPoll(val firstText: String?,
                         val secondText: String?,
                         val thirdText: String?,
                         val buttonText: String?,
                         val buttonUri: Uri?,
                         val survey: Survey)
