/*
 * Callback that receives an adapter position and a boolean snap flag.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

public interface OnSnapListener {
   void onSnap(int position, boolean snap);
}
