/*
 * Shows MRCHomeDataDisconnected items as cards in a RecyclerView. Each cell's binding holds an
 * MRCHomeCardView, and binding copies an item's color, icon, title and text onto it.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.helper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.databinding.MrcHomeDisconnectedCardCellBinding

class MRCHomeDisconnectedAdapter(private val data: List<MRCHomeDataDisconnected>) : RecyclerView.Adapter<MRCHomeDisconnectedAdapter.MRCHomeDisconnectedViewHolder>() {

    inner class MRCHomeDisconnectedViewHolder(itemBinding: MrcHomeDisconnectedCardCellBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private val cardView: MRCHomeCardView = itemBinding.cardView

        /**
         * Accepts null, but onBindViewHolder passes data[position], which is non-null for this
         * list type. The null guards only skip setters, and a skipped setter leaves the recycled
         * card's previous value in place.
         */
        fun bindView(item: MRCHomeDataDisconnected?) {

            item?.let {
                cardView.setBackgroundColor(it.getColor())
            }

            item?.getIcon()?.let {
                cardView.setIcon(it)
            }

            item?.getTitle()?.let {
                cardView.setTitle(it)
            }

            item?.getText()?.let {
                cardView.setDescription(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MRCHomeDisconnectedViewHolder {
        val itemBinding = MrcHomeDisconnectedCardCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MRCHomeDisconnectedViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * position ranges from 0 to data.size - 1, as reported by getItemCount.
     */
    override fun onBindViewHolder(holder: MRCHomeDisconnectedViewHolder, position: Int) {
        holder.bindView(data[position])
    }
}
