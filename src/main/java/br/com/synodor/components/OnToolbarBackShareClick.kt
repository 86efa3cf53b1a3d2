/*
 * Callbacks for toolbar back, favorite and share taps; the favorite flag may be null.
 */
package br.com.synodor.components

interface OnToolbarBackShareClick {
    fun onClickBack()
    fun onClickFavorite(isChecked: Boolean?)
    fun onClickShare()
}
