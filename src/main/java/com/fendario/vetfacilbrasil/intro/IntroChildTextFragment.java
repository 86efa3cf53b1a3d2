package com.fendario.vetfacilbrasil.intro;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Intro page that only shows a centered text.
 */
public class IntroChildTextFragment extends Fragment {

	/**
	 * Read only in onCreateView, so set it before the view is created. Null or empty shows a blank
	 * page.
	 */
	public String mText;

	private static final String KEY_TEXT = "intro_child_text";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TEXT, mText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        TextView introDescription = new TextView(inflater.getContext());
        introDescription.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        introDescription.setGravity(Gravity.CENTER);

        if (mText == null && savedInstanceState != null) {
            mText = savedInstanceState.getString(KEY_TEXT);
        }

        introDescription.setText(TextUtils.isEmpty(mText) ? "" : mText);

        return introDescription;
    }

}
