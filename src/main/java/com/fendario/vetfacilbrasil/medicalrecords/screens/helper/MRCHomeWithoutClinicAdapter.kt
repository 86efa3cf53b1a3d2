/*
 * Shows a list of MRCHomeDataWithoutClinic items as cells in a RecyclerView. onCreateViewHolder
 * inflates one cell layout per holder, the holder keeps its image, title and description views,
 * and onBindViewHolder hands the item at each position to bindView. A null item or null field is
 * skipped, so that view keeps whatever it already showed.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.helper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fendario.vetfacilbrasil.databinding.MrcHomeWithoutClinicCellBinding

class MRCHomeWithoutClinicAdapter(
    private val data: List<MRCHomeDataWithoutClinic>,
) : RecyclerView.Adapter<MRCHomeWithoutClinicAdapter.MRCHomeWithoutClinicViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MRCHomeWithoutClinicViewHolder {
        val itemBinding =
            MrcHomeWithoutClinicCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MRCHomeWithoutClinicViewHolder(itemBinding)
    }

    /**
     * The list is fixed at construction, so the count never changes while this adapter is used.
     */
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MRCHomeWithoutClinicViewHolder, position: Int) {
        holder.bindView(data[position])
    }

    inner class MRCHomeWithoutClinicViewHolder(
        itemBinding: MrcHomeWithoutClinicCellBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private val imageView: ImageView = itemBinding.imageView
        private val textViewTitle: TextView = itemBinding.textViewTitle
        private val textViewDescription: TextView = itemBinding.textViewDescription

        /**
         * Each of image, title and text is set only when non-null, so a null value never clears a
         * view.
         */
        fun bindView(item: MRCHomeDataWithoutClinic?) {
            item?.getImage()?.let {
                imageView.setImageDrawable(it)
            }
            item?.getTitle()?.let {
                textViewTitle.text = it
            }
            item?.getText()?.let {
                textViewDescription.text = it
            }
        }
    }
}
