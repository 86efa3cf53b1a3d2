/*
 * Entry screen offering e-mail signup, e-mail login or Facebook login, which closes itself with
 * RESULT_OK once a child screen reports success. The e-mail paths start UserProfileActivity or
 * UserLoginActivity for a result, and onActivityResult turns their RESULT_OK into this screen's
 * own. The Facebook path shows a blocking dialog, registers a local-broadcast receiver and calls
 * User.loginWithFacebook. Its authentication result is forwarded to Parse in onActivityResult.
 * When the login notification arrives, userDidLogin either sends a newly created account to the
 * profile screen or closes this screen.
 */
package com.fendario.vetfacilbrasil.cadastro;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.dialogs.DialogSomenteTexto;
import com.fendario.vetfacilbrasil.parse.User;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

import java.util.HashMap;

public class UserSignupActivity extends DefaultActionBarActivity {
	private static final String	TAG						= UserSignupActivity.class.getSimpleName();

	/**
	 * These codes must differ from User.REQUEST_CODE_FACEBOOK_LOGIN, because onActivityResult
	 * tests that code first and would hand a matching result to Parse.
	 */
	private static final int REQUEST_CODE_SIGNUP = 10;
	private static final int REQUEST_CODE_LOGIN = 11;
	
	private ProgressDialog					mDialog;

	@Override
	protected void onStart() {
		super.onStart();

		VetFacilLogs.getInstance().logPageView("Login");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_signup);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Retorno da autenticação pelo Facebook
		if (requestCode == User.REQUEST_CODE_FACEBOOK_LOGIN) {
			// Lets Parse complete the Facebook authentication; this screen reacts to the outcome
			// only later, through the login broadcast.
			ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
		} else if ((requestCode == REQUEST_CODE_SIGNUP) || (requestCode == REQUEST_CODE_LOGIN) ) {
			// Any other code, such as RESULT_CANCELED from the Up button of UserLoginActivity,
			// leaves this screen open.
			if (resultCode == RESULT_OK) {
				Intent i = new Intent();
				this.setResult(RESULT_OK, i);
				finish();
			} 
		}
	}

	public void performEmailSignup(View v) {
		VetFacilLogs.getInstance().logEvent("Usuário", "Clicou em Cadastrar-se", "Por E-Mail", null, (HashMap)null, "Login");
		
		Intent i = new Intent(this, UserProfileActivity.class);
		// The e-mail path passes UserProfileTypeSignUp1 and userDidLogin passes
		// UserProfileTypeSignUpSocial1; both results return under REQUEST_CODE_SIGNUP.
		i.putExtra("signup_type", UserProfileActivity.UserProfileType.UserProfileTypeSignUp1);
		i.putExtra("user", User.getCurrentUser());
		startActivityForResult(i, REQUEST_CODE_SIGNUP);
	}

	public void performLogin(View v) {
		VetFacilLogs.getInstance().logEvent("Usuário", "Clicou em Login", "Por E-Mail", null, (HashMap)null, "Login");
		
		Intent i = new Intent(this, UserLoginActivity.class);
		startActivityForResult(i, REQUEST_CODE_LOGIN);
	}

	public void performFacebookLogin(View v) {
		VetFacilLogs.getInstance().logEvent("Usuário", "Clicou em Cadastrar-se", "Por Facebook", null, (HashMap)null, "Login");
		
		mDialog = new ProgressDialog(this);
		mDialog.setMessage("Conectando...");
		mDialog.setCancelable(false);
		mDialog.show();

		// Registered before the login call; userDidLogin unregisters it after the first
		// notification.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("VSUserDidLoginNotification"));
		User.loginWithFacebook(this);
	}

	private void userDidLogin(Intent intent) {
		if ((this.mDialog != null) && this.mDialog.isShowing()) {
			this.mDialog.dismiss();
		}

		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		
		String returnError = intent.getStringExtra("error");
		
		// Only a null extra counts as success here, so even an empty "error" string is shown in an
		// error dialog.
		if (returnError != null) {
			DialogFragment newFragment = new DialogSomenteTexto(null, returnError);
			newFragment.show(getSupportFragmentManager(), "erro");
		} else {
			// isNew() is true when this login created the Parse user, so a first-time Facebook
			// account goes on to the profile screen.
			if (ParseUser.getCurrentUser().isNew()) {
				Intent i = new Intent(this, UserProfileActivity.class);
				i.putExtra("signup_type", UserProfileActivity.UserProfileType.UserProfileTypeSignUpSocial1);
				i.putExtra("user", User.getCurrentUser());
				// RESULT_OK from the profile screen also finishes this screen in onActivityResult.
				startActivityForResult(i, REQUEST_CODE_SIGNUP);

			} else {

				if (!TextUtils.isEmpty(User.getCurrentUser().firstName) && !TextUtils.isEmpty(User.getCurrentUser().lastName)) {
					String welcomeMessage = "Olá " + User.getCurrentUser().firstName + " " + User.getCurrentUser().lastName + "\nBem vindo ao Vet Smart.";
				}
				
				// No result is set before finish(), so a caller waiting for one receives the
				// default RESULT_CANCELED.
				finish();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private BroadcastReceiver	mMessageReceiver	= new BroadcastReceiver() {
														@Override
														public void onReceive(Context context, Intent intent) {
															// The registered filter admits only this action, so
															// every delivered intent reaches userDidLogin.
															if (intent.getAction().equals("VSUserDidLoginNotification")) {
																userDidLogin(intent);
															}
														}
													};

	@Override
	protected void onDestroy() {
		// Does nothing when the Facebook path was never used or userDidLogin already removed the
		// receiver; the dialog is dismissed so it does not outlive the activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

		if ((mDialog != null) && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		super.onDestroy();
	}

}
