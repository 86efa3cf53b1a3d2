/*
 * Shows a single image loaded with Glide from a URL, with an optional title and optional padding.
 * All three values come from the arguments Bundle built by newInstance. onCreate copies them into
 * fields, and onCreateView applies them to the newly inflated binding.
 */
package com.fendario.vetfacilbrasil.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.FragmentImageProductBinding
import com.bumptech.glide.Glide

class ImageProductFragment: Fragment() {
    private var urlArg: String? = null
    private var title: String? = null
    private var hasPadding: Boolean? = null
    private var _binding: FragmentImageProductBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(TITLE_ARG)
            urlArg = it.getString(URL_ARG)
            // getBoolean returns false when the key is absent. hasPadding stays null only when
            // there are no arguments at all, and then the layout's own padding is left unchanged.
            hasPadding = it.getBoolean(HAS_PADDING_ARG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentImageProductBinding.inflate(inflater, container, false)
        // Both a null title and an empty title hide the title view, for example newInstance("",
        // url, false).
        if (title.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        }

        hasPadding?.let { padding ->
            if (padding) {
                val defaultPadding = resources.getDimensionPixelOffset(R.dimen.default_padding)
                binding.root.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
            } else {
                binding.root.setPadding(0,0,0,0)
            }
        }

        // The load is issued each time the view is created, because the binding and its ImageView
        // are new each time.
        Glide.with(requireContext())
            .load(urlArg)
            .into(binding.sliderImage)
        return binding.root
    }


    companion object {
        private const val TITLE_ARG = "TITLE_ARG"
        private const val URL_ARG = "URL_ARG"
        private const val HAS_PADDING_ARG = "HAS_PADDING_ARG"
        /**
         * Values are passed through the arguments Bundle because fragment arguments are kept when
         * the system recreates the fragment.
         */
        fun newInstance(title: String, url: String, hasPadding: Boolean) =
            ImageProductFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_ARG, title)
                    putString(URL_ARG, url)
                    putBoolean(HAS_PADDING_ARG, hasPadding)
                }
            }
    }
}
