package com.fendario.vetfacilbrasil.rating.model

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.user.User
import com.google.gson.Gson
import com.parse.FunctionCallback
import com.parse.ParseCloud
import kotlin.DeprecationLevel

class RatingList {
    object Instance {
        private const val TAG = "RatingList"

        /**
         * These lists are replaced by new ones after each request and only cleared in place.
         * Readers take copies before filtering.
         */
        private var loadedRatingsAverage = arrayListOf<RatingAverage>()
        private var loadedRatingsByUser = arrayListOf<RatingByUser>()

        /**
         * With a null callback the result is dropped. Otherwise it is delivered on the main
         * looper.
         */
        private fun callbackOnLoadRatingsByUserOnMainThreadInBackground(ratingsByUser: List<RatingByUser>?, e: VETException?, callback: ((List<RatingByUser>?, VETException?) -> Unit)?) {
            callback?.let {
                VETTypeAlias.executeOnMainLooper { it(ratingsByUser, e) }
            }
        }


        private fun callbackOnLoadRatingsAverageOnMainThreadInBackground(ratingsAverage: List<RatingAverage>?, e: VETException?, callback: ((List<RatingAverage>?, VETException?) -> Unit)?) {
            callback?.let {
                VETTypeAlias.executeOnMainLooper { it(ratingsAverage, e) }
            }
        }

        /**
         * Método usado para limpar todos os items cacheados em memória.
         */
        private fun clearLocalCache() {
            // Clears both caches, including averages that do not depend on the user.
            BSLog.v("ParseConnection", "clearLocalCache() - $TAG")
            loadedRatingsAverage.clear()
            loadedRatingsByUser.clear()
        }

        /**
         * Método usado para limpar todos os items cacheados em memória do usuário logado.
         */
        fun clearLocalUserCache() {
            // Averages are kept because they do not depend on which user is logged in.
            loadedRatingsByUser.clear()
        }

        /**
         * developmentEnvironment is true whenever the build is not a public release. A null
         * content or contentId is left out of the map instead of being sent as null.
         */
        fun defaultParams(includeLocation: Boolean? = false, content: String? = null, contentId: String? = null): HashMap<String, Any> {
            val params = hashMapOf<String, Any>(
                "developmentEnvironment" to !VETAppControl.isPublicRelease(),
                "appContentType" to VETAppControl.getAppContentType(),
                "appVersionName" to VETAppControl.getAppVersionName(),
                "deviceType" to "android"
            )

            // A null includeLocation counts as false. Location is only added for a logged-in user.
            if (includeLocation == true && User.getInstance().isUserLoggedIn()) {
                // Localização enviada apenas para usuários do Brasil
                val countryId = User.getInstance().countryId
                // Compared after uppercase, so "bra" and "Bra" also match.
                if (countryId?.uppercase() == "BRA") {
                    // cityId and cityName are only sent when stateId is present. Each one is added
                    // only if it is non-null itself.
                    User.getInstance().stateId?.let { stateId ->
                        params["stateId"] = stateId
                        User.getInstance().cityId?.let { cityId -> params["cityId"] = cityId }
                        User.getInstance().cityName?.let { cityName -> params["cityName"] = cityName }
                    }
                }
            }

            content?.let { params["content"] = it }
            contentId?.let { params["contentId"] = it }

            return params
        }

        /**
         * The login check runs before the connection check. A null result means the request may
         * proceed.
         */
        private fun canLoadData(validateUser: Boolean): VETException? {
            if (validateUser && !User.getInstance().isUserLoggedIn()) return VETException(VETExceptionCode.NoLoggedInUser)

            return VETException.noInternetConnectionValidation
        }

        /**
         * Carregar [RatingAverage] do conteúdo, com a cache pode ser identificada.
         *
         * @param content: type of content to load [RatingAverage]
         * @param contentId: ID of the content
         * @param ignoreCache - If true, it will load [RatingAverage] even if it is already loaded in the local cache.
         * @param callback: callback with variable list of [RatingAverage] objects and error.
         */
        @Suppress("SameParameterValue", "UNCHECKED_CAST")
        @Deprecated(message = "Use VETLoader's loadDrugInfo function instead", level = DeprecationLevel.WARNING)
        private fun loadRatingsAverage(content: String, contentId: String, ignoreCache: Boolean? = false, callback: ((List<RatingAverage>?, VETException?) -> Unit)?) {
            // Works on a snapshot copy, because a completed request swaps in a new list. Without
            // it, the filter could read a list that is about to be replaced.
            val ratingsList = loadedRatingsAverage.toList()

            // A null ignoreCache counts as false, so the cache is used.
            if (ignoreCache != true) {
                // Search local cache information
                val ratingInCache = ratingsList.filter { it.content == content && it.contentId == contentId }
                // Only a non-empty match counts as a hit. Empty server answers get a placeholder
                // entry below so that the next call is answered here instead of going to the
                // network.
                if (ratingInCache.isNotEmpty()) {
                    BSLog.v(TAG, "loadRatingsAverage - found in cache")
                    callbackOnLoadRatingsAverageOnMainThreadInBackground(ratingInCache, null, callback)
                    return
                }
            }

            // Validação de conexão com internet
            canLoadData(false)?.let { error ->
                callbackOnLoadRatingsAverageOnMainThreadInBackground(null, error, callback)
                return
            }

            // Default params from this object
            val params = this.defaultParams(true, content, contentId)

            // Executar a chamada ao cloud code
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getAverageRating_v2 - start")
            ParseCloud.callFunctionInBackground("getAverageRating_v2", params, FunctionCallback<List<RatingAverage>> { response, exception ->
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getAverageRating_v2 - finish" + if (exception == null) "" else " - error: ${exception.code} - ${exception.localizedMessage}")
                if (exception != null) {
                    // Erro de resposta da internet
                    val error = VETException(VETExceptionCode.UnknownError, exception)
                    callbackOnLoadRatingsAverageOnMainThreadInBackground(null, error, callback)
                    return@FunctionCallback
                }

                // Recebemos o objeto
                response?.let {
                    // Only cache entries that match an item of the response on content, contentId
                    // and ratingType are dropped. An empty response drops nothing.
                    this.findAndRemoveExistingRatingsAverageFromLocalArray(it)
                    val updatedList = ArrayList(loadedRatingsAverage)
                    if (it.any()) { updatedList.addAll(it) }
                    else {
                        // Item vazio para a cache lembrar que o conteúdo não tem avaliações
                        (params["contentId"] as? String)?.let { contentIdParam ->
                            val fakeObject = RatingAverage(contentIdParam)
                            BSLog.v(TAG, "loadRatingsAverage - fake item for cache")
                            updatedList.add(fakeObject)
                        }
                    }
                    // The cache is replaced with a new list instead of being changed in place, so
                    // readers holding an earlier snapshot see a consistent list.
                    loadedRatingsAverage = updatedList
                    // The caller receives the server response itself, not the cached list or the
                    // placeholder. An empty answer therefore arrives as an empty list.
                    callbackOnLoadRatingsAverageOnMainThreadInBackground(response, null, callback)
                    return@FunctionCallback
                }

                // Caso response seja null
                val error = VETException(VETExceptionCode.ResponseBodyNull, null as String?)
                callbackOnLoadRatingsAverageOnMainThreadInBackground(null, error, callback)
            })
        }
        /**
         * Each response item filters against the list left by the previous item. For example,
         * cached (drug,"7",Performance) and (drug,"7",CostBenefit) with a response holding only
         * Performance keeps CostBenefit.
         */
        private fun findAndRemoveExistingRatingsAverageFromLocalArray(items: List<RatingAverage>) {
            var localItems = loadedRatingsAverage.toList()
            items.forEach { item ->
                localItems = localItems.minus(
                    localItems.filter {
                        it.content == item.content &&
                        it.contentId == item.contentId &&
                        it.ratingType == item.ratingType
                    }
                )
            }
            loadedRatingsAverage = ArrayList(localItems)
        }

        /**
         * Carregar [RatingByUser] do conteúdo, com a cache pode ser identificada.
         *
         * @param content: type of content to load [RatingByUser]
         * @param contentId: ID of the content
         * @param ignoreCache - If true, it will load [RatingByUser] even if it is already loaded in the local cache.
         * @param callback: callback with variable list of [RatingByUser] objects and error.
         */
        @Suppress("SameParameterValue", "UNCHECKED_CAST")
        private fun loadRatingsByUser(content: String, contentId: String, ignoreCache: Boolean? = false, callback: ((List<RatingByUser>?, VETException?) -> Unit)?) {
            val ratingsList = loadedRatingsByUser.toList()

            if (ignoreCache != true) {
                // Search local cache information
                val ratingInCache = ratingsList.filter { it.content == content && it.contentId == contentId }
                if (ratingInCache.isNotEmpty()) {
                    BSLog.v(TAG, "loadRatingsByUser - found in cache")
                    callbackOnLoadRatingsByUserOnMainThreadInBackground(ratingInCache, null, callback)
                    return
                }
            }

            // Connection and user validations
            val error = canLoadData(true)
            if (error != null) {
                callbackOnLoadRatingsByUserOnMainThreadInBackground(null, error, callback)
                return
            }

            // Default params from this object
            val params = this.defaultParams(false, content, contentId)

            // Executar a chamada ao cloud code
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getMyRating_v2 - start")
            ParseCloud.callFunctionInBackground("getMyRating_v2", params, FunctionCallback<List<RatingByUser>> { response, exception ->
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - getMyRating_v2 - finish" + if (exception == null) "" else " - error: ${exception.code} - ${exception.localizedMessage}")
                if (exception != null) {
                    // Erro de resposta da internet
                    val error = VETException(VETExceptionCode.UnknownError, exception)
                    callbackOnLoadRatingsByUserOnMainThreadInBackground(null, error, callback)
                    return@FunctionCallback
                }

                // Recebemos o objeto
                response?.let {
                    this.findAndRemoveExistingRatingsByUserFromLocalArray(it)
                    val updatedList = ArrayList(loadedRatingsByUser)

                    if (it.any()) { updatedList.addAll(it) }
                    else {
                        // Item vazio para a cache lembrar que o usuário não avaliou o conteúdo
                        (params["contentId"] as? String)?.let { contentIdParam ->
                            val fakeObject = RatingByUser(contentIdParam, RatingType.Performance, RatingStar.NotRated.rawValue)
                            BSLog.v(TAG, "loadRatingsByUser - fake item for cache")
                            updatedList.add(fakeObject)
                        }
                    }

                    loadedRatingsByUser = updatedList
                    callbackOnLoadRatingsByUserOnMainThreadInBackground(response, null, callback)
                    return@FunctionCallback
                }

                // Caso response seja null
                val error = VETException(VETExceptionCode.ResponseBodyNull, null as String?)
                callbackOnLoadRatingsByUserOnMainThreadInBackground(null, error, callback)
            })
        }
        /**
         * All matches are collected first and removed in one minus. minus compares with equals, so
         * any entry equal to a matched one goes too.
         */
        private fun findAndRemoveExistingRatingsByUserFromLocalArray(items: List<RatingByUser>) {
            loadedRatingsByUser = ArrayList(loadedRatingsByUser.minus(
                items.flatMap { item ->
                    loadedRatingsByUser.filter {
                        it.content == item.content &&
                        it.contentId == item.contentId &&
                        it.ratingType == item.ratingType
                    }
                }
            ))
        }

        // MARK: - Interactions between user and service

        /**
         * Executar a avaliação de um objeto.
         * Após a avaliação ser bem-sucedida, o aplicativo irá atualizar a cache local.
         *
         * @param content: conteúdo a ser avaliado
         * @param contentId: ID do conteúdo a ser avaliado
         * @param ratings: lista com os objetos [RatingData] que serão enviados para o serviço
         * @param comments: comentário opcional do usuário ao fazer essa avaliação
         * @param shareWithCompany: define se os dados dessa avaliação serão compartilhados com a empresa
         * @param callback: resposta ao finalizar o processo com variável [Boolean] para indicar se foi bem-sucedido ou não, e um [VETException] em caso de erros.
         */
        private fun rateContent(content: String, contentId: String, ratings: List<RatingData>, comments: String?, shareWithCompany: Boolean?, callback: ((Boolean?, VETException?) -> Unit)?) {
            // Connection and user validations
            val error = canLoadData(true)
            if (error != null) {
                VETTypeAlias.callbackOnMainThreadInBackground(false, error, callback)
                return
            }

            // Default params from this object
            val params = this.defaultParams(true, content, contentId)

            // Add specific parameters to this request
            params["ratings"] = Gson().toJson(ratings)
            // A null shareWithCompany is sent as false.
            params["shareWithCompany"] = shareWithCompany == true
            if (comments != null) { params["comments"] = comments }

            // Executar a chamada ao cloud code
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - rateContent_v2 - start")
            ParseCloud.callFunctionInBackground("rateContent_v2", params, FunctionCallback<List<RatingByUser>> { ratingsByUser, exception ->
                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - rateContent_v2 - finish" + if (exception == null) "" else " - error: ${exception.code} - ${exception.localizedMessage}")
                if (exception != null) {
                    // Erro de resposta da internet
                    val error = VETException(VETExceptionCode.AndroidException, exception)
                    VETTypeAlias.callbackOnMainThreadInBackground(false, error, callback)
                    return@FunctionCallback
                }

                // Recebemos o objeto
                ratingsByUser?.let {
                    this.findAndRemoveExistingRatingsByUserFromLocalArray(it)
                    // The ratings returned by the server replace the matching cache entries.
                    // isClinicalExperienceUpvoted then reflects the new state without another
                    // load.
                    loadedRatingsByUser = ArrayList(loadedRatingsByUser.plus(it))
                    VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
                    return@FunctionCallback
                }

                // Caso response seja null
                val error = VETException(VETExceptionCode.ResponseBodyNull, null as String?)
                VETTypeAlias.callbackOnMainThreadInBackground(false, error, callback)
            })
        }

        /**
         * Carregar [RatingAverage] do conteúdo, com a cache pode ser identificada.
         * Apenas para [Drug].
         *
         * @param itemId: ID of the [Drug]
         * @param ignoreCache - If true, it will load [RatingAverage] even if it is already loaded in the local cache.
         * @param callback: callback with variable list of [RatingAverage] objects and error.
         */
        @Suppress("DEPRECATION")
        @Deprecated(message = "Use VETLoader's loadDrugInfo function instead", level = DeprecationLevel.WARNING)
        fun loadDrugRatingsAverage(itemId: Int, ignoreCache: Boolean? = false, callback: ((List<RatingAverage>?, VETException?) -> Unit)?) {
            // The Int id becomes the string key used by the cache and the server, for example 7
            // becomes "7".
            loadRatingsAverage("drug", itemId.toString(), ignoreCache, callback)
        }

        /**
         * Carregar [RatingByUser] do conteúdo, com a cache pode ser identificada.
         * Apenas para [Drug].
         *
         * @param itemId: ID of the [Drug]
         * @param ignoreCache - If true, it will load [RatingByUser] even if it is already loaded in the local cache.
         * @param callback: callback with variable list of [RatingByUser] objects and error.
         */
        fun loadDrugRatingsByUser(itemId: Int, ignoreCache: Boolean? = false, callback: ((List<RatingByUser>?, VETException?) -> Unit)?) {
            loadRatingsByUser("drug", itemId.toString(), ignoreCache, callback)
        }

        /**
         * Executar a avaliação de um [Drug].
         * Após a avaliação ser bem-sucedida, o aplicativo irá atualizar a cache local.
         *
         * @param itemId: ID of the [Drug]
         * @param performance: [RatingStar] do tipo [RatingType.Performance]
         * @param costBenefit: [RatingStar] do tipo [RatingType.CostBenefit]
         * @param availability: [RatingStar] do tipo [RatingType.Availability]
         * @param comments: comentário opcional do usuário ao fazer essa avaliação
         * @param shareWithCompany: define se os dados dessa avaliação serão compartilhados com a empresa
         * @param callback: resposta com [Boolean] indicando se foi bem-sucedido, e um [VETException] em caso de erros.
         */
        fun rateDrug(itemId: Int, performance: RatingStar, costBenefit: RatingStar, availability: RatingStar, comments: String?, shareWithCompany: Boolean?, callback: ((Boolean?, VETException?) -> Unit)?) {
            // Always three entries, one per rating type, in the order Performance, CostBenefit,
            // Availability.
            val rating = arrayListOf<RatingData>()
            rating.add(RatingData(RatingType.Performance.rawValue, performance.rawValue))
            rating.add(RatingData(RatingType.CostBenefit.rawValue, costBenefit.rawValue))
            rating.add(RatingData(RatingType.Availability.rawValue, availability.rawValue))

            rateContent("drug", itemId.toString(), rating, comments, shareWithCompany, callback)
        }

        /**
         * Carregar [RatingByUser] do conteúdo, com a cache pode ser identificada.
         * Apenas para [ClinicalExperienceContent].
         *
         * @param objectId: ID of the [ClinicalExperienceContent]
         * @param ignoreCache - If true, it will load [RatingByUser] even if it is already loaded in the local cache.
         * @param callback: callback with variable list of [RatingByUser] objects and error.
         */
        fun loadClinicalExperienceRatingsByUser(objectId: String, ignoreCache: Boolean? = false, callback: ((List<RatingByUser>?, VETException?) -> Unit)?) {
            loadRatingsByUser("clinicalExperience", objectId, ignoreCache, callback)
        }

        /**
         * Validar se o item de [ClinicalExperienceContent] recebeu um like do usuário logado.
         *
         * @param objectId: ID of the [ClinicalExperienceContent]
         * @param callback: callback with result of the validation
         */
        fun isClinicalExperienceUpvoted(objectId: String, callback: ((Boolean) -> Unit)) {
            // Reads only the in-memory cache and makes no request. It answers false until
            // loadClinicalExperienceRatingsByUser has filled the cache for this objectId.
            val result = ArrayList(loadedRatingsByUser)
                .filter { it.content == "clinicalExperience" &&
                        it.contentId == objectId &&
                        it.ratingType == RatingType.Upvote &&
                        it.ratingValue == RatingStar.Stars5.rawValue
                }

            VETTypeAlias.callbackOnMainThreadInBackground(result.any(), callback)
        }

        /**
         * Like em um item de [ClinicalExperienceContent].
         *
         * @param objectId: ID of the [ClinicalExperienceContent]
         * @param callback: callback with result of the operation
         */
        fun upvoteClinicalExperience(objectId: String, callback: ((Boolean?, VETException?) -> Unit)?) {
            val rating = arrayListOf<RatingData>()
            // A like is encoded as the Upvote type with Stars5 (raw 4).
            // isClinicalExperienceUpvoted tests for exactly this pair.
            rating.add(RatingData(RatingType.Upvote.rawValue, RatingStar.Stars5.rawValue))
            rateContent("clinicalExperience", objectId, rating, null, false, callback)
        }

        /**
         * Remover like de um item de [ClinicalExperienceContent].
         *
         * @param objectId: ID of the [ClinicalExperienceContent]
         * @param callback: callback with result of the operation
         */
        fun removeUpvoteFromClinicalExperience(objectId: String, callback: ((Boolean?, VETException?) -> Unit)?) {
            val rating = arrayListOf<RatingData>()
            // Removing a like sends the Upvote type with NotRated (-1) rather than deleting the
            // rating. The cache entry then fails the Stars5 check.
            rating.add(RatingData(RatingType.Upvote.rawValue, RatingStar.NotRated.rawValue))
            rateContent("clinicalExperience", objectId, rating, null, false, callback)
        }
        /**
         * Reportar item de [ClinicalExperienceContent].
         *
         * @param objectId: ID of the [ClinicalExperienceContent]
         * @param comments: comentário do usuário sobre o report
         * @param callback: callback with result of the reporting
         */
        fun reportClinicalExperience(objectId: String, comments: String, callback: ((Boolean?, VETException?) -> Unit)?) {
            val rating = arrayListOf<RatingData>()
            // A report is the Report type with Stars1 (raw 0). The user's text goes in comments.
            rating.add(RatingData(RatingType.Report.rawValue, RatingStar.Stars1.rawValue))
            rateContent("clinicalExperience", objectId, rating, comments, false, callback)
        }
    }
}
