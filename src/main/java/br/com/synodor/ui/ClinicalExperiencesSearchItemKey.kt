/*
 * Turns a key function of index and item into a lookup by index alone.
 */
package br.com.synodor.ui

private class ClinicalExperiencesSearchItemKey(
    val key: (index: Int, item: Any?) -> Any, val items: List<Any?>
) :(Int) -> Any{

    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
