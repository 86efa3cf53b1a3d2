package com.fendario.vetfacilbrasil.common.base

import android.text.TextUtils
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.common.VETUtil
import java.util.NoSuchElementException

class VETKeyValue(
    _id: String,
    _name: String
) {
    var id: String = _id
    var name: String = _name

    //classes internas
    class KeyValueFromJSONComparator : Comparator<VETKeyValue> {
        //comparator para ordenar a lista carregada pelo nome
        public override fun compare (o1: VETKeyValue, o2: VETKeyValue): Int {
            return o1.name.compareTo (o2.name)
        }
    }
    companion object {
        private const val TAG = "VETKeyValue" //log tag

        /**
         * Reads each key/value pair of the asset's top-level JSON object as (id, name). Any read
         * or parse failure is only logged, and the method returns whatever was collected before it
         * (possibly an empty list). Sorting still runs either way.
         */
        private fun listFromFile(fileName: String, sortByName: Boolean): MutableList<VETKeyValue> {
            //carrega a lista a partir de um JSON e ordena
            val AKeyValues: MutableList<VETKeyValue> = ArrayList() //lista de objetos VETKeyValue
            try {
                //carrega a lista a partir do arquivo JSON dentro do json
                val AJSON = VETJSONReader.getJSONObjectFromAssetFile(fileName) //le objeto do arquivo
                val keys = AJSON.keys() //chaves
                while (keys.hasNext()) {
                    val key = keys.next() //chave na vez
                    val value = AJSON.getString(key) //valor na vez
                    AKeyValues.add(VETKeyValue(key, value)) //adiciona item
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Uses locale-aware, case-insensitive collation, not the plain String order of
            // KeyValueFromJSONComparator. This gives a fixed order, which iterating JSON object
            // keys does not promise.
            AKeyValues.sortWith(Comparator {lhs: VETKeyValue, rhs: VETKeyValue -> //ordena a lista por nome ou por id
                if (sortByName) {
                    return@Comparator VETUtil.localizedCaseInsensitiveCollator().compare(lhs.name, rhs.name)
                } else {
                    return@Comparator VETUtil.localizedCaseInsensitiveCollator().compare(lhs.id, rhs.id)
                }
            })
            return AKeyValues //retorna a lista ao chamador
        }

        /**
         * Returns the name of the first entry whose id matches exactly (case-sensitive). A null or
         * empty id, or no match, gives null. A miss also prints a stack trace.
         */
        fun nameForId(id: String?, list: MutableList<VETKeyValue>): String? {
            //recupera o nome para um determinado id da lista carregada a partir de um arquivo JSON
            //se o dado nao fopr encontrado na bse deixa o nome vazio
            var name:String? = null //começa valor vazio no retorno
            if (!TextUtils.isEmpty(id)) {
                try {
                    name = list.first {it.id == id}.name
                }catch (exception: NoSuchElementException){
                    exception.printStackTrace()
                }
            }
            return name //retorna respectivo nome ou nulo ao chamador
        }

        /**
         * Returns the id of the first entry whose name matches exactly (case-sensitive). A null or
         * empty name, or no match, gives null. A miss also prints a stack trace.
         */
        fun idForName (
            name: String?,
            list: MutableList<VETKeyValue>
        ): String? {
            //recupera o id para um determinado name da lista carregada a partir de uma onfiguration JSON
            //se o dado nao foi encontrado na base deixa o id vazio
            var id: String? = null //comeca valor vazio no retorno
            if (!TextUtils.isEmpty(name)) {
                try{
                    id = list.first{it.name == name}.id
                }catch (exception: NoSuchElementException){
                    exception.printStackTrace()
                }
            }
            return id //retorna respectivo id ou nulo ao chamador
        }

        /// Estados brasileiros
        val listOfAvailableStatesForBrazil: MutableList<VETKeyValue>
            //loads a list of brazilian states
            get() {
                // The getter re-reads and re-sorts the asset on every access, so each
                // nameForStateId or idForStateName call parses the file again.
                return listFromFile(
                    "datasource/BRAState.json",true
                )
            }
        fun nameForStateId(id: String?): String? {
            return nameForId(id, listOfAvailableStatesForBrazil)
        }
        fun idForStateName(name: String?): String? {
            return idForName(name, listOfAvailableStatesForBrazil)
        }

        /// Doencas
        val listOfAvailableDiseases: MutableList<VETKeyValue>
            //loads a list of diseases
            get() {
                // false sorts by id compared as text, not as a number, so "10" comes before "9".
                return listFromFile(
                    "datasource/Disease.json",false
                )
            }
        fun nameForDiseaseId(id: String?): String? {
            return nameForId(id, listOfAvailableDiseases)
        }
        fun idForDiseaseName(name: String?): String? {
            return idForName(name, listOfAvailableDiseases)
        }

        /// Exames
        val listOfAvailableExams: MutableList<VETKeyValue>
            //loads a list of exams
            get() {
                return listFromFile(
                    "datasource/Exam.json",false
                )
            }
        fun nameForExamId(id: String?): String? {
            return nameForId(id, listOfAvailableExams)
        }
        fun idForExamName(name: String?): String? {
            return idForName(name, listOfAvailableExams)
        }
    }
}
