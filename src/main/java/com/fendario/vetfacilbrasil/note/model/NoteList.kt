/*
 * Holds a process-wide in-memory cache of the user's notes from Parse Cloud, plus a derived,
 * lazily built cache of drug records that have notes. loadData calls "getNotes" and replaces the
 * cache. saveNoteDrug goes through saveNote, which calls "saveNote", swaps the matching local
 * entry, clears the drug cache and posts the load event on the EventBus. notesForDrug and
 * getListOfDrugsWithNotes read only the local cache, so they find nothing until a load or save has
 * filled it.
 */
package com.fendario.vetfacilbrasil.note.model

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.user.User
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseObject
import org.greenrobot.eventbus.EventBus

class NoteList {

	object Instance : ListLoaderWithCacheControl() {

		private val TAG = "NoteList"
		/**
		 * Also posted directly by saveNote after a local change, so listeners refresh on saves as
		 * well as loads.
		 */
		override val didLoadDataNotificationName = "VETNoteListDidLoad"

		private var loadedNotes = ArrayList<Note>()

		// this is a cache of the CDDrugs that have notes.
		private var loadedNotesDrugs = ArrayList<CDDrug>()

		override
		fun clearLocalCache() {
			BSLog.v("ParseConnection", "clearLocalCache() - NoteList")
			loadedNotes.clear()
			loadedNotesDrugs.clear()
		}

		/**
		 * Optional arguments are added only when non-null, so "getNotes" receives just the app
		 * metadata.
		 */
		private fun defaultParams(content: String? = null, contentId: String? = null, notes: String? = null): HashMap<String, Any> {
			val params = HashMap<String, Any>()
			params.put("developmentEnvironment", VETAppControl.isPublicRelease().not())
			params.put("appContentType", VETAppControl.getAppContentType())
			params.put("appVersionName", VETAppControl.getAppVersionName())
			params.put("deviceType", "android")
			content?.let{ params.put("content", it) }
			contentId?.let{ params.put("contentId", it) }
			notes?.let{ params.put("notes", it) }

			return params
		}

		override fun loadData() {
			if (shouldLoadData(true)) {
				startLoadingProcess()
				val params = defaultParams()

				BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getNotes - start")
				ParseCloud.callFunctionInBackground("getNotes", params, FunctionCallback<List<Note>> { aNotes, aParseException ->
					BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getNotes - finish" + if (aParseException == null) "" else " - error: " + aParseException.code + " - " + aParseException.localizedMessage)

					if (aParseException != null) {
						// On failure the existing cache is kept, because clearing happens only
						// after a successful reply.
						didLoadDataWithStatus(ListLoaderStatus.Initial, false)
						return@FunctionCallback
					}

					// Clearing first makes the reply replace the cache rather than add to it; the
					// drug cache is emptied too.
					clearLocalCache()
					if (aNotes != null && !aNotes.isEmpty()) {
						loadedNotes = ArrayList(loadedNotes + aNotes)
					}

					didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
				})
			} else {
				didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
			}
		}

		/**
		 * Yields NoLoggedInUser when no user is logged in, otherwise whatever
		 * getNoInternetConnectionValidation returns; a null result lets saveNote proceed.
		 */
		private val canSaveNote: VETException?
			get() {
				val canSaveNote: VETException? = when {
					User.getInstance().isUserLoggedIn.not() -> VETException(VETExceptionCode.NoLoggedInUser)
					else -> VETException.getNoInternetConnectionValidation()
				}

				return canSaveNote
			}

		private fun saveNote(content: String, contentId: String, notes: String, callback: ((aSuccess: Boolean, aException: VETException?) -> Unit)) {

			val possibleError = this.canSaveNote
			if (possibleError != null) {
				// Errors are delivered through the callback, never thrown, so callers always get
				// exactly one callback.
				VETTypeAlias.callbackOnMainThreadInBackground(false, possibleError, callback)
				return
			}

			val params = defaultParams(content, contentId, notes)

			BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - saveNote - start")
			ParseCloud.callFunctionInBackground("saveNote", params, FunctionCallback<ParseObject> { aObject, aParseException ->
				BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - saveNote - finish" + if (aParseException == null) "" else " - error: " + aParseException.code + " - " + aParseException.localizedMessage)
				if (aParseException != null) {
					val possibleAndroidError = VETException(VETExceptionCode.AndroidException, aParseException)
					VETTypeAlias.callbackOnMainThreadInBackground(false, possibleAndroidError, callback)
					return@FunctionCallback
				}


				// Only a returned Note updates the cache; any other result reports an
				// UnknownError.
				if (aObject is Note) {
					// Dropping the old entry first keeps at most one cached note per content and
					// contentId pair after a save.
					val existingWasFound = this.findAndRemoveExistingNoteFromLocalArray(aObject)

					// empty notes mean the note is being deleted
					if (aObject.notes.trim().isNotEmpty()) {
						// For example, saving "drug"/"12" with new text removes the old note for
						// 12 and appends the returned one.
						loadedNotes = ArrayList(loadedNotes + aObject)
						loadedNotesDrugs.clear()
						EventBus.getDefault().post(MessageEvent(didLoadDataNotificationName))
					} else if (existingWasFound) {
						loadedNotesDrugs.clear()
						EventBus.getDefault().post(MessageEvent(didLoadDataNotificationName))
					}
					// report success
					VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
					return@FunctionCallback
				}

				val possibleAndroidError = VETException(VETExceptionCode.UnknownError, aParseException as? String)
				VETTypeAlias.callbackOnMainThreadInBackground(false, possibleAndroidError, callback)
			})
		}

		/**
		 * Works on a copy and then reassigns, so the earlier list instance is never mutated; every
		 * matching entry is removed.
		 */
		private fun findAndRemoveExistingNoteFromLocalArray(aObject: Note?): Boolean {
			if (aObject == null) return false
			val loadedNotes = ArrayList(this.loadedNotes)
			var existingWasFound = false
			var existingNoteForObject = loadedNotes.find { it.content == aObject.content && it.contentId == aObject.contentId }
			if (existingNoteForObject != null) {
				loadedNotes.removeAll { it.content == aObject.content && it.contentId == aObject.contentId }
				this.loadedNotes = ArrayList(loadedNotes)
				existingWasFound = true
			}
			return existingWasFound
		}

		private fun getLoadedNotesFilteredArrayForDrug(): List<Note> {
			// Keeps notes whose contentId gives a value above zero through
			// VETUtil.getIntegerFromString and whose content is "drug" or "item", in any case.
			return loadedNotes.filter { VETUtil.getIntegerFromString(it.contentId) > 0 && (it.content.equals("drug", ignoreCase = true) || it.content.equals("item", ignoreCase = true)) }
		}

		private fun getLoadedNotesFilteredIdsArrayForDrug(): List<Int> {
			return getLoadedNotesFilteredArrayForDrug().map { VETUtil.getIntegerFromString(it.contentId) }
		}

		/**
		 * Returns the note text only when a matching note exists and CDDrug.loadWithId finds the
		 * record; otherwise it returns null.
		 */
		fun notesForDrug(itemId: Int): String? {
			// it doesn't have a noteText for the drug id
			if (getLoadedNotesFilteredIdsArrayForDrug().contains(itemId).not()) {
				return null
			}

			// it doesn't have a CDDrug saved
			CDDrug.loadWithId(itemId) ?: return null

			val existingNote = getLoadedNotesFilteredArrayForDrug().find { VETUtil.getIntegerFromString(it.contentId) == itemId }
			existingNote?.let { return it.notes }
			return null
		}

		fun getListOfDrugsWithNotes(): List<CDDrug> {
			if (this.loadedNotes.isEmpty()) return ArrayList()
			val drugsWithNotes = getLoadedNotesFilteredIdsArrayForDrug()
			val loadedDrugs = ArrayList(loadedNotesDrugs)

			// check if we have already loaded a cache for class CDDrug for an array drugsWithNotes with the same size as what we have in our parse db
			if (drugsWithNotes.size == loadedDrugs.size) return loadedDrugs

			loadedDrugs.clear()

			// Ids are loaded in batches of 50; for example, 120 ids make three calls of 50, 50 and
			// 20, and null results are skipped.
			drugsWithNotes.chunked(50).forEach {
				val loadedItems = CDDrug.loadAllDrugsWithIdList(ArrayList(it))
				if (loadedItems != null) {
					loadedDrugs.addAll(loadedItems)
				}
			}

			// sort the results
			loadedDrugs.sortWith(CDItem.CDItemCaseInsensitiveComparator())

			// Stores a copy, so later changes to the returned list do not affect the cache.
			loadedNotesDrugs = ArrayList(loadedDrugs)
			return loadedDrugs
		}

		/**
		 * The content kind is fixed to "drug" and the id is sent as text; blank notes remove the
		 * local entry, as handled in saveNote.
		 */
		fun saveNoteDrug(itemId: Int, notes: String, callback: ((aSuccess: Boolean, aException: VETException?) -> Unit)) {
			saveNote("drug", itemId.toString(), notes, callback)
		}
	}
}
