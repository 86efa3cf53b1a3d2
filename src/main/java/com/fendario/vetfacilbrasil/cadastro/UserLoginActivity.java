/*
 * Lets a user sign in with e-mail and password and returns the outcome to the screen that started
 * it. The submit handler hides the keyboard and checks both fields. It then shows a blocking
 * progress dialog and registers a local-broadcast receiver before asking User to log in. The
 * receiver later dismisses the dialog, unregisters itself, and either shows the error text or
 * greets the user and finishes with RESULT_OK. mDialog and mMessageReceiver are shared by the
 * submit handler, the receiver and onDestroy, which cleans both up if the activity goes away
 * first.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.dialogs.DialogSomenteTexto;
import com.fendario.vetfacilbrasil.parse.User;

import java.util.HashMap;

public class UserLoginActivity extends DefaultActionBarActivity {
	private static final String	TAG	= UserLoginActivity.class.getSimpleName();

	private EditText			mEmail;
	private EditText			mPassword;
	private ProgressDialog		mDialog;

	@Override
	protected void onStart() {
		super.onStart();

		VetFacilLogs.getInstance().logPageView("Login por E-mail");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_login);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));
		
		mEmail = (EditText) findViewById(R.id.text_email);
		mPassword = (EditText) findViewById(R.id.text_password);
	}

	/**
	 * Has the View-parameter signature of an onClick handler; the keyboard is hidden and focus
	 * cleared first so the soft keyboard does not stay over the dialogs that follow.
	 */
	public void performEmailAndPasswordLogin(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if ((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}

		if (getCurrentFocus() != null) {
			getCurrentFocus().clearFocus();
		}

		String userEmail = "";
		String userPassword = "";

		// Emptiness is tested before trimming, so whitespace-only input such as "   " passes here,
		// is trimmed to "" and is then rejected by the check below with the prompt for e-mail and
		// password.
		if (!TextUtils.isEmpty(mEmail.getText().toString())) {
			userEmail = mEmail.getText().toString().trim();
		}
		if (!TextUtils.isEmpty(mPassword.getText().toString())) {
			userPassword = mPassword.getText().toString().trim();
		}

		if (!TextUtils.isEmpty(userEmail) && !TextUtils.isEmpty(userPassword)) {
			mDialog = new ProgressDialog(this);
			mDialog.setMessage("Conectando...");
			// Not cancelable, so the dialog stays up until the receiver or onDestroy dismisses it.
			mDialog.setCancelable(false);
			mDialog.show();

			// Registered before the login call so that a notification posted during or after that
			// call is received; the receiver unregisters itself on the first one.
			LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("VSUserDidLoginNotification"));
			User.loginWithEmailAndPassword(userEmail, userPassword);
		} else {
			DialogFragment newFragment = new DialogSomenteTexto(null, "Favor indicar o e-mail e a senha.");
			newFragment.show(getSupportFragmentManager(), "erro");
		}
	}

	/**
	 * UserSignupActivity reacts to RESULT_OK for its login request by finishing with RESULT_OK as
	 * well, so success closes both screens.
	 */
	public void finishWithOKResult() {
		Intent i = new Intent();
		this.setResult(RESULT_OK, i);
		finish();
	}

	public void performResetPassword(View v) {
		Intent i = new Intent(this, UserPasswordResetActivity.class);
		startActivity(i);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent i = new Intent();
			// RESULT_CANCELED leaves UserSignupActivity open, since it only acts on RESULT_OK.
			this.setResult(RESULT_CANCELED, i);
			finish();

			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Handles one login notification. A non-empty "error" extra is logged and shown in an error
	 * dialog, and the screen stays open for another try.
	 */
	private BroadcastReceiver	mMessageReceiver	= new BroadcastReceiver() {
														@Override
														public void onReceive(Context context, Intent intent) {
															if ((intent.getAction() != null) && (intent.getAction().equals("VSUserDidLoginNotification"))) {
																if ((mDialog != null) && mDialog.isShowing()) {
																	mDialog.dismiss();
																}

																LocalBroadcastManager.getInstance(UserLoginActivity.this).unregisterReceiver(mMessageReceiver);

																// Checando se houve erro ao processar o login
																String returnError = intent.getStringExtra("error");

																if (!TextUtils.isEmpty(returnError)) {
																	VetFacilLogs.getInstance().logEvent("Mensagem", "Erro ao fazer login por e-mail", null, null, (HashMap) null, "Login por E-mail");

																	DialogFragment newFragment = new DialogSomenteTexto("Erro ao realizar login", returnError);
																	newFragment.show(getSupportFragmentManager(), "erro");

																} else {
																	String welcomeMessage = "Bem vindo ao Vet Smart.";
																	// Both names are needed for the personal greeting;
																	// with firstName "Ana" and an empty lastName the
																	// generic text is kept.
																	if (!TextUtils.isEmpty(User.getCurrentUser().firstName) && !TextUtils.isEmpty(User.getCurrentUser().lastName)) {
																		welcomeMessage = "Olá " + User.getCurrentUser().firstName + " " + User.getCurrentUser().lastName + "\nBem vindo ao Vet Smart.";
																	}

																	// Uses the application context because
																	// finishWithOKResult() ends this activity on the
																	// next line.
																	Toast.makeText(UserLoginActivity.this.getApplicationContext(), welcomeMessage, Toast.LENGTH_LONG).show();
																	finishWithOKResult();
																}
															}
														}
													};

	@Override
	protected void onDestroy() {
		// Does nothing if the receiver was never registered or has already removed itself, since
		// LocalBroadcastManager ignores receivers it does not know.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

		if ((mDialog != null) && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		super.onDestroy();
	}

}
