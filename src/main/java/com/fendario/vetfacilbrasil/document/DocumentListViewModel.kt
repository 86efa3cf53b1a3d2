/*
 * Builds the rows for a document list and publishes them through a state flow that the screen
 * observes. loadData runs prepareData inside a coroutine and then copies the finished rows into
 * the current state. prepareData picks the source in a fixed order: a drug company when idCompany
 * is nonzero, otherwise the documents for the given item, otherwise all documents. It then maps
 * each document to a DefaultVerticalRow.
 */
package com.fendario.vetfacilbrasil.document

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.datamodel.CDItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the document list screen.
 * Loads and provides document data.
 */
class DocumentListViewModel : ViewModel() {

    /**
     * Only this class writes the state, and each load replaces just the list field through copy,
     * so the other state fields keep their values.
     */
    private val _state = MutableStateFlow(DocumentListState())
    val state: StateFlow<DocumentListState> = _state.asStateFlow()

    /**
     * A nonzero idCompany takes precedence and ignores item completely, while 0 means there is no
     * company.
     */
    fun loadData(item: CDItem?, idCompany: Int) {
        viewModelScope.launch {
            val documents = prepareData(item, idCompany)
            _state.value = _state.value.copy(list = documents)
        }
    }

    private fun prepareData(cdItem: CDItem?, idCompany: Int): List<DefaultVerticalRow> {
        val arrayOfDocuments: List<CDDocument>
        var haveRelatedArray = true

        // Example: loadData(someItem, 5) loads company 5's documents, loadData(someItem, 0) loads
        // the documents for someItem, and loadData(null, 0) loads every document.
        if (idCompany != 0) {
            val company = CDDrugCompany.loadWithId(idCompany)
            // A company that does not load, or a null array, falls back to an empty list, so the
            // screen gets an empty row list instead of an error.
            arrayOfDocuments = company?.getDocumentsSortedArray() ?: emptyList()
        } else if (cdItem != null) {
            arrayOfDocuments = CDDocument.loadAllItems(null, cdItem, null) ?: emptyList()
        } else {
            arrayOfDocuments = CDDocument.loadAllItems(null, null, null) ?: emptyList()
            // Related-item subtitles are computed only when the list is scoped to a company or an
            // item.
            haveRelatedArray = false
        }

        val tableRows = ArrayList<DefaultVerticalRow>()
        if (arrayOfDocuments.isNotEmpty()) {
            for (document in arrayOfDocuments) {
                val row = DefaultVerticalRow(
                    document.itemId.toString(),
                    document.itemName,
                    document
                )
                if (haveRelatedArray) {
                    val subtitle: String = document.listOfRelatedItemsNames()
                    // An empty name list leaves the row's secondary text as the constructor set
                    // it.
                    if (!TextUtils.isEmpty(subtitle)) {
                        row.secondaryText = subtitle
                    }
                }
                // Any document whose preferred format is not HTML gets the PDF indicator as its
                // right avatar.
                if (!CDDocument.isPreferredHTML(document.preferredFormat)) {
                    row.rightAvatar = CDDocument.getPdfIndicatorImage()
                }
                tableRows.add(row)
            }
        }

        return tableRows.toList()
    }
}
