/*
 * Maps a Parse "NewsFeedCreator" record whose only typed field, name, reads the stored "name"
 * value and can be set only inside the class.
 */
package com.fendario.vetfacilbrasil.newsfeed.model

import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.parse.ParseClassName

@ParseClassName("NewsFeedCreator")
class NewsFeedCreator : VETParseObject() {
    var name: String?
        get() = nullableString("name")
        private set(value) {
            setNullableString("name", value)
        }
}
