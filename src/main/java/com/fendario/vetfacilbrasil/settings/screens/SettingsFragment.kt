/*
 * Builds the settings screen as one RecyclerView list whose rows depend on whether the user is
 * logged in, and routes row taps to profile, favorites, help, web pages and the about screen.
 * setupListItems rebuilds listItems from scratch, and the single ListDelegationAdapter created in
 * onViewCreated is handed that same list, so after a rebuild only notifyDataSetChanged is needed.
 * Sticky UserEvent posts and finished logouts both trigger a rebuild. Pull-to-refresh starts an
 * online database update, and the spinner stops when a MessageEvent carrying UPDATE_DATABASE_EVENT
 * arrives, or at once when offline.
 */
package com.fendario.vetfacilbrasil.settings.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.VETZendesk
import com.fendario.vetfacilbrasil.common.VetSmartCustomTab
import com.fendario.vetfacilbrasil.database.VETDatabaseOnlineUpdate
import com.fendario.vetfacilbrasil.databinding.SettingsFragmentBinding
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.events.UserEvent
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.products.favorites.FavoriteListActivity
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.fendario.vetfacilbrasil.settings.adapters.SettingsListCell
import com.fendario.vetfacilbrasil.settings.adapters.settingsListCellAdapter
import com.fendario.vetfacilbrasil.settings.adapters.SettingsListSection
import com.fendario.vetfacilbrasil.settings.adapters.settingsListSectionAdapter
import com.fendario.vetfacilbrasil.settings.adapters.SettingsLoginListCell
import com.fendario.vetfacilbrasil.settings.adapters.settingsLoginListCellAdapter
import com.fendario.vetfacilbrasil.settings.adapters.SettingsLogoutListCell
import com.fendario.vetfacilbrasil.settings.adapters.settingsLogoutListCellAdapter
import com.fendario.vetfacilbrasil.settings.adapters.SettingsProfileListCell
import com.fendario.vetfacilbrasil.settings.adapters.settingsProfileListCellAdapter
import com.fendario.vetfacilbrasil.user.User
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.MalformedURLException
import java.net.URL

class SettingsFragment : DefaultFragment() {

    private var _binding: SettingsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var recyclerView: RecyclerView? = null
    private var swipeContainer: SwipeRefreshLayout? = null

    /**
     * Holds mixed row models (profile, login, section, cell, logout); the adapter chooses a
     * delegate by each element's type, so insertion order is display order.
     */
    private val listItems = ArrayList<Any>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()

        // As in AboutActivity, tracker values from the arguments win and Settings is only the
        // fallback.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Settings
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = binding.recyclerView
        swipeContainer = binding.swipeRefresh

        setupListItems()

        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager

        // Each delegate renders one row model type; only plain SettingsListCell rows get a click
        // handler here, which forwards the row's Item to openDestination, while login and logout
        // rows carry their own callbacks set in setupListItems.
        val adapter = ListDelegationAdapter(
            settingsLoginListCellAdapter(),
            settingsListSectionAdapter(),
            settingsListCellAdapter { cell -> openDestination(cell.type) },
            settingsLogoutListCellAdapter(),
            settingsProfileListCellAdapter(),
        )

        adapter.setItems(listItems)

        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()

        // The refresh spinner is turned off by UPDATE_DATABASE_EVENT in onMessageEvent, or at once
        // by updateDatabase when there is no network.
        swipeContainer?.setOnRefreshListener { updateDatabase() }

        // Configure the refreshing colors
        swipeContainer?.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorPrimaryLight,
            R.color.colorPrimaryDark
        )
    }

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    public override fun onStart() {
        super.onStart()
        // The isRegistered check avoids EventBus throwing on a second register; registering here
        // also delivers any sticky UserEvent or MessageEvent posted while the screen was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        // Events posted while stopped are missed, except sticky ones, which are redelivered on the
        // next register in onStart.
        EventBus.getDefault().unregister(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.let {
                // Navigates up through the host activity's navigation graph; the return value
                // still comes from super, so this branch does not itself mark the item as handled.
                Navigation.findNavController(it, R.id.navigation_host_fragment)
                    .navigateUp()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the views are dropped with the binding;
        // recyclerView and swipeContainer stay null until the next onViewCreated, which is why the
        // rest of the class reaches them through safe calls.
        _binding = null
        recyclerView = null
        swipeContainer = null
    }

    /**
     * Every row and section header of the list; title is the visible text, while subtitle and
     * imageRes add optional details per entry.
     */
    enum class Item(val title: String) {
        SectionAccount("Sua conta"),
        SectionHighlights ("Destaques"),
        SectionMore("Mais informações e ajuda"),
        Login("Login"),
        Logout("Sair"),
        Profile("Perfil"),
        ManageAccount("Gerenciar conta"),
        NotificationPrefs ("Preferências de notificações"),
        Favorite ("Favoritos"),
        ContactUs("Ajuda"),
        TermsOfUse("Termos de uso"),
        PrivacyPolicy("Política de privacidade"),
        About("Sobre");

        /**
         * Only ManageAccount has a subtitle; every other entry returns null.
         */
        val subtitle: String?
            get() {
                return when (this) {
                    ManageAccount -> "Altere sua senha, atualize seus dados, controle acessos, exclua sua conta e muito mais"
                    else -> null
                }
            }

        /**
         * Login, Logout, Profile and the three section headers get no icon; each navigable cell
         * has its own drawable.
         */
        val imageRes: Int?
            get() {
                return when (this) {
                    Login -> null
                    Logout -> null
                    Profile -> null
                    ManageAccount -> R.drawable.settings_account
                    NotificationPrefs -> R.drawable.settings_notification
                    Favorite -> R.drawable.settings_favorite
                    ContactUs -> R.drawable.settings_contact_us
                    TermsOfUse -> R.drawable.settings_terms_of_use
                    PrivacyPolicy -> R.drawable.settings_privacy_policy
                    About -> R.drawable.settings_about
                    else -> null
                }
            }
    }

    private fun setupListItems() {

        // Cleared first so the repeated calls from events and logout replace the rows instead of
        // appending duplicates.
        listItems.clear()

        // Logged in: a profile header followed by the account and highlights sections. Logged out:
        // a single login row whose two callbacks open the profile screen in login or sign-up mode.
        if (User.getInstance().isUserLoggedIn) {
            listItems.add(SettingsProfileListCell(Item.Profile, User.getInstance().fullName, User.getInstance().email))
            listItems.add(SettingsListSection(Item.SectionAccount))
            listItems.add(SettingsListCell(Item.ManageAccount))
            listItems.add(SettingsListSection(Item.SectionHighlights))
            listItems.add(SettingsListCell(Item.NotificationPrefs))
            listItems.add(SettingsListCell(Item.Favorite))
        } else {
            val login = SettingsLoginListCell(
                Item.Login,
                {
                    openProfile("Fazer Login", ProfileViewType.Login, ProfileTabViewType.None)
                },
                {
                    openProfile("Criar Conta", ProfileViewType.SignUp, ProfileTabViewType.None)
                }
            )
            listItems.add(login)
        }

        // The help section appears in both states; the logout row, when present, is always last.
        listItems.add(SettingsListSection(Item.SectionMore))
        listItems.add(SettingsListCell(Item.ContactUs))
        listItems.add(SettingsListCell(Item.TermsOfUse))
        listItems.add(SettingsListCell(Item.PrivacyPolicy))
        listItems.add(SettingsListCell(Item.About))

        if (User.getInstance().isUserLoggedIn) {
            listItems.add(SettingsLogoutListCell(Item.Logout) { userLogout() })
        }
    }

    /**
     * Sticky and run on the main thread, so a login state posted before registration is still
     * received and the adapter is touched on the UI thread; if the view is gone only listItems is
     * rebuilt.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent?) {
        setupListItems()
        recyclerView?.let {
            it.adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other message is ignored; because the subscription is sticky, an update that
        // finished while the screen was stopped still clears the spinner on return.
        if (event.message == UPDATE_DATABASE_EVENT) {
            swipeContainer?.isRefreshing = false
        }
    }

    private fun openDestination(
        type: Item
    ) {
        // Only SettingsListCell rows reach here; section headers, login, logout and profile
        // entries fall into the empty else branch.
        when (type) {
            Item.ManageAccount -> {
               openProfile("Meus Dados", ProfileViewType.Edit, ProfileTabViewType.None)
            }
            Item.NotificationPrefs -> {
                openNotificationPreferences()
            }
            Item.Favorite -> {
                showFavorites()
            }
            Item.ContactUs -> {
                contactUs()
            }
            Item.TermsOfUse -> {
                showTermsOfUse()
            }
            Item.PrivacyPolicy -> {
                showPrivacyPolicy()
            }
            Item.About -> {
                showAbout()
            }
            else -> {}
        }
    }

    private fun openProfile(title: String, viewType: ProfileViewType, tabViewType: ProfileTabViewType) {
        // requireContext throws if the fragment is detached, unlike the other openers, which
        // return early when context is null; the intent is started with request code 10.
        startActivityForResult(ProfileActivity.createIntent(requireContext(), title, viewType, tabViewType),
            10
        )
    }

    private fun showFavorites() {

        val context = context ?: return

        // Logged-out users get a login prompt instead of the list, passing screenName and a
        // description of the tap along with the message.
        if (User.getInstance().isUserLoggedIn) {
            val intent = Intent(context, FavoriteListActivity::class.java)
            startActivity(intent)
        } else {
            DialogLogin.getInstance().open(
                activity,
                "Para visualizar a lista de favoritos você deve estar logado.",
                screenName,
                "Clicou na mensagem de login para visualizar Lista de Favoritos"
            )
        }
    }

    private fun showAbout() {
        val context = context ?: return
        val intent = AboutActivity.createIntent(context)
        startActivity(intent)
    }

    private fun showTermsOfUse() {
        val context = context ?: return
        try {
            // URL checks the address format before it is turned into a Uri; a
            // MalformedURLException is caught and ignored, so a bad address simply opens nothing.
            val uri = Uri.parse(URL("https://account.app.example/termos").toString())
            if (uri != null) {
                VetSmartCustomTab.open(context, uri, VETLogContent.TermsOfUse.rawValue)
            }
        } catch (e: MalformedURLException) {
        }
    }

    private fun showPrivacyPolicy() {
        val context = context ?: return
        try {
            val uri = Uri.parse(URL("https://account.app.example/privacidade").toString())

            if (uri != null) {
                VetSmartCustomTab.open(context, uri, VETLogContent.PrivacyPolicy.rawValue)
            }
        } catch (e: MalformedURLException) {
        }
    }

    private fun contactUs() {
        val context = context ?: return
        // Passes the current tracker content's rawValue along with the request to open the help
        // pages.
        VETZendesk.openFAQ(context, contentForTracker.rawValue)
    }

    private fun userLogout() {
        // The list is rebuilt only in the completion callback, so logged-out rows appear after
        // logoutInBackground finishes; the view may be gone by then, which the safe call on
        // recyclerView allows for.
        User.getInstance().logoutInBackground {
            setupListItems()
            recyclerView?.let {
                it.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun openNotificationPreferences() {
        // Reuses the profile edit screen, opened on its communication tab and titled with the
        // enum's title text.
        openProfile(
            Item.NotificationPrefs.title, ProfileViewType.Edit,
            ProfileTabViewType.EditCommunication
        )
    }

    private fun updateDatabase() {
        val context = context ?: return

        // Offline, the spinner stops at once and nothing is logged. Online, the tap is always
        // logged, but a new update starts only when none is running; otherwise the spinner stays
        // on until an UPDATE_DATABASE_EVENT message arrives.
        if (BSNetwork.isNetworkAvailable(context)) {
            VETAnalytics.logEvent(VETLogCategory.Settings, "Clicou em Buscar Atualizações")

            if (!VETDatabaseOnlineUpdate.getInstance().isUpdatingDatabase) {
                VETDatabaseOnlineUpdate.getInstance().updateCurrentDatabase(true)
            }
        } else {
            swipeContainer?.isRefreshing = false
        }
    }

    companion object {
        fun newInstance() = SettingsFragment()
        /**
         * Message text that onMessageEvent compares against to stop the refresh spinner.
         */
        const val UPDATE_DATABASE_EVENT = "update_database_event"
    }
}
