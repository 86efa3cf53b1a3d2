/*
 * An empty class with an empty companion object, constructible only inside its module.
 */
package com.fendario.vetfacilbrasil.common.profilecard

class ProfileCardHelper internal constructor(){

    companion object {
    }
}
