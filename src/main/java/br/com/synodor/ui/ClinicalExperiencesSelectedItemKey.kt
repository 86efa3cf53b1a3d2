/*
 * Turns a key function of index and item into a lookup by index over the items list.
 */
package br.com.synodor.ui

private class ClinicalExperiencesSelectedItemKey(
    val key: (index: Int, item: Any?) -> Any, val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
