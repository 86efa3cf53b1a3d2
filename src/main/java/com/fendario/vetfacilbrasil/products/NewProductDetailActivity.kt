/*
 * Shows the detail screen for one product, which is either a drug or a food, identified by the id
 * passed in the launching intent. ProductViewModel loads the product. Each non-null drug it emits
 * creates a VETLoader, rebuilds the tabs, re-registers the share receiver, reads the favorite
 * state and sets up ratings, and the loader is then handed to the other view models. The TabLayout
 * shows all five tabs, with disabled ones greyed out, but the ViewPager2 adapter holds only the
 * enabled ones, so two callbacks translate positions in each direction. The toolbar and its bottom
 * sheet share the calculator, favorites, notes and share actions, and onDestroy unregisters the
 * share receiver and the page callback.
 */
package com.fendario.vetfacilbrasil.products

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.calculator.MathCalculatorActivity
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentData
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityNewProductDetailBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.document.DocumentListFragment
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.products.adapters.ProductsViewPagerAdapter
import com.fendario.vetfacilbrasil.products.adapters.ProductsViewPagerItem
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivityContract
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivityResult
import com.fendario.vetfacilbrasil.products.fragments.ProductDetailClinicExperiencesFragment
import com.fendario.vetfacilbrasil.products.fragments.ProductDetailNewReviewFragment
import com.fendario.vetfacilbrasil.products.ui.ToolbarProduct
import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceListViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductFeatureCardViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductRatingViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductViewModel
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.fendario.vetfacilbrasil.settings.VETRequestReview
import com.fendario.vetfacilbrasil.user.User
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

/**
 * Hosts the tabbed product detail and is opened through createIntent, because the product id extra
 * key is private.
 */
class NewProductDetailActivity : DefaultActivity() {
    private lateinit var binding: ActivityNewProductDetailBinding

    /**
     * Rebuilt for every drug emission before the tabs are built, so that the clinical-experience
     * and more-info fragments and the view models all receive the loader of the current drug.
     */
    private var vetLoader: VETLoader? = null

    private val clinicalExperienceListViewModel: ClinicalExperienceListViewModel by viewModels()
    private val viewModelRate: ProductRatingViewModel by viewModels()
    private val viewModelProductFeatureCardViewModel: ProductFeatureCardViewModel by viewModels()
    private val viewModelProductContactRequestViewModel: ProductContactRequestViewModel by viewModels()
    private val viewModelProduct: ProductViewModel by viewModels()

    /**
     * The two public constants are the local broadcast action and its extra key that carry the
     * share target chosen in the system chooser.
     */
    companion object {
        const val NOTIFICATION_DID_SHARE_PRODUCT =
            "VETProductDetailActivityDidShareProduct"
        const val NOTIFICATION_DID_SHARE_PRODUCT_COMPONENT_NAME =
            "VETProductDetailActivityDidShareProductComponentName"

        private const val ARG_ITEM_ID =
            "ARG_ITEM_ID"

        // This is the only way to set ARG_ITEM_ID, and onCreate treats an id of 0 as absent.
        fun createIntent(context: Context, id: Int): Intent {
            val intent = Intent(context, NewProductDetailActivity::class.java)
            intent.putExtra(ARG_ITEM_ID, id)
            return intent
        }
    }

    /**
     * Stays 0 when the intent carries no id, and in that case nothing is loaded.
     */
    private var itemId = 0
    /**
     * A local mirror of FavoriteList for this item, read in setupFavoriteControl and flipped only
     * by setFavorite; the toggle handlers pass its negation.
     */
    private var isFavorite = false

    // tabs
    private var adapter: ProductsViewPagerAdapter? = null
    /**
     * Holds every tab in display order, disabled ones included, whereas the adapter holds only the
     * enabled ones; tab indices and pager indices therefore differ whenever a tab is disabled.
     */
    private var tabs: MutableList<ProductsViewPagerItem> = ArrayList()
    /**
     * The drug the current tabs were built from, compared by setupTabLayoutAndViewpager to skip an
     * identical rebuild.
     */
    private var tabsDrug: CDDrug? = null

    // Modal que ao clicar no botao mais da toolbar sera aberto
    private var modal = ProductDetailToolbarBSDFragment.newInstance()
    /**
     * Bottom sheet offered instead of registering a clinical experience when the user is not
     * logged in or is not a vet; its listener is set in setupTabLayoutAndViewpager.
     */
    private var modalLogin = ClinicalExperiencesLoginBSDFragment.newInstance()

    /**
     * lateinit because it is assigned only in setupShare, after a drug has loaded; every access is
     * therefore guarded with isInitialized.
     */
    private lateinit var productShareReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // tracker
        readArgsTrackerParameters()
        // Falls back to the product home context when the launching intent supplied no tracker
        // content, so the share and rating events always carry a source.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Home
        }

        // Esconder o botão de Experiencia Clinica
        binding.newClinicalExperiences.visibility = View.GONE

        // recarrega em segundo plano, se necessário, os dados relacionados às experiências clínicas
        ClinicalExperienceRelatedContentData.Instance.reloadAllAvailableRelatedDataIfNeededInBackground()

        // Both the id and the flow collection depend on a non-zero id, so a missing extra leaves
        // the screen with no product content.
        if (intent.getIntExtra(ARG_ITEM_ID, 0) != 0) {
            itemId = intent.getIntExtra(ARG_ITEM_ID, 0)
            viewModelProduct.load(itemId)

            // Runs again for every non-null drug, and each run repeats the whole setup; null
            // emissions are ignored.
            collectLatestLifecycleFlow(this, viewModelProduct.drug) { drug ->
                drug?.let {
                    // Assigned before the tabs are built, because setupTabLayoutAndViewpager
                    // passes vetLoader to two of the fragments.
                    vetLoader = VETLoader(drug)

                    setupTabLayoutAndViewpager(drug = drug)
                    setupShare(drug = drug)
                    setupFavoriteControl()
                    setupRate(drug = drug)

                    vetLoader?.let {
                        clinicalExperienceListViewModel.setLoader(it)
                        viewModelProductContactRequestViewModel.setVetLoader(vetLoader = it)
                        viewModelProductContactRequestViewModel.load(cdDrug = drug)
                        viewModelProductFeatureCardViewModel.setup(vetLoader = it)
                        viewModelRate.setup(loader = it)
                        // The view models are set up with the loader before loadDrugInfo is
                        // called. The callback treats either a finished flag or a null error as
                        // success and pushes every average rating into the toolbar; otherwise the
                        // error is non-null and its message is logged.
                        it.loadDrugInfo { finished, error ->
                            if (finished || error == null) {
                                BSLog.v("VETLoader", "Chamada à função - sucesso!")
                                it.averageRating.value?.forEach { rate ->
                                    viewModelRate.setupToolbarRate(rate) }
                            } else {
                                BSLog.v(
                                    "VETLoader",
                                    "Chamada à função - error! " + error.exception.localizedMessage
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The rating stays hidden unless the drug's unavailable flag is exactly false, so a null drug
     * or a null flag keeps it hidden.
     */
    private fun setupRate(drug: CDDrug?) {
        binding.toolbarProducts.hideRate()

        drug?.let {
            if (drug.unavailable == false) {
                binding.toolbarProducts.showRate()

                viewModelRate.loadDrugRatingsByUser(itemId = itemId)

                // Each rating average in the latest list is fed to setupToolbarRate, which feeds
                // ratingForToolbar, and the observer below writes that to the toolbar.
                collectLatestLifecycleFlow(this, viewModelRate.listRatingAverage) { it1 ->
                    if (it1 != null) {
                        if (it1.ratingsAverage != null) {
                            it1.ratingsAverage?.forEach {
                                viewModelRate.setupToolbarRate(it)
                            }
                        }
                    }
                }

                // UI
                viewModelRate.ratingForToolbar.observe(this) {
                    binding.toolbarProducts.setRate(it.rate, it.rateTotal)
                }

                // Retorna se deve mudar a tela para a de Experiência Clínica
                viewModelRate.needToChangeTabCE.observe(this) {
                    if (it) {
                        changeTabToCE()
                    }
                }
            }
        }
    }

    /**
     * Skips the rebuild when the drug is the same and the adapter items match tabs one by one. The
     * adapter only receives enabled items, so its count can equal tabs.size only when every tab
     * was enabled.
     */
    private fun setupTabLayoutAndViewpager(drug: CDDrug?) {
        // checando se a configuracao esta igual
        if (tabs.isNotEmpty() &&
            drug == tabsDrug &&
            adapter != null &&
            adapter!!.itemCount == tabs.size
        ) {
            var isEqual = true
            for (index in tabs.indices) { // loop com a comparacao tipos/order
                if (tabs[index] != adapter!!.getItem(index)) {
                    isEqual = false
                    break
                }
            }
            if (isEqual) {
                return
            }
        }
        tabsDrug = drug
        adapter = ProductsViewPagerAdapter(this)
        tabs.clear()

        // The first tab always uses the title "Bulário", but the fragment it holds depends on
        // isFood, which treats a null drug as a non-food product.
        if (isFood(drug)) {
            tabs.add(
                ProductsViewPagerItem(
                    "Bulário",
                    ProductFoodDetailFragment.newInstance(itemId),
                    true
                )
            )
        } else {
            tabs.add(
                ProductsViewPagerItem(
                    "Bulário",
                    ProductDrugDetailFragment.newInstance(itemId),
                    true
                )
            )
        }

        // A null drug counts as unavailable, which disables "Avaliações" the same way setupRate
        // hides the toolbar rating.
        val unavailable = drug?.unavailable ?: true

        tabs.add(
            ProductsViewPagerItem(
                "Avaliações",
                ProductDetailNewReviewFragment.newInstance(itemId),
                !unavailable
            )
        )

        tabs.add(
            ProductsViewPagerItem(
                "Experiências Clínicas",
                ProductDetailClinicExperiencesFragment.newInstance(itemId, vetLoader),
                true
            )
        )

        // The "Estudos" and "Mais informações" tabs are enabled only when their fragments report
        // data for this drug, so either can be disabled while still being listed.
        tabs.add(
            ProductsViewPagerItem(
                "Estudos",
                DocumentListFragment.newInstance(itemId, 0),
                DocumentListFragment.hasDataToBeDisplayed(drug, null)
            )
        )

        tabs.add(
            ProductsViewPagerItem(
                "Mais informações",
                ProductDetailMoreInfoFragment.newInstance(itemId, vetLoader),
                ProductDetailMoreInfoFragment.hasDataToBeDisplayed(this,drug)
            )
        )

        // Only enabled items enter the adapter. With all five tabs enabled the pager has pages 0
        // to 4; with "Avaliações" disabled it has four pages, and "Experiências Clínicas" becomes
        // page 1.
        adapter?.resetFragments()
        for (cp in tabs) {
            if (cp.enabled) {
                adapter?.addFragment(cp)
            }
        }

        binding.pager.adapter = adapter

        // toolbar
        binding.toolbarProducts.setName(
            name = drug?.itemName ?: "",
            companyName = drug?.drugCompany?.drugCompanyName ?: "",
            hasIcon = drug?.drugCompany?.showroomAvailable
        )

        // TabLayout
        binding.toolbarProducts.tabLayout.removeAllTabs()

        // tabLayout
        val tabLayout = binding.toolbarProducts.tabLayout

        // Every tab, enabled or not, gets a TabLayout entry, so TabLayout indices always equal
        // tabs indices. Disabled entries are made non-clickable and their label is dimmed.
        for (i in tabs.indices) {
            val tab: TabLayout.Tab = tabLayout.newTab().setText(tabs[i].title)
            tabLayout.addTab(tab)

            if (!tabs[i].enabled) {
                tab.view.isClickable = false
                val tabTextView = tab.view.getChildAt(1) as TextView
                tabTextView.setTextColor(Color.parseColor("#80444444"))
            }

            // The listener is added inside the loop, so it is added once per tab.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The page callback is removed while currentItem is set and re-added
                    // afterwards, so this programmatic page change does not also move the tab
                    // indicator.
                    binding.pager.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)

                    if (tab?.view != null) {
                        tab.view.isClickable

                        // Descobre o real position para o tab clicado
                        val tabPosition = run {
                            var position = tab.position
                            for (p in 0 until tab.position) {
                                if (p < tabs.size - 1) {
                                    val cp = tabs[p]
                                    if (!cp.enabled) { // skip this index
                                        position--
                                    }
                                }
                            }
                            position
                        }
                        binding.pager.currentItem = tabPosition

                        // The check uses the raw TabLayout index, where 2 is always "Experiências
                        // Clínicas", so the register button appears only on that tab.
                        if (tab.position == 2) {
                            binding.newClinicalExperiences.visibility = View.VISIBLE
                        } else {
                            binding.newClinicalExperiences.visibility = View.GONE
                        }

                    }
                    binding.pager.registerOnPageChangeCallback(viewPager2PageChangeCallback)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        // Every handler below captures the drug passed to this build, so after a rebuild they act
        // on the newest drug.
        binding.toolbarProducts.toolbarProductListener = (object : ToolbarProduct.OnToolbarProductListener {
            override fun onClickBack() {
                finish()
            }

            override fun onClickCalculator() {
                openCalculator()
            }

            // A logged-in user toggles the favorite through isFavorite. Otherwise the login dialog
            // opens and the icon is forced back to not-favorite, undoing the toolbar's own
            // selection.
            override fun onClickFavorites(isSelected: Boolean) {
                if (User.getInstance().isUserLoggedIn) {
                    setIconFavorite(!isFavorite)
                    setFavorite(drug, !isFavorite)
                } else {
                    showLoginFavorites()
                    setIconFavorite(false)
                }
            }

            override fun onClickNotes() {
                openNotes()
            }

            override fun onClickShare() {
                shareProduct(drug)
            }

            override fun onClickMore() {
                // isAdded keeps a second tap from showing the sheet while it is already on screen.
                if (modal.isAdded) return
                modal.showNow(supportFragmentManager, "ProductDetailToolbarBSDFragment")
            }

            override fun onClickRate() {
                drug?.let {
                    VETTracker.trackItemAction(
                        action = VETLogAction.Tapped,
                        item = drug,
                        source = contentForTracker.rawValue,
                        sourceId = drug.itemId.toString(),
                        contentDetail = "Nota da Avaliação",
                        sourceDetail = contentDetailForTracker.rawValue,
                        value = null
                    )
                }

                // Tracking is skipped when the drug is null, but the switch to the ratings tab
                // always happens.
                changeTabToRate()
            }
        })

        // Mirrors the toolbar actions inside the bottom sheet. After a favorite toggle the sheet
        // is dismissed, but after a redirect to login it stays open.
        modal.listener = (object : ProductDetailToolbarBSDFragment.OnToolbarBSDProductListener {
            override fun onClickCalculator() {
                openCalculator()
            }

            override fun onClickFavorites() {
                if (User.getInstance().isUserLoggedIn) {
                    setIconFavorite(!isFavorite)
                    setFavorite(drug, !isFavorite)
                    modal.dismiss()
                } else {
                    showLoginFavorites()
                }
            }

            override fun onClickNotes() {
                openNotes()
            }

            override fun onClickShare() {
                shareProduct(drug)
            }
        })

        // Each path opens ProfileActivity for the matching screen (sign-up, login or editing
        // complementary data) and closes the sheet.
        modalLogin.listener = (object : ClinicalExperiencesLoginBSDFragment.OnClinicalExperiencesLoginListener {
            override fun onCreateAccount() {
                val intent = ProfileActivity.createIntent(
                    baseContext,
                    "Cadastrar",
                    ProfileViewType.SignUp,
                    ProfileTabViewType.None
                )
                startActivityForResult(intent, 0)

                modalLogin.dismiss()
            }

            override fun onLogin() {
                val intent = ProfileActivity.createIntent(
                    baseContext,
                    "Login",
                    ProfileViewType.Login,
                    ProfileTabViewType.None
                )
                startActivityForResult(intent, 0)

                modalLogin.dismiss()
            }

            override fun onUpdateAccount() {
                val intent = ProfileActivity.createIntent(
                    baseContext,
                    "Meus Dados",
                    ProfileViewType.Edit,
                    ProfileTabViewType.EditComplementary
                )
                startActivityForResult(intent, 0)

                modalLogin.dismiss()
            }

        })


        // Captura qual página está sendo visualizada
        binding.pager.registerOnPageChangeCallback(viewPager2PageChangeCallback)

        // Only a logged-in user whose occupationId is "VET", compared without case, can start
        // registering a clinical experience. Anyone else gets the login sheet unless it is already
        // showing, and a null drug does nothing.
        binding.newClinicalExperiences.setOnClickListener {
            drug?.let {
                if (User.getInstance().isUserLoggedIn &&
                    User.getInstance().occupationId.equals("VET", ignoreCase = true)
                ) {
                    VETTracker.trackClinicalExperienceAction(
                        action = VETLogAction.Started,
                        clinicalExperienceId = "",
                        source = null,
                        sourceId = null,
                        contentDetail = null,
                        sourceDetail = null,
                        value = null
                    )
                    // The register screen receives the drug id as a string and its name, and a
                    // positive result reloads the list through refreshCE.
                    refreshCE.launch(
                        ClinicalExperiencesRegisterActivityResult(
                            drug.itemId.toString(), drug.itemName
                        )
                    )
                } else if (!modalLogin.isAdded) {
                    modalLogin.showNow(supportFragmentManager, "modalLogin")
                }
            }
        }
    }

    // acaoes
    private fun changeTabToRate() {
        // Index 1 is "Avaliações" in TabLayout order, and selecting it runs the same position
        // mapping as a tap.
        binding.toolbarProducts.tabLayout.getTabAt(1)?.select()
    }

    /**
     * Public, and selects TabLayout index 2, which is "Experiências Clínicas".
     */
    fun changeTabToCE() {
        binding.toolbarProducts.tabLayout.getTabAt(2)?.select()
    }

    private fun openCalculator() {
        val intent = Intent(this, MathCalculatorActivity::class.java)
        startActivity(intent)
    }

    /**
     * Notes require login. Otherwise the login dialog opens with tracking texts describing the
     * note context.
     */
    private fun openNotes() {
        if (User.getInstance().isUserLoggedIn) {
            val intent = NewProductNotesActivity.createIntent(this, itemId)
            startActivity(intent)
        } else {
            DialogLogin.getInstance().open(
                this,
                "Para escrever uma anotação você deve estar logado.",
                "Medicamento",
                "Clicou na mensagem de login para salvar Anotação"
            )
        }
    }

    private fun showLoginFavorites() {
        DialogLogin.getInstance().open(
            this,
            "Para favoritar um produto você deve estar logado.",
            "Medicamento",
            "Clicou na mensagem de login para salvar produto"
        )
    }

    /**
     * binding exists here because onCreate always inflates it, so the callback can be removed
     * without a check.
     */
    override fun onDestroy() {
        super.onDestroy()
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // o receiver so existe depois que o produto foi carregado
        if (::productShareReceiver.isInitialized) {
            localBroadcastManager.unregisterReceiver(productShareReceiver)
        }

        // Prompt para o review na AppStore
        VETRequestReview.Instance.promptForStoreReviewIfPossible(this)

        // remocao do callback
        binding.pager.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    /**
     * Built once when the activity is constructed and registered with the pager in
     * setupTabLayoutAndViewpager. It receives a pager position and moves the TabLayout indicator
     * to the matching tab index.
     */
    private val viewPager2PageChangeCallback = ViewPager2PageChangeCallback { position ->
        var pos: Int = position
        // A negative position is passed through unchanged.
        if (pos >= 0) {
            // This reverses the mapping in the tab listener. It adds one for each disabled tab up
            // to the mapped index, which grows as the loop runs. With "Avaliações"
            // disabled, page 1 gives tabs[1] disabled, so tab 2 is highlighted.
            var i = 0
            while (i <= pos) {
                val cp = tabs[i]
                if (!cp.enabled) { // index disabled, skip
                    pos += 1
                }
                i++
            }
        }
        binding.toolbarProducts.tabLayout.setScrollPosition(pos, 0f, true)
    }

    /**
     * The icon is set only when the item is already a favorite, so a non-favorite keeps the
     * toolbar's current state.
     */
    private fun setupFavoriteControl() {
        isFavorite = FavoriteList.Instance.isDrugFavorite(itemId)

        if (isFavorite) {
            setIconFavorite(isFavorite)
        }
    }

    /**
     * Despite its name it also shows the removal message. The bottom gesture inset is ignored so
     * that the snackbar sits at the bottom of the coordinator layout.
     */
    private fun showMsgSuccess(message: String) {
        val snackbar = Snackbar.make(
            binding.coordinatorLayout,
            message,
            Snackbar.LENGTH_LONG
        )

        snackbar.setGestureInsetBottomIgnored(true)
        snackbar.show()
    }

    /**
     * The toolbar and the bottom sheet receive the same negated flag, which keeps the two favorite
     * icons in step.
     */
    private fun setIconFavorite(value: Boolean) {
        //Toolbar
        binding.toolbarProducts.setFavorites(!value)

        // Modal Bottom
        modal.setFavorites(!value)
    }

    /**
     * Declared as a field so that it is registered during construction, because the Activity
     * Result API requires registration before the activity is started. A true result reloads the
     * clinical experiences.
     */
    private val refreshCE = registerForActivityResult(ClinicalExperiencesRegisterActivityContract()) {
        if (it) {
            clinicalExperienceListViewModel.loadDrugClinicalExperiences()
        }
    }

    /**
     * Any receiver left from an earlier drug emission is unregistered first, so only one is active
     * and it logs against the newest drug.
     */
    private fun setupShare(drug: CDDrug?) {
        if (::productShareReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(productShareReceiver)
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(NOTIFICATION_DID_SHARE_PRODUCT)
        // Listens on LocalBroadcastManager for NOTIFICATION_DID_SHARE_PRODUCT, compared without
        // case. It logs only when the extras contain a non-null component name.
        productShareReceiver = object : ProductShareReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != null && intent.action?.equals(
                                NOTIFICATION_DID_SHARE_PRODUCT, ignoreCase = true
                        ) == true && intent.extras != null
                ) {
                    val componentName =
                            intent.extras!!.getString(NOTIFICATION_DID_SHARE_PRODUCT_COMPONENT_NAME)
                    if (componentName != null) {
                        logDidShareProduct(drug, componentName)
                    }
                }
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(productShareReceiver, intentFilter)
    }

    /**
     * Null-safe, so a null drug or a null isFood flag counts as not food.
     */
    private fun isFood(drug: CDDrug?): Boolean {
        return drug?.isFood ?: false
    }

    // metodo compartilhar
    private fun shareProduct(drug: CDDrug?) {
        // Returns without tracking or opening the chooser when the drug, its name or its sharing
        // URL is null, so WillShare is logged only for shares that actually open.
        if (drug == null || drug.itemName == null || drug.htmlUrlForItemSharing == null) {
            return
        }

        VETTracker.trackItemAction(
            action = VETLogAction.WillShare,
                item = drug,
                source = contentForTracker.rawValue,
                sourceId = drug.itemId.toString(),
                contentDetail = null,
                sourceDetail = contentDetailForTracker.rawValue,
                value = null)

        // Plain-text share: the subject is the item name and the body is the sharing URL as text.
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, drug.itemName)
        sendIntent.putExtra(Intent.EXTRA_TEXT, drug.htmlUrlForItemSharing.toString())
        sendIntent.type = "text/plain"

        // The chooser reports the chosen target through this IntentSender to ProductShareReceiver.
        // Request code 987 with FLAG_UPDATE_CURRENT makes repeated shares reuse one PendingIntent.
        // It is mutable so the chooser can fill in the chosen component.
        val intent = Intent(MyApplication.getInstance(), ProductShareReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
                MyApplication.getInstance(),
                987,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        // The three-argument createChooser attaches the IntentSender, so the chosen target is
        // reported back after the user picks one.
        val shareIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)
        startActivity(shareIntent)
    }

    /**
     * Logs Shared with the chosen component name as the event value, using the same source fields
     * as WillShare. A null drug logs nothing.
     */
    private fun logDidShareProduct(drug: CDDrug?, componentName: String) {
        if (drug != null) {
            VETTracker.trackItemAction(
                VETLogAction.Shared,
                drug,
                contentForTracker.rawValue,
                drug.itemId.toString(),
                null,
                contentDetailForTracker.rawValue,
                componentName
            )
        }
    }

    // metodo favoritos
    fun setFavorite(drug: CDDrug?, value: Boolean) {
        // Updates the local flag, the shared FavoriteList and the snackbar together, then logs an
        // analytics event. The caller updates the icon separately through setIconFavorite.
        when (value) {
            true -> {
                isFavorite = true
                FavoriteList.Instance.addFavoriteDrug(itemId, null)
                showMsgSuccess(drug?.itemName + " adicionado aos favoritos.")

                VETAnalytics.logEvent(VETLogCategory.Social, "Adicionou a favorito")
            }
            false -> {
                isFavorite = false
                FavoriteList.Instance.removeFavoriteDrug(itemId, null)
                showMsgSuccess(drug?.itemName + " removido de favorito.")

                VETAnalytics.logEvent(VETLogCategory.Social, "Removeu de favorito")
            }
        }
    }
}
