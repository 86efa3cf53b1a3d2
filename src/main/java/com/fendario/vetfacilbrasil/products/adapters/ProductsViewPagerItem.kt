/*
 * One pager page: its title, an optional fragment, and an enabled flag that defaults to true.
 */
package com.fendario.vetfacilbrasil.products.adapters

import androidx.fragment.app.Fragment

data class ProductsViewPagerItem(val title: String, val fragment: Fragment?, val enabled : Boolean = true)
