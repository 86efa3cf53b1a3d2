/*
 * Callback the row delegates use to report a tapped item as a plain Object.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

public interface OnClickListener {
   void onClick(Object item);
}
