/*
 * Shows the clinical experiences screen for one drug. It reads an item id and a wrapped VETLoader
 * from the launching intent, titles the toolbar with the drug loaded by that id, and puts
 * ProductDetailClinicExperiencesFragment into view_root. The same loader is passed to the
 * activity's list view model and to the fragment. The new-experience button starts the register
 * flow for logged-in users whose occupation is VET, and shows a login bottom sheet to everyone
 * else. A true result from the register flow reloads the view model's list.
 */
package com.fendario.vetfacilbrasil.products.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.databinding.ActivityClinicExperiencesBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.products.ClinicalExperiencesLoginBSDFragment
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivityContract
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivityResult
import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceListViewModel
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.fendario.vetfacilbrasil.user.User

class ClinicExperiencesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityClinicExperiencesBinding
    /**
     * Created once per activity instance and reused on every tap. The isAdded check keeps it from
     * being shown twice.
     */
    private var modalLogin = ClinicalExperiencesLoginBSDFragment.newInstance()
    var itemId: Int = 0
    private val clinicalExperienceListViewModel : ClinicalExperienceListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityClinicExperiencesBinding.inflate(layoutInflater)
        setSupportActionBar(binding.mainToolbar)
        val view = binding.root
        setContentView(view)

        val extras = intent.extras
        if (extras != null) {
            // getInt returns 0 when the key is absent, so a missing id is treated the same as an
            // id of 0.
            itemId = extras.getInt("ARG_ITEM_ID")
        }
        // With an id of 0 the screen keeps only the inflated layout and toolbar, with no title, up
        // button, click handler or fragment.
        if(itemId != 0) {
            val item = CDDrug.loadWithId(itemId)

            // The type check also fails for null, so the cast below cannot throw. A screen with no
            // loader leaves the view model without one.
            if ((extras?.getWrappedObject("ARG_VET_LOADER")) is VETLoader) {
                clinicalExperienceListViewModel.setLoader(extras.getWrappedObject("ARG_VET_LOADER") as VETLoader)
            }

            supportActionBar?.title = "Experiências clínicas " + item?.itemName
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)

            binding.newClinicalExperiences.setOnClickListener {
                // item is captured from onCreate, so the button does nothing when no drug was
                // found for the id.
                if (itemId != 0 && item != null) {
                    // The occupation match ignores case, so "vet" and "Vet" also pass.
                    if(User.getInstance().isUserLoggedIn &&
                        User.getInstance().occupationId.equals("VET", ignoreCase = true)) {
                        // Logged before the register screen opens, with an empty id because no
                        // experience exists yet.
                        VETTracker.trackClinicalExperienceAction(
                            action = VETLogAction.Started,
                            clinicalExperienceId = "",
                            source = null,
                            sourceId = null,
                            contentDetail = null,
                            sourceDetail = null,
                            value = null,
                        )
                        // refreshCE is registered as a property initializer, which runs at
                        // construction, before the activity is started, as the Activity Result API
                        // requires.
                        refreshCE.launch(ClinicalExperiencesRegisterActivityResult(item.itemId.toString(), item.itemName))
                    } else if (!modalLogin.isAdded) {
                        modalLogin.showNow(supportFragmentManager, "modalLogin")
                    }
                }
            }

            // LISTENER LOGIN MODAL
            modalLogin.listener = object : ClinicalExperiencesLoginBSDFragment.OnClinicalExperiencesLoginListener {
                // Each sheet option opens ProfileActivity in a different mode with request code 0,
                // then dismisses the sheet.
                override fun onLogin() {
                    val intent = ProfileActivity.createIntent(
                        baseContext, "Login", ProfileViewType.Login, ProfileTabViewType.None
                    )
                    startActivityForResult(intent, 0)
                    modalLogin.dismiss()
                }
                override fun onCreateAccount() {
                    val intent = ProfileActivity.createIntent(
                        baseContext, "Cadastrar", ProfileViewType.SignUp, ProfileTabViewType.None
                    )
                    startActivityForResult(intent, 0)
                    modalLogin.dismiss()
                }
                override fun onUpdateAccount() {
                    val intent = ProfileActivity.createIntent(
                        baseContext, "Meus Dados", ProfileViewType.Edit, ProfileTabViewType.EditComplementary
                    )
                    startActivityForResult(intent, 0)
                    modalLogin.dismiss()
                }
            }

            // The fragment is added only when a loader was passed; replace swaps out whatever
            // view_root already holds.
            if ((extras?.getWrappedObject("ARG_VET_LOADER")) is VETLoader) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.view_root, ProductDetailClinicExperiencesFragment.newInstance(itemId, extras.getWrappedObject("ARG_VET_LOADER") as VETLoader)
                ).commit()
            }

        }
    }

    /**
     * Only a true result triggers a reload. Any other result leaves the list as it is.
     */
    private val refreshCE = registerForActivityResult(ClinicalExperiencesRegisterActivityContract()) { result ->
        if (result) {
            clinicalExperienceListViewModel.loadDrugClinicalExperiences()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow closes this screen instead of navigating to a parent
                // activity. Other menu items go to the superclass.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        @JvmStatic
        fun createIntent(context: Context?, itemId: Int, vetLoader: VETLoader?): Intent {
            val intent = Intent(context, ClinicExperiencesActivity::class.java)
            intent.putExtra("ARG_ITEM_ID", itemId)
            // onCreate reads this extra back. Passing a null loader gives a screen with a toolbar
            // but no fragment.
            intent.putWrappedObject("ARG_VET_LOADER", vetLoader)
            return intent
        }
    }
}
