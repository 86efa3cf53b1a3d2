/*
 * Lists the four home layouts the view model can emit.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens

enum class MRCHomeViewType {
    Disconnected,
    MissingData,
    WithoutClinic,
    WithClinic,
}
