/*
 * Content-type lookup that reads the indexed item, then always returns null.
 */
package br.com.synodor.ui

internal class ModalClinicalExperiencesItemContentType(private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
