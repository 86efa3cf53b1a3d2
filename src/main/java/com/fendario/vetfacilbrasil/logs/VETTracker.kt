/*
 * Records user interactions with app content as analytics events. Each typed track method turns an
 * entity into a content label and identifier, drops the event silently when that identifier is
 * missing, and forwards it to trackAction. trackAction builds a parameter map from the session,
 * user location, device and app details plus the optional source fields. It can also print the
 * event, then queues the map in VETTrackerCache for the cloud function. The only state shared
 * across calls is the last session seen, which triggers a session-start event whenever the tracked
 * session id differs from the previous one.
 */
package com.fendario.vetfacilbrasil.logs

import android.net.Uri
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.campaign.model.Campaign
import com.fendario.vetfacilbrasil.campaign.model.CampaignInteraction
import com.fendario.vetfacilbrasil.campaign.model.CampaignSlot
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.datamodel.CDDistributor
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.notification.model.NotificationUser
import com.fendario.vetfacilbrasil.parse.BSParse
import com.fendario.vetfacilbrasil.podcasts.model.Podcast
import com.fendario.vetfacilbrasil.streaming.model.Streaming
import com.fendario.vetfacilbrasil.user.User
import java.util.Date

class VETTracker {

    companion object {
        /**
         * Session id of the most recent tracked event; null until the first event, and compared as
         * 0 while null.
         */
        private var lastTrackedSession:Int? = null
        private val TAG:String = "VETTracking - TRACKER"

        var isDryRun  = false
        /**
         * When true, trackAction also writes a one-line summary of each event to the verbose log
         * under TAG.
         */
        var isInternalDebugLog  = false

        /**
         * Items use their type name as the content label, or an empty label when the item has no
         * type; items without an id produce no event.
         */
        fun trackItemAction(action: VETLogAction, item: CDItem, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            val itemId = item.itemId?.toString() ?: return
            val itemTypeName = item.itemType?.itemTypeName ?: ""

            trackAction(action, itemTypeName, itemId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackDrugCompanyAction(action: VETLogAction, drugCompany: CDDrugCompany, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {

            // Unlike the other entity wrappers, this one has no early return, so it always
            // forwards an event labelled "Marca".
            val drugCompanyId = drugCompany.drugCompanyId.toString()
            trackAction(action, "Marca", drugCompanyId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackDistributorAction(action: VETLogAction, distributor: CDDistributor, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {

            val distributorId = distributor.distributorId?.toString() ?: return

            trackAction(action, "Distribuidor", distributorId, source, sourceId, contentDetail, sourceDetail, value)
        }

        /**
         * The action is logged under "Campanha" and then counted per campaign in
         * CampaignInteraction; a null campaign or missing objectId skips both.
         */
        fun trackCampaignAction(action: VETLogAction, campaign: Campaign?, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {

            campaign ?: return
            val campaignId = campaign.objectId ?: return

            trackAction(action, "Campanha", campaignId, source, sourceId, contentDetail, sourceDetail, value)
            CampaignInteraction.incrementInteractionsForCampaignId(campaignId, action)
        }

        /**
         * Slots log their slot id under the same "Campanha" label as campaigns, but the
         * interaction counter is bumped with the slot's campaign objectId, and only when the slot
         * has a campaign.
         */
        fun trackCampaignSlotAction(action: VETLogAction, slot: CampaignSlot?, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {

            slot ?: return
            val slotId = slot.slotId ?: return

            trackAction(action, "Campanha", slotId, source, sourceId, contentDetail, sourceDetail, value)

            slot.campaign?.objectId?.let { campaignId ->
                CampaignInteraction.incrementInteractionsForCampaignId(campaignId, action)
            }
        }

        fun trackNotificationAction(action: VETLogAction, notification: NotificationUser, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {

            val notificationId = notification.notificationId ?: return

            trackAction(action, "Notificação", notificationId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackUriAction(action: VETLogAction, uri:Uri, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            // The whole URI string serves as the contentId, so any query or fragment becomes part
            // of the identifier.
            val ctDetail = uri.toString()
            trackAction(action, "URL", ctDetail, source, sourceId, contentDetail, sourceDetail, value)
        }

        /**
         * This wrapper and the next three pass the caller's id through unchanged and differ only
         * in the content label, so an empty id is still tracked.
         */
        fun trackDynamicContentAction(action: VETLogAction, dynamicContentId:String, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            trackAction(action, "Artigo", dynamicContentId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackClinicalExperienceAction(action: VETLogAction, clinicalExperienceId:String, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            trackAction(action, "Experiência Clínica", clinicalExperienceId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackNewsFeedAction(action: VETLogAction, newsFeedId:String, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            trackAction(action, "Notícia", newsFeedId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackPromptQuestionAction(action: VETLogAction, questionKey:String, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            trackAction(action, "Pergunta", questionKey, source, sourceId, contentDetail, sourceDetail, value)
        }

        /**
         * Streaming and podcast events are skipped when the entity has no id.
         */
        fun trackStreamingAction(action: VETLogAction, streaming: Streaming, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            val streamingId = streaming.streamingId ?: return
            trackAction(action, "Streaming", streamingId, source, sourceId, contentDetail, sourceDetail, value)
        }

        fun trackPodcastAction(action: VETLogAction, podcast: Podcast, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {
            val podcastId = podcast.podcastId ?: return
            trackAction(action, "Podcast", podcastId, source, sourceId, contentDetail, sourceDetail, value)
        }

        /**
         * Every wrapper ends here: content is the label and contentId the entity id. Optional
         * fields are written only when getVetValue yields non-null, so a missing key means no
         * value was available.
         */
        fun trackAction(action: VETLogAction, content: String, contentId: String, source: String?, sourceId:String?, contentDetail: String? = null, sourceDetail: String? = null, value: String? = null) {

            // Events are dropped only in non-public builds where the tracker is switched off;
            // public releases always record.
            if (!VETAppControl.isPublicRelease() && !VETAppControl.shouldUseTracker()){return}

            val currentSession = VETAppControl.getCurrentSession()
            val now = Date()

            // The map holds non-null values only, which is why each optional field below is
            // guarded before insertion.
            val parameters = hashMapOf<String, Any>()
            parameters["datetime"] = BSParse.vetDateDictionaryForJSONWithDate(now)
            parameters["session"] = currentSession

            // Each user field is read through User.getInstance() on its own; with no user, none of
            // userId, countryId, stateId, cityName, latitude or longitude are added.
            User.getInstance()?.userId?.let { userId ->
                getVetValue(userId)?.let { parameters["userId"] = it }
            }

            User.getInstance()?.countryIdFromIpOrProfile?.let { cId ->
                getVetValue(cId)?.let { parameters["countryId"] = it }
            }

            User.getInstance()?.stateIdFromIpOrProfile?.let { sId ->
                getVetValue(sId)?.let { parameters["stateId"] = it }
            }

            User.getInstance()?.cityNameFromIpOrProfile?.let { cityName ->
                getVetValue(cityName)?.let { parameters["cityName"] = it }
            }

            User.getInstance()?.ipLocationLatitude?.let { lat ->
                parameters["latitude"] = lat.toDouble()
            }

            User.getInstance()?.ipLocationLongitude?.let { lon ->
                parameters["longitude"] = lon.toDouble()
            }

            parameters["device"] = "android"
            parameters["deviceOSVersion"] = VETAppControl.getDeviceOSVersion()
            parameters["deviceModel"] = VETAppControl.getDeviceModelName()
            // contentApp and app carry the same value from getAppContentType.
            parameters["contentApp"] = VETAppControl.getAppContentType()
            parameters["app"] = VETAppControl.getAppContentType()
            parameters["appVersion"] = VETAppControl.getAppVersionName()
            parameters["action"] = action.rawValue
            parameters["content"] = content
            parameters["contentId"] = contentId

            source?.let { sour ->
                val src = getVetValue(sour)?.replace("Via ", "")

                src?.let {
                    getVetValue(src)?.let {
                        parameters["source"] = it
                    }
                }
            }

            sourceId?.let { sour ->
                getVetValue(sour)?.let {
                    parameters["sourceId"] = it
                }
            }

            contentDetail?.let { ctDet ->
                getVetValue(ctDet)?.let {
                    parameters["contentDetail"] = it
                }
            }

            sourceDetail?.let { ctDet ->
                getVetValue(ctDet)?.let {
                    parameters["sourceDetail"] = it
                }
            }

            value?.let { vl ->
                getVetValue(vl)?.let {
                    parameters["value"] = it
                }
            }

            // Connectivity is sampled when the event is created and stored with it; the event is
            // queued whether online or not.
            val isOnline  = BSNetwork.isNetworkAvailable(MyApplication.instance)

            parameters["online"] = isOnline

            // Marca os eventos gerados fora da versão pública
            parameters["developmentEnvironment"] = !VETAppControl.isPublicRelease()

            if(isInternalDebugLog) {
                // In the debug line each missing optional field shows as "_" so positions stay
                // fixed. The source appears raw here, with any "Via " still present.
                val ctDetail = if(contentDetail!=null) getVetValue(contentDetail) ?: "_" else "_"
                val src = if(source!=null) getVetValue(source) ?: "_" else "_"
                val srcId = if(sourceId!=null) getVetValue(sourceId) ?: "_" else "_"
                val srcDetail = if(sourceDetail!=null) getVetValue(sourceDetail) ?: "_" else "_"
                val vl = if(value!=null) getVetValue(value) ?: "_" else "_"

                val act = action.rawValue
                val online = if (isOnline) "online" else "offline"
                val userId = User.getInstance()?.userId ?: ""

                BSLog.v(TAG, "$currentSession • $act | $content • $contentId • $ctDetail | $src • $srcId • $srcDetail | $vl | $online | UserId: $userId")
            }

            // Caso a sessão seja a mesma, não cria o log de inicio da sessão

            if(lastTrackedSession?:0 != currentSession) {
                // lastTrackedSession is set before the recursive call so the nested trackAction
                // sees a matching session and does not recurse again. That nested call reaches the
                // cache first, so the "Sessão" Started event is queued ahead of the action that
                // triggered it. With lastTrackedSession null and a current session of 0, the
                // null-as-0 comparison matches and no start event is sent.
                lastTrackedSession = currentSession
                trackAction(VETLogAction.Started, "Sessão", currentSession.toString(), null, null)
            }

            // The same instant that was encoded into datetime is passed to the cache as the event
            // time.
            VETTrackerCache.Instance.addCachedTrackerItem(parameters, VETTrackerCache.TrackerType.CloudFunction, now)
        }
    }
}
