package com.fendario.vetfacilbrasil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.ui.setupWithNavController
import com.fendario.vetfacilbrasil.activities.UserTermsAndConditionsAgreementActivity
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.community.CommunityFragment
import com.fendario.vetfacilbrasil.database.VETDatabaseOnlineUpdate
import com.fendario.vetfacilbrasil.databinding.ActivityMainBinding
import com.fendario.vetfacilbrasil.events.DatabaseOnlineUpdate
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.explore.NewExploreFragment
import com.fendario.vetfacilbrasil.medicalrecords.screens.MRCHomeFragment
import com.fendario.vetfacilbrasil.newsfeed.screens.NewsFeedListFragment
import com.fendario.vetfacilbrasil.onboard.OnBoarding
import com.fendario.vetfacilbrasil.push.VETPushDataReader
import com.fendario.vetfacilbrasil.push.VETPushNotificationManager
import com.fendario.vetfacilbrasil.service.DatabaseOnlineUpdateService
import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment
import com.fendario.vetfacilbrasil.showroom.ShowroomHomeActivity
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import org.greenrobot.eventbus.EventBus

/**
 * The launcher: shows the intro and the terms first, then the tabs of NavHostFragmentTabItem in the
 * bottom bar, and opens the push or URL it was started with.
 */
class MainActivity : DefaultActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private val viewModel: MainViewModel by viewModels()
    private var currentDestinationId = 0

    /**
     * The terms screen always finishes with RESULT_CANCELED, so the stored agreement decides. Once
     * agreed, the activity is created again and runs the start-up.
     */
    private val termsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (UserTermsAndConditionsAgreementActivity.hasAgreedToTermsAndConditions()) {
            recreate()
        } else {
            finish()
        }
    }

    /**
     * Passes the end of each online database update on to the EventBus subscribers.
     */
    private val databaseOnlineUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val extras = intent.getSerializableExtra(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_EXTRA_KEY) as? HashMap<String, String>
            EventBus.getDefault().postSticky(DatabaseOnlineUpdate(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_DID_UPDATE, extras))
            EventBus.getDefault().post(MessageEvent(SettingsFragment.UPDATE_DATABASE_EVENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // OnBoarding starts this activity again when the intro is done.
        if (!OnBoarding.hasDisplayedIntro()) {
            startActivity(Intent(this, OnBoarding::class.java))
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The content is drawn only once the start-up has run.
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (viewModel.isLoading.value) {
                    return false
                }
                binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })

        setupNavigation()

        LocalBroadcastManager.getInstance(this).registerReceiver(databaseOnlineUpdateReceiver,
            IntentFilter(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_DID_UPDATE))

        if (!UserTermsAndConditionsAgreementActivity.hasAgreedToTermsAndConditions()) {
            // After a recreation the pending result still arrives, so the screen is not opened twice.
            if (savedInstanceState == null) {
                termsResultLauncher.launch(UserTermsAndConditionsAgreementActivity.createIntent(this))
            }
            return
        }

        // Runs once per launch, not again on a configuration change.
        if (viewModel.isLoading.value) {
            MyApplication.initializeOnLaunch()
            // Registers for a result, which must happen before the activity is started.
            VETPushNotificationManager.registerForPushNotifications(this)
            viewModel.start()
        }

        openPushDataOrUrlFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!viewModel.isLoading.value) {
            openPushDataOrUrlFromIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The update itself decides how often it runs (at most once an hour).
        if (!viewModel.isLoading.value) {
            val databaseOnlineUpdate = VETDatabaseOnlineUpdate.getInstance()
            if (databaseOnlineUpdate.shouldUpdateDatabaseAutomatically()) {
                ContextCompat.startForegroundService(this, Intent(this, DatabaseOnlineUpdateService::class.java))
            } else if (!databaseOnlineUpdate.isUpdatingDatabase) {
                // The service only runs during an update, so its channel is left from an earlier one.
                DatabaseOnlineUpdateService.removePreviouslyCreatedChannelIfNeeded()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::binding.isInitialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(databaseOnlineUpdateReceiver)
        }
    }

    /**
     * One destination per tab; the menu item id is the destination id. The tree has no showroom
     * fragment, so that tab opens ShowroomHomeActivity.
     */
    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.graph = navController.createGraph(startDestination = NavHostFragmentTabItem.Explore.resourceId) {
            fragment<NewExploreFragment>(NavHostFragmentTabItem.Explore.resourceId) {
                label = NavHostFragmentTabItem.Explore.title
            }
            fragment<MRCHomeFragment>(NavHostFragmentTabItem.MedicalRecords.resourceId) {
                label = NavHostFragmentTabItem.MedicalRecords.title
            }
            fragment<CommunityFragment>(NavHostFragmentTabItem.Community.resourceId) {
                label = NavHostFragmentTabItem.Community.title
            }
            activity(NavHostFragmentTabItem.Showroom.resourceId) {
                label = NavHostFragmentTabItem.Showroom.title
                activityClass = ShowroomHomeActivity::class
            }
            fragment<SettingsFragment>(NavHostFragmentTabItem.Settings.resourceId) {
                label = NavHostFragmentTabItem.Settings.title
            }
            fragment<NewsFeedListFragment>(NavHostFragmentTabItem.News.resourceId) {
                label = NavHostFragmentTabItem.News.title
            }
        }

        // BottomNavigationView holds at most five items. Settings, also opened from the Explore
        // header, stays a destination without an item so that News has one.
        val menu = binding.bottomNavigation.menu
        for (tab in NavHostFragmentTabItem.values()) {
            if (tab != NavHostFragmentTabItem.Settings && menu.size() < binding.bottomNavigation.maxItemCount) {
                menu.add(Menu.NONE, tab.resourceId, Menu.NONE, tab.title).setIcon(tab.iconId)
            }
        }
        binding.bottomNavigation.setupWithNavController(navController)

        // NewExploreFragment restarts or stops its banners on these messages.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val exploreId = NavHostFragmentTabItem.Explore.resourceId
            if (destination.id == exploreId && currentDestinationId != exploreId) {
                EventBus.getDefault().post(MessageEvent("START_BANNER_HOME"))
            } else if (destination.id != exploreId && currentDestinationId == exploreId) {
                EventBus.getDefault().post(MessageEvent("STOP_BANNER_HOME"))
            }
            currentDestinationId = destination.id
        }
    }

    /**
     * A push payload opens its content URL and is then cleared, so it is not opened again. A
     * URL given as ACTION_VIEW data goes the same way.
     */
    private fun openPushDataOrUrlFromIntent(intent: Intent?) {
        val pushData = VETPushDataReader.pushDataFromIntent(intent)
        if (pushData != null) {
            val urlData = VETUrlData.createWithContentURL(pushData.contentURL?.let { Uri.parse(it) })
            if (urlData != null) {
                urlData.queryURL = pushData.queryURL
                urlData.title = pushData.title
                urlData.displayAsExternalContent = pushData.displayAsExternalContent ?: false
                urlData.displayModallyWithoutBars = pushData.displayModallyWithoutBars ?: false
                VETUrlManager.openUrlData(urlData, this)
            }
            VETPushDataReader.clearPushDataFromIntent(intent)
        } else if (intent?.action == Intent.ACTION_VIEW && intent.data != null) {
            VETUrlManager.openUrlData(VETUrlData.createWithContentURL(intent.data), this)
            intent.data = null
        }
    }

    fun goToCommunity() {
        binding.bottomNavigation.selectedItemId = NavHostFragmentTabItem.Community.resourceId
    }

    fun goToMedicalRecords() {
        binding.bottomNavigation.selectedItemId = NavHostFragmentTabItem.MedicalRecords.resourceId
    }

    /**
     * The bottom bar always switches tabs the same way, so animated changes nothing.
     */
    fun goToExplore(animated: Boolean) {
        binding.bottomNavigation.selectedItemId = NavHostFragmentTabItem.Explore.resourceId
    }

    fun goToShowroom(animated: Boolean) {
        binding.bottomNavigation.selectedItemId = NavHostFragmentTabItem.Showroom.resourceId
    }
}
