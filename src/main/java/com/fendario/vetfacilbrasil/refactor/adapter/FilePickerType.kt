/*
 * Lists the file picker modes. Each mode carries a raw string that loadFromRawValue maps back, a
 * Portuguese button label and the MIME type used to filter selectable content.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

enum class FilePickerType(val rawValue: String) {
    TypeImage("typeImage"),
    TypeVideo("typeVideo"),
    TypeCamera("typeCamera"),
    TypeFiles("typeFiles"),
    ;

    fun getLabel(): String {
        return when (this) {
            TypeImage -> "Escolher Foto"
            TypeVideo -> "Escolher Vídeo"
            TypeCamera -> "Tirar Foto"
            TypeFiles -> "Escolher PDF"
        }
    }

    companion object {
        /**
         * Returns null for null or any unknown string. Matching is exact and case-sensitive, so
         * "TypeImage" gives null while "typeImage" gives TypeImage.
         */
        fun loadFromRawValue(rawValue: String?): FilePickerType? {
            return when (rawValue) {
                TypeImage.rawValue -> TypeImage
                TypeVideo.rawValue -> TypeVideo
                TypeCamera.rawValue -> TypeCamera
                TypeFiles.rawValue -> TypeFiles
                else -> null
            }
        }
    }

    fun getMimeType(): String {
        return when (this) {
            TypeImage -> "image/*"
            TypeVideo -> "video/*"
            // The camera mode shares the image filter with the photo picker.
            TypeCamera -> "image/*"
            TypeFiles -> "application/pdf"
        }
    }
}
