/*
 * Shows a one-time modal that points the user to the filter feature, then closes it with a
 * shrinking circular animation. Each constructor adds the inflated layout, wires both close
 * buttons to close(), and shows the modal only while UserPrompt still asks for the prompt. close()
 * shrinks the modal while moving a fake button toward a target point, and hides the modal when the
 * shrink ends.
 */
package com.fendario.vetfacilbrasil.refactor.productsfilter.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import com.fendario.vetfacilbrasil.databinding.LayoutModalFeatureFoodBinding
import com.fendario.vetfacilbrasil.user.UserPrompt
import kotlin.math.hypot

class ModalFeatureFood : FrameLayout {
    /**
     * The property initializer runs after the super constructor and before each constructor body,
     * so binding is ready there; with attachToParent false, each constructor has to add the root
     * itself.
     */
    private var _binding: LayoutModalFeatureFoodBinding? = LayoutModalFeatureFoodBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!


    constructor(context: Context) : super(context) {
        addView(binding.root)

        binding.btnCloseTop.setOnClickListener {
            close()
        }

        binding.btnClose.setOnClickListener {
            close()
        }

        // The flag is cleared as soon as the modal is shown, so instances created later start
        // GONE.
        if (UserPrompt.shouldPromptUserToVisitFilterFeature) {
            binding.rootViewModal.visibility = View.VISIBLE
            UserPrompt.markAsDoNotPromptAgainToVisitFilterFeature()
        } else {
            binding.rootViewModal.visibility = View.GONE
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)

        binding.btnCloseTop.setOnClickListener {
            close()
        }

        binding.btnClose.setOnClickListener {
            close()
        }

        if (UserPrompt.shouldPromptUserToVisitFilterFeature) {
            binding.rootViewModal.visibility = View.VISIBLE
            UserPrompt.markAsDoNotPromptAgainToVisitFilterFeature()
        } else {
            binding.rootViewModal.visibility = View.GONE
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)

        binding.btnCloseTop.setOnClickListener {
            close()
        }

        binding.btnClose.setOnClickListener {
            close()
        }

        if (UserPrompt.shouldPromptUserToVisitFilterFeature) {
            binding.rootViewModal.visibility = View.VISIBLE
            UserPrompt.markAsDoNotPromptAgainToVisitFilterFeature()
        } else {
            binding.rootViewModal.visibility = View.GONE
        }
    }

    fun close() {

        // Fixed dp values converted to pixels; at density 2.0 the center is (350, 330) and the
        // target point is (288, 268).
        val centerX: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175f, resources.displayMetrics).toInt()
        val centerY: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 165f, resources.displayMetrics).toInt()

        val newCenterX: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144f, resources.displayMetrics).toInt()
        val newCenterY: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 134f, resources.displayMetrics).toInt()

        // Used as the start radius, shrinking to 0; at density 2.0 it is hypot(350, 330), about
        // 481 px.
        val finalRadius = hypot(centerX.toDouble(), centerY.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(binding.rootViewModal, centerX, centerY, finalRadius, 0f)
        // The button move starts at once and lasts 225 ms, while the shrink waits 100 ms before it
        // begins.
        anim.startDelay = 100

        // x already includes the current translation, so when that is zero the button ends with
        // its left and top at the target point.
        val btnMoveX = newCenterX - binding.btnFoodFake.x
        val btnMoveY = newCenterY - binding.btnFoodFake.y

        val translationX = ObjectAnimator.ofFloat(binding.btnFoodFake, "translationX", btnMoveX)
        val translationY = ObjectAnimator.ofFloat(binding.btnFoodFake, "translationY", btnMoveY)

        translationX.duration = 225
        translationX.start()
        translationY.duration = 225
        translationY.start()

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The reveal clip is dropped when the animation ends, so the modal has to be
                // hidden here or it would show again in full.
                binding.rootViewModal.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        anim.start()

        // Marks the prompt as seen on close as well, not only when the modal is first shown.
        UserPrompt.markAsDoNotPromptAgainToVisitFilterFeature()
    }

}
