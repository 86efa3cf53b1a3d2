/*
 * Makes the first item of a spinner act as a hint. It cannot be picked from the dropdown and is
 * drawn gray there, while the other rows are black. getView styles the closed spinner's shown
 * text. attachTo installs the adapter and, if given, a listener that skips position 0. The caller
 * must add the hint as the first item.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.core.extensions.getPx

class SpinnerWithHintAdapter(context: Context, resource: Int = R.layout.item_core_field_spinner) :
    ArrayAdapter<Any>(context, resource) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            // Sets left padding to 4 dp and top and bottom to 10 dp, and keeps the layout's right
            // padding.
            setPadding(4.getPx(), 10.getPx(), paddingRight, 10.getPx())

            (this as TextView).apply {
                // The cast requires the item layout's root to be a TextView. The shown value uses
                // gray_1 whatever the position.
                setTextColor(ContextCompat.getColor(this@SpinnerWithHintAdapter.context, R.color.gray_1))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).apply {
            // Position 0 is the hint row and is drawn gray. Every other row is black.
            if (position == 0) {
                (this as TextView).setTextColor(Color.GRAY)
            } else {
                (this as TextView).setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Returning false for 0 makes the hint row unclickable in the dropdown, though the spinner
     * still starts on it.
     */
    override fun isEnabled(position: Int): Boolean = position != 0

    fun attachTo(spinner: Spinner, itemSelectedCallback: ((item: Any?) -> Unit)? = null){
        spinner.adapter = this

        if (itemSelectedCallback != null) {
            spinner.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The item comes from the adapter through the parent and is null if the parent
                    // is null.
                    val item = parent?.getItemAtPosition(position)
                    // Position 0 is the hint and is not reported
                    if (position > 0) {
                        itemSelectedCallback.invoke(item)
                    }
                }

                // Nothing is reported when the selection clears.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            })
        }
    }

}
