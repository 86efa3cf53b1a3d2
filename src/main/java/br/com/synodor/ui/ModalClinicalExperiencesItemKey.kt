/*
 * Adapts an index-and-item key function into an index-only key lookup.
 */
package br.com.synodor.ui

internal class ModalClinicalExperiencesItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
