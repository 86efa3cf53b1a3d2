/*
 * Builds and caches sorted pick lists of clinical-experience related content (products, diseases,
 * breeds, symptoms, exams and species) in process-wide lists held by Instance. Entries come from
 * the CDDrug, CDDisease and CDBreed loaders, from VETKeyValue lists and from JSON files under
 * datasource/. Each reload launches a coroutine on Dispatchers.IO and checks a snapshot of its
 * target list. If the list is empty, it builds and sorts a fresh list off the main thread and
 * hands it to fillIfStillEmpty, which appends it on the main thread. Callers read through
 * relatedContentForType, and a list stays empty until its reload finishes.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent.Companion.CaseInsensitiveComparator
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.common.base.VETKeyValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClinicalExperienceRelatedContentData {
	/**
	 * Holds the shared lists; in this code their only writer is fillIfStillEmpty, which runs on
	 * the main thread.
	 */
	object Instance {
		private const val TAG = "ClinicalExperienceRelatedContentData"

		/**
		 * Nothing here clears these lists, so once one is filled, later reloads of that type do
		 * nothing.
		 */
		val availableRelatedProducts = ArrayList<ClinicalExperienceRelatedContent>()
		val availableRelatedDiseases = ArrayList<ClinicalExperienceRelatedContent>()
		val availableRelatedBreeds = ArrayList<ClinicalExperienceRelatedContent>()
		val availableRelatedSymptoms = ArrayList<ClinicalExperienceRelatedContent>()
		val availableRelatedExams = ArrayList<ClinicalExperienceRelatedContent>()
		val availableRelatedSpecies = ArrayList<ClinicalExperienceRelatedContent>()

		/**
		 * Starts six independent coroutines and returns at once; they may finish in any order, so
		 * a read right after this call can still see empty lists.
		 */
		fun reloadAllAvailableRelatedDataIfNeededInBackground() {
			reloadAvailableRelatedProductsIfNeededInBackground()
			reloadAvailableRelatedDiseasesIfNeededInBackground()
			reloadAvailableRelatedBreedsIfNeededInBackground()
			reloadAvailableRelatedSymptomsIfNeededInBackground()
			reloadAvailableRelatedExamsIfNeededInBackground()
			reloadAvailableRelatedSpeciesIfNeededInBackground()
		}

		/**
		 * Returns the live shared list itself, not a copy. The when has no else branch, so adding
		 * an enum constant requires a new branch here.
		 */
		fun relatedContentForType(type: ClinicalExperienceRelatedContentType)
		: ArrayList<ClinicalExperienceRelatedContent> {
			return when (type) {
				ClinicalExperienceRelatedContentType.Product -> availableRelatedProducts
				ClinicalExperienceRelatedContentType.Disease -> availableRelatedDiseases
				ClinicalExperienceRelatedContentType.Breed -> availableRelatedBreeds
				ClinicalExperienceRelatedContentType.Symptom -> availableRelatedSymptoms
				ClinicalExperienceRelatedContentType.Exam -> availableRelatedExams
				ClinicalExperienceRelatedContentType.Specie -> availableRelatedSpecies
			}
		}

		/**
		 * Two reloads can start while a list is empty; on the main thread only the first to finish
		 * fills it, so no entry shows twice.
		 */
		private suspend fun fillIfStillEmpty(target: ArrayList<ClinicalExperienceRelatedContent>, items: List<ClinicalExperienceRelatedContent>) {
			withContext(Dispatchers.Main) {
				if (target.isEmpty()) {
					target.addAll(items)
				}
			}
		}

		private fun reloadAvailableRelatedProductsIfNeededInBackground() {
			CoroutineScope(Dispatchers.IO).launch {
				// The emptiness check reads this snapshot rather than the shared list, which only
				// the main thread writes.
				val availableRelatedDrugsCopy = ArrayList(availableRelatedProducts)
				if (availableRelatedDrugsCopy.isEmpty()) {
					val drugList = ArrayList<ClinicalExperienceRelatedContent>()

					val drugs = CDDrug.loadAllItems(null, null, null, null, true, null)
					for (drug in drugs) {
						// Drugs lacking an id or a name are skipped; product names are trimmed,
						// unlike disease and breed names, which are stored as loaded.
						val relatedContentName = drug.itemId?.toString() ?: continue
						val iName = drug.itemName ?: continue
						drugList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Product, relatedContentName, iName.trim()))
					}

					// Sorting runs on the IO thread, so the main thread only has to append the
					// finished list.
					drugList.sortWith(CaseInsensitiveComparator())
					fillIfStillEmpty(availableRelatedProducts, drugList)
				}
			}
		}

		private fun reloadAvailableRelatedDiseasesIfNeededInBackground() {
			CoroutineScope(Dispatchers.IO).launch {
				val availableRelatedDiseasesCopy = ArrayList(availableRelatedDiseases)
				if (availableRelatedDiseasesCopy.isEmpty()) {
					val diseaseList = ArrayList<ClinicalExperienceRelatedContent>()

					val allAvailableDiseasesNames = ArrayList<String>()
					val diseases = CDDisease.loadAllItems(null, null, null, null)
					for (disease in diseases) {
						val relatedContentName = disease.itemId?.toString() ?: continue
						val iName = disease.itemName ?: continue
						diseaseList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Disease, relatedContentName, iName))
						// The key is lowercased and trimmed so the fallback list below matches
						// ignoring case and edge spaces: a database name "Raiva " and a listed
						// "raiva" both give "raiva", leaving one entry.
						allAvailableDiseasesNames.add(iName.lowercase().trim())
					}

					val allAvailableDiseasesAnimalString = VETKeyValue.listOfAvailableDiseases
					// Adds only listed diseases with no database counterpart, with a null id;
					// contains on an ArrayList is a linear scan for every listed name.
					for (allAvailableDiseaseAnimalString in allAvailableDiseasesAnimalString.filter { disease -> allAvailableDiseasesNames.contains( disease.name.lowercase().trim() ) == false }) {
						diseaseList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Disease, null, allAvailableDiseaseAnimalString.name))
					}

					diseaseList.sortWith(CaseInsensitiveComparator())
					fillIfStillEmpty(availableRelatedDiseases, diseaseList)
				}
			}
		}
		
		private fun reloadAvailableRelatedBreedsIfNeededInBackground() {
			CoroutineScope(Dispatchers.IO).launch {
				val availableRelatedBreedsCopy = ArrayList(availableRelatedBreeds)
				if (availableRelatedBreedsCopy.isEmpty()) {
					val breedList = ArrayList<ClinicalExperienceRelatedContent>()

					val allAvailableBreedsNames = ArrayList<String>()
					// Breeds from the loader keep their ids; their normalised names gate the JSON
					// breeds below.
					val breeds = CDBreed.loadAllItems(null, null, null, null)
					for (breed in breeds)  {
						val relatedContentName = breed.itemId?.toString() ?: continue
						val iName = breed.itemName ?: continue
						breedList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Breed, relatedContentName, iName))
						allAvailableBreedsNames.add(iName.lowercase().trim())
					}

					// The bundled canine and feline breed files are merged only when isVetSmartBE
					// is false; otherwise the list holds database breeds alone.
					if (VETAppControl.isVetSmartBE() == false) {
						val allAvailableCaninesBreeds = VETJSONReader.getJSONArrayOfStringsFromFileName("datasource/Animal_Breeds_Canine.json")
							.filterNotNull()
							.filter { breed -> allAvailableBreedsNames.contains( breed.lowercase().trim()) == false }

						val allAvailableFelineBreeds = VETJSONReader.getJSONArrayOfStringsFromFileName("datasource/Animal_Breeds_Feline.json")
							.filterNotNull()
							.filter { breed -> allAvailableBreedsNames.contains( breed.lowercase().trim()) == false }

						val allAvailableAnimalBreeds = ArrayList<String>()
						allAvailableAnimalBreeds.addAll(allAvailableCaninesBreeds)
						allAvailableAnimalBreeds.addAll(allAvailableFelineBreeds)

						// distinct drops names present in both the canine and the feline file, but
						// only exact matches; "Poodle" and "poodle" would both remain, since only
						// comparison against database names ignores case.
						for (availableAnimalBreed in allAvailableAnimalBreeds.distinct()) {
							breedList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Breed, null, availableAnimalBreed))
						}
					}

					breedList.sortWith(CaseInsensitiveComparator())
					fillIfStillEmpty(availableRelatedBreeds, breedList)
				}
			}
		}

		private fun reloadAvailableRelatedSymptomsIfNeededInBackground() {
			CoroutineScope(Dispatchers.IO).launch {
				val availableRelatedSymptomsCopy = ArrayList(availableRelatedSymptoms)
				if (availableRelatedSymptomsCopy.isEmpty()) {
					// Null array items are dropped; symptoms carry a null id and are not
					// deduplicated, so a repeated string appears twice.
					val allAvailableSymptomsStrings = VETJSONReader.getJSONArrayOfStringsFromFileName("datasource/Symptom.json").filterNotNull()
					val symptomList = ArrayList<ClinicalExperienceRelatedContent>()
					for (symptom in allAvailableSymptomsStrings) {
						symptomList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Symptom, null, symptom))
					}
					symptomList.sortWith(CaseInsensitiveComparator())
					fillIfStillEmpty(availableRelatedSymptoms, symptomList)
				}
			}
		}

		private fun reloadAvailableRelatedExamsIfNeededInBackground() {
			CoroutineScope(Dispatchers.IO).launch {
				val availableRelatedExamsCopy = ArrayList(availableRelatedExams)
				if (availableRelatedExamsCopy.isEmpty()) {
					// Each exam contributes only its name, with a null id.
					val availableExams = VETKeyValue.listOfAvailableExams
					val examList = ArrayList<ClinicalExperienceRelatedContent>()
					for (exam in availableExams) {
						examList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Exam, null, exam.name))
					}
					examList.sortWith(CaseInsensitiveComparator())
					fillIfStillEmpty(availableRelatedExams, examList)
				}
			}
		}

		private fun reloadAvailableRelatedSpeciesIfNeededInBackground() {
			CoroutineScope(Dispatchers.IO).launch {
				val availableRelatedSpeciesCopy = ArrayList(availableRelatedSpecies)
				if (availableRelatedSpeciesCopy.isEmpty()) {
					val specieList = ArrayList<ClinicalExperienceRelatedContent>()
					// Species, like symptoms, come only from a JSON file, keep a null id and are
					// not deduplicated.
					val allAvailableSpeciesStrings = VETJSONReader.getJSONArrayOfStringsFromFileName("datasource/Animal_Species.json").filterNotNull()
					for (species in allAvailableSpeciesStrings) {
						specieList.add(ClinicalExperienceRelatedContent(ClinicalExperienceRelatedContentType.Specie, null, species))
					}
					specieList.sortWith(CaseInsensitiveComparator())
					fillIfStillEmpty(availableRelatedSpecies, specieList)
				}
			}
		}

	}
}
