/*
 * Sets up the app process: onCreate publishes the singleton instance, then configures Braze,
 * Parse, analytics and Zendesk in that order, resets first-launch state and counts an app run. The
 * companion gives global access to the Application and offers initializeOnLaunch, which starts
 * loading remote Parse data and restores the user session, so it needs Parse to be initialized
 * first. The class also listens on EventBus for user status changes and reloads all Parse data
 * when one arrives, and it owns a ViewModelStore that lives with the process.
 */
package com.fendario.vetfacilbrasil

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStore

import com.fendario.vetfacilbrasil.campaign.model.Campaign
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience
import com.fendario.vetfacilbrasil.common.VETZendesk
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETConstant
import com.fendario.vetfacilbrasil.contactrequest.model.ContactRequest
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosage
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContent
import com.fendario.vetfacilbrasil.events.UserEvent
import com.fendario.vetfacilbrasil.favorite.model.Favorite
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.medicalrecords.model.Clinic
import com.fendario.vetfacilbrasil.medicalrecords.model.ClinicUser
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeed
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedCategory
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedCreator
import com.fendario.vetfacilbrasil.note.model.Note
import com.fendario.vetfacilbrasil.notification.model.NotificationUser
import com.fendario.vetfacilbrasil.parse.BSParse
import com.fendario.vetfacilbrasil.podcasts.model.Podcast
import com.fendario.vetfacilbrasil.push.VETPushNotificationManager
import com.fendario.vetfacilbrasil.rating.model.RatingAverage
import com.fendario.vetfacilbrasil.rating.model.RatingByUser
import com.fendario.vetfacilbrasil.settings.VETRequestReview
import com.fendario.vetfacilbrasil.streaming.model.Streaming
import com.fendario.vetfacilbrasil.survey.model.Survey
import com.fendario.vetfacilbrasil.survey.model.SurveyInteraction
import com.fendario.vetfacilbrasil.user.User
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.parse.Parse
import com.parse.ParseConfig
import com.parse.ParseObject
import com.parse.ParseUser

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyApplication : Application() {
	companion object {
        /**
         * Set in onCreate before any setup step, so reading it earlier, for example from
         * NavHostFragmentTabItem.title, throws UninitializedPropertyAccessException, and the
         * private setter stops other code from replacing it.
         */
        lateinit var instance: MyApplication
            private set
        // Java reaches the property getter as Companion.getInstance(); this form is for Kotlin.
        @JvmName("instanceForKotlin")
        fun getInstance() = instance
        /**
         * Opens with Parse calls, so it must run only after onCreate has called initializeParse,
         * and the session restore and IP refresh come after the cloud data load has been started.
         */
        fun initializeOnLaunch() {
            ParseConfig.getInBackground()
            BSParse.loadAllDataFromParseCloud()
            VETPushNotificationManager.recreateParseInstallationIfNeeded()
            User.getInstance().loginWithLastSession()
            User.getInstance().refreshIpLocationIfNeeded()
        }
    }


    /**
     * Owned by the Application rather than an activity, so view models kept here survive activity
     * recreation and can be shared across screens, and nothing in this class clears it.
     */
    private val applicationStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code reached from setup can already call getInstance.
        instance = this
        setup()
        // Registered after setup has called Braze.configure, so the activity callbacks work with
        // the configured SDK.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

    fun getApplicationStore(): ViewModelStore {
        return applicationStore
    }

    private fun setup() {
        // Because onUserEvent is a sticky subscriber, registering delivers at once any UserEvent
        // already posted as sticky.
        EventBus.getDefault().register(this)

        this.initializeBraze()
        this.initializeParse()
        this.initializeTrackerAndAnalytics()
        this.initializeZendesk()
        VETAppControl.resetFirstLaunchControlProperties()
        VETRequestReview.Instance.incrementAppRuns()
    }

    private fun initializeBraze() {

        // Braze does not register for Firebase messaging itself, a session ends after 60 seconds
        // of inactivity, and Braze opens push deep links on its own.
        val builder = BrazeConfig.Builder()
            .setApiKey(VETConstant.brazeAppIdentifierAPIKey)
            .setCustomEndpoint("sdk.iad-06.braze.com")
            .setIsFirebaseCloudMessagingRegistrationEnabled(false)
            .setFirebaseCloudMessagingSenderIdKey("FCM_SENDER_ID_PLACEHOLDER")
            .setDefaultNotificationChannelName("Braze Push")
            .setDefaultNotificationChannelDescription("Braze related push")
            .setSessionTimeout(60)
            .setHandlePushDeepLinksAutomatically(true)

        // Other optional configuration values
        val iconResourceName = VETAppControl.getIconResourceName()
        // Both notification icons are set only when a resource name is available, and a null name
        // leaves Braze's defaults.
        if (iconResourceName != null) {
            builder.setSmallNotificationIcon(iconResourceName)
                .setLargeNotificationIcon(iconResourceName)
        }
        // Triggered in-app actions are kept at least 5 seconds apart, data is flushed every 120,
        // 60 or 10 seconds on bad, good or great networks, and location collection stays off.
        builder.setTriggerActionMinimumTimeIntervalSeconds(5)
            .setIsLocationCollectionEnabled(false)
            .setDefaultNotificationAccentColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setBadNetworkDataFlushInterval(120)
            .setGoodNetworkDataFlushInterval(60)
            .setGreatNetworkDataFlushInterval(10)
        val config: BrazeConfig = builder.build()
        Braze.configure(this, config)
    }

    private fun initializeParse() {
        // Each ParseObject subclass is registered before Parse.initialize below, so objects of
        // these classes come back as the typed subclasses.
        ParseObject.registerSubclass(Campaign::class.java)
        ParseObject.registerSubclass(Survey::class.java)
        ParseObject.registerSubclass(SurveyInteraction::class.java)
        ParseObject.registerSubclass(NotificationUser::class.java)
        ParseObject.registerSubclass(DynamicContent::class.java)
        ParseObject.registerSubclass(Streaming::class.java)
        ParseObject.registerSubclass(CustomDrugDosage::class.java)
        ParseObject.registerSubclass(Podcast::class.java)
        ParseObject.registerSubclass(NewsFeedCategory::class.java)
        ParseObject.registerSubclass(NewsFeedCreator::class.java)
        ParseObject.registerSubclass(NewsFeed::class.java)
        ParseObject.registerSubclass(Favorite::class.java)
        ParseObject.registerSubclass(Note::class.java)
        ParseObject.registerSubclass(RatingByUser::class.java)
        ParseObject.registerSubclass(RatingAverage::class.java)
        ParseObject.registerSubclass(Clinic::class.java)
        ParseObject.registerSubclass(ClinicUser::class.java)
        ParseObject.registerSubclass(ClinicalExperience::class.java)
        ParseObject.registerSubclass(ContactRequest::class.java)
        // The app id and server URL come from string resources, the local datastore allows pinning
        // objects on the device, and maxRetries(0) makes a failed request fail at once instead of
        // being retried.
        val builder = Parse.Configuration.Builder(this)
            .applicationId(getString(R.string.parse_app_id))
            .server(getString(R.string.parse_server_url))
            .enableLocalDataStore()
            .maxRetries(0)
        Parse.initialize(builder.build())

        // Both calls come after initialize: the automatic user gives an anonymous current user
        // before any login, and the revocable session upgrade runs in the background.
        ParseUser.enableAutomaticUser()
        ParseUser.enableRevocableSessionInBackground()
    }

    private fun initializeTrackerAndAnalytics() {
        VETAnalytics.startAnalyticsWithContext(this)
        // The flag for reporting uncaught exceptions is read from a boolean resource, so it can
        // change per resource set without code changes.
        VETAnalytics.setTrackUncaughtExceptions(resources.getBoolean(R.bool.ga_reportUncaughtExceptions))
        VETAnalytics.setAllowIDFACollection(true)
        if (!VETAppControl.isPublicRelease()) {
            VETAnalytics.setInternalDebugLog(true)
            VETTracker.isDryRun = true
            VETTracker.isInternalDebugLog = true
        }
    }

    private fun initializeZendesk() {
        VETZendesk.initialize(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUserEvent(event: UserEvent) {
        // Only the status VETUserDidChangeStatusNotification, matched ignoring case, forces a full
        // reload from Parse Cloud, and every other status is ignored.
        if (event.status.equals("VETUserDidChangeStatusNotification", ignoreCase = true)) {
            BSParse.forceLoadAllDataFromParseCloud(true)
        }
    }
}
