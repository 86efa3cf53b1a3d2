/*
 * Hosts the universal search screen as Compose inside a fragment. Tracker fields are read on
 * create with search as the fallback, and the activity-scoped view model is refreshed on each view
 * creation. One focus requester links the content to an effect that requests focus again when the
 * window info changes.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class UniversalSearchFragmentCompose:
    DefaultFragment() {

    /**
     * Activity-scoped, so the tabs reach this same instance through the fragment reference they
     * hold.
     */
    internal val universalSearchViewModel by activityViewModels<UniversalSearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()

        // Runs after the arguments are read, so these defaults apply only when nothing was
        // supplied.
        if (contentForTracker==VETLogContent.Empty) {
            contentForTracker = VETLogContent.Search
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{

        // Runs every time the view is rebuilt, such as on return from the back stack, not only on
        // first creation.
        universalSearchViewModel.refresh()


        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's, which
            // can outlive its view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {

                val currentWindowInfo = LocalWindowInfo.current
                // Remembered so the content and the focus effect share one instance across
                // recompositions.
                val focusRequester = remember { FocusRequester() }
                val controller = LocalSoftwareKeyboardController.current

                VETTheme {
                    UniversalSearchContent(
                        focusRequester = focusRequester,
                        compose = this@UniversalSearchFragmentCompose
                    )
                }

                LaunchedEffect(currentWindowInfo){
                    requestFocusOnChange(
                        currentWindowInfo = currentWindowInfo,
                        focusRequester = focusRequester
                    )
                }
            }
        }
    }

}
