/*
 * Maps each contact request kind to its stored string, its Portuguese label, title and drawable,
 * and a subtitle for a given drug. loadFromRawValue turns a stored string back into a constant.
 */
package com.fendario.vetfacilbrasil.contactrequest.model

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.datamodel.CDDrug

/**
 * rawValue is the exact string that loadFromRawValue matches against, so changing it stops values
 * stored earlier from loading.
 */
enum class ContactRequestRequestType(val rawValue: String) {
    Material("material"),
    Sample("sample"),
    Visit("visit");

    fun getDisplayName(): String {
        return when(this) {
            Material -> "Material"
            Sample -> "Amostra"
            Visit -> "Contato"
        }
    }

    fun getTitle(): String {
        return when(this) {
            Material -> "Material técnico"
            Sample -> "Amostra grátis"
            Visit -> "Contato de representante"
        }
    }

    fun getImage(): Int {
        return when(this) {
            Material -> R.drawable.contact_request_material
            Sample -> R.drawable.contact_request_sample
            Visit -> R.drawable.contact_request_visit
        }
    }

    /**
     * Builds the subtitle from the drug's item name and company name. Either one falls back to
     * "Produto" or "Empresa" when its chain yields null.
     */
    fun subtitleForProduct(drug: CDDrug): AnnotatedString {
        val product = drug.itemName?.getVetValue() ?: "Produto"

        val company = drug.drugCompany?.drugCompanyName?.getVetValue() ?: "Empresa"
        return buildAnnotatedString {
            // Visit names the company first, the other types name the product first
            val (prefix, first, middle, second) = when(this@ContactRequestRequestType) {
                Material -> listOf("Solicite gratuitamente o envio de material técnico sobre ", product, " da ", company)
                Sample -> listOf("Solicite gratuitamente sua amostra de ", product, " para a empresa ", company)
                Visit -> listOf("Solicite o contato de um(a) representante da ", company, " para falar sobre ", product)
            }

            // prefix and middle stay plain, and first and second are SemiBold. For example, Sample
            // with product X and company Y reads "Solicite gratuitamente sua amostra de X para a
            // empresa Y", with X and Y in bold.
            append(prefix)
            withStyle(style = SpanStyle(
                fontWeight = FontWeight.SemiBold
            )) {
                append(first)
            }
            append(middle)
            withStyle(style = SpanStyle(
                fontWeight = FontWeight.SemiBold
            )) {
                append(second)
            }
        }
    }

    companion object {
        /**
         * The match is exact and case-sensitive. Null, "Visit" or any unknown string returns null,
         * so callers must handle a missing type.
         */
        fun loadFromRawValue(rawValue: String?): ContactRequestRequestType? {
            return when(rawValue) {
                Material.rawValue -> Material
                Sample.rawValue -> Sample
                Visit.rawValue -> Visit
                else -> null
            }
        }
    }
}
