/*
 * Shows the intro login screen: it inflates the layout, fills the description from mText, and
 * wires four buttons to handlers that pass each tap to the listener given through
 * setOnIntroLoginActionListener. The host should set mText and the listener before the view is
 * built, because mText is read only once, in onCreateView. Each handler does nothing when no
 * listener is set, and the cancel handler also logs an analytics event before it forwards the tap.
 */
package com.fendario.vetfacilbrasil.intro;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;

import java.util.HashMap;

public class IntroChildLoginFragment extends Fragment {

	private static final String TAG = IntroChildLoginFragment.class.getSimpleName();
	
	/**
	 * Null until setOnIntroLoginActionListener is called, so every perform method checks it before
	 * calling it.
	 */
	OnIntroLoginActionListener mCallback;
	public void setOnIntroLoginActionListener(
			OnIntroLoginActionListener onIntroLoginActionListener) {
		mCallback = onIntroLoginActionListener;
	}

	public interface OnIntroLoginActionListener {
	    public void onIntroLoginActionFacebookLogin();
	    public void onIntroLoginActionLogin();
	    public void onIntroLoginActionSignup();
	    public void onIntroLoginActionCancel();
	}
	
	/**
	 * Read once when the view is created. A null or empty value shows an empty description, and
	 * changing it later leaves an existing view as it is.
	 */
	public String mText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false for attachToRoot because the returned view is attached by the fragment
        // machinery, not by the inflater.
        View vRoot = inflater.inflate(R.layout.intro_child_login_fragment, container, false);

        // get the text view
        TextView introDescription  = (TextView) vRoot.findViewById(R.id.intro_description);

        // populate
        if (!TextUtils.isEmpty(mText))
            introDescription.setText(mText);
        else
            introDescription.setText("");

        // get all buttons
        View buttonFacebookLogin = vRoot.findViewById(R.id.button_facebook_login);
        // button_signup goes to signup, button_email_login goes to login, and button_dont_register
        // goes to cancel.
        View buttonEmailSignup = vRoot.findViewById(R.id.button_signup);
        View buttonLogin = vRoot.findViewById(R.id.button_email_login);
        View buttonCancel = vRoot.findViewById(R.id.button_dont_register);

        // set the button click listeners
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin(v);
            }
        });

        buttonFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performFacebookLogin(v);
            }
        });

        buttonEmailSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performEmailSignup(v);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performCancel(v);
            }
        });

        return vRoot;
    }

    /**
     * Public, so the action can also be triggered without a tap. The button argument is not read.
     */
    public void performLogin(View button){

        if (mCallback != null)
            mCallback.onIntroLoginActionLogin();

    }

    public void performFacebookLogin(View button){

        if (mCallback != null)
            mCallback.onIntroLoginActionFacebookLogin();

    }

    public void performEmailSignup(View button){

        if (mCallback != null)
            mCallback.onIntroLoginActionSignup();

    }

    public void performCancel(View button){

        if (mCallback != null) {

            // Logged only when a listener exists, and before forwarding, so the event is recorded
            // even if the listener leaves the screen.
            VetFacilLogs.getInstance().logEvent("Usuário", "Clicou em Não Quero Me Cadastrar Agora", null, null, (HashMap) null, "Intro");
            mCallback.onIntroLoginActionCancel();
        }

    }

}
