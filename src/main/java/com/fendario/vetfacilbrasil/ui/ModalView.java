/*
 * Bottom-sheet style overlay: a dimming background view and a content container that fade and
 * slide in on open and out on close. The view starts GONE. open shows it at once, while close
 * keeps it visible and reported as open until the slide-out animation ends. Content is supplied by
 * adding a fragment into the container.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fendario.vetfacilbrasil.R;

public class ModalView extends FrameLayout {
    private View backgroundBlack;
    private View container;
    /**
     * True from open until the close animation ends, not just while the view is visible.
     */
    private Boolean _isOpen = false;
    Animation animationBackground;
    Animation animationContainer;

    public ModalView(@NonNull Context context) {
        super(context);
        createView(context);
    }

    public ModalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView(context);
    }

    public void createView(Context context) {
        View view = inflate(getContext(), R.layout.modal_container, this);
        backgroundBlack = view.findViewById(R.id.background_black);
        container = view.findViewById(R.id.container);
        setVisibility(GONE);
    }

    public void open() {
        _isOpen = true;
        setVisibility(VISIBLE);
        if (animationBackground != null) {
            animationBackground.cancel();
        }
        if (animationContainer != null) {
            // The listener is cleared before cancelling because cancel fires onAnimationEnd;
            // otherwise an interrupted close would set the view GONE and mark it closed right
            // after this reopen.
            animationContainer.setAnimationListener(null);
            animationContainer.cancel();
        }
        backgroundBlack.setAnimation(null);
        container.setAnimation(null);
        animationBackground = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in_50);
        backgroundBlack.startAnimation(animationBackground);
        animationContainer = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        container.startAnimation(animationContainer);
    }

    public void close() {
        if (animationBackground != null) {
            animationBackground.cancel();
        }
        if (animationContainer != null) {
            animationContainer.cancel();
        }
        backgroundBlack.setAnimation(null);
        container.setAnimation(null);
        animationBackground = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out_50);
        backgroundBlack.startAnimation(animationBackground);
        animationContainer = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        container.startAnimation(animationContainer);
        // Hiding waits for the slide-out to finish so the exit animation is seen; a reopen before
        // then removes this listener (see open).
        animationContainer.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _isOpen = false;
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public Boolean isOpen() {
        return _isOpen;
    }

    public void addFragment(Fragment fragment) {
        // The view's context must be a FragmentActivity, otherwise the cast throws. Each call adds
        // another fragment under the same tag to the container, whose id must be set in the
        // layout.
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(container.getId(), fragment, "fragment_modal");
            ft.commit();
        }
    }
}
