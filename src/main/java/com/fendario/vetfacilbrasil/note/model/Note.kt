/*
 * Maps a Parse "Notes" record onto typed properties, each reading or writing the same-named field
 * through the VETParseObject helpers. The no-argument constructor sets nothing, so fields hold
 * whatever Parse loads. The contentId constructor also fills the owner's user id, the app content
 * type and the fixed kind "drug". Outside code can only read content, contentId and notes.
 */
package com.fendario.vetfacilbrasil.note.model

import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullString
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseClassName

@ParseClassName("Notes")
class Note() : VETParseObject() {

	private var userId: String?
		get() = nullableString("userId")
		set(value) = setNullableString("userId", value)
	private var contentApp: String?
		get() = nullableString("contentApp")
		set(value) = setNullableString("contentApp", value)
	var content: String?
		get() = nullableString("content")
		private set(value) = setNullableString("content", value)
	var contentId: String?
		get() = nullableString("contentId")
		private set(value) = setNullableString("contentId", value)
	var notes: String
		get() = nonNullString("notes")
		private set(value) = setNullableString("notes", value)

	/**
	 * Sets contentId before the defaults, so a note made here is fully keyed for saving.
	 */
	constructor(contentId: String) : this() {
		this.contentId = contentId
		populateDefaultValues()
	}

	private fun populateDefaultValues() {
		userId = User.getInstance().userId
		contentApp = VETAppControl.getAppContentType()
		content = "drug"
	}
}
