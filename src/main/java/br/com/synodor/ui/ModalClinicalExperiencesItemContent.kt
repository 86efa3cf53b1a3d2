/*
 * Renders one attachment thumbnail for a lazy row, taking each item as a pair whose first
 * component is passed as url and second as label, and spacing it from the next thumbnail.
 */
package br.com.synodor.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ModalClinicalExperiencesItemContent(
    private val items: List<Any?>,
    private val previewAttachment: (type: String, url: String?) -> Unit,
    private val attachments: ArrayList<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Every item must be a Pair holding two Strings; any other value fails the cast at
        // runtime.
        val (type, url) = item as Pair<*, *>
        ThumbMediaClinicalExperiences(
            url = type as String,
            label = url as String,
            previewAttachment = previewAttachment
        )
        // The gap depends on attachments, not items: with 3 attachments, indices 0 and 1 get a 16
        // dp spacer and index 2 does not.
        if (index < attachments.size - 1) {
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
