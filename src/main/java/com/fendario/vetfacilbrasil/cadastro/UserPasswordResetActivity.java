/*
 * Requests a password-reset e-mail for an address that the user types or that the caller passes in
 * the ARG_EMAIL extra. The submit handler checks the trimmed address, shows a blocking progress
 * dialog, registers a local-broadcast receiver and then calls User to start the reset, logging the
 * request. The receiver dismisses the dialog, unregisters itself and shows either the error text
 * or a confirmation, leaving the screen open in both cases. onDestroy removes the receiver and the
 * dialog if no reply arrived.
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

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.dialogs.DialogSomenteTexto;
import com.fendario.vetfacilbrasil.parse.User;

import java.util.HashMap;

public class UserPasswordResetActivity extends DefaultActionBarActivity {
	private static final String	TAG		= UserPasswordResetActivity.class.getSimpleName();

	/**
	 * Extras key for an address to prefill; UserLoginActivity opens this screen without it, so
	 * from there the field starts empty.
	 */
	public static final String	ARG_EMAIL = "email";

	private EditText			mEmail;
	private ProgressDialog		mDialog;

	@Override
	protected void onStart() {
		super.onStart();

		VetFacilLogs.getInstance().logPageView("Recuperar Senha");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_password_reset);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));

		mEmail = (EditText) findViewById(R.id.text_email);

		Bundle extras = getIntent().getExtras();
		// extras is null when the starting intent carried no extras at all, which is the case when
		// opened from the login screen.
		if ((extras != null) && (extras.get(ARG_EMAIL) != null)) {
			mEmail.setText(extras.getString(ARG_EMAIL));
		}
	}

	public void startPasswordRecovery(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		if ((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}

		if (getCurrentFocus() != null) {
			getCurrentFocus().clearFocus();
		}

		String userEmail = "";
		// As on the login screen, "  " passes the emptiness test, trims to "" and is rejected
		// below with a prompt for the e-mail.
		if (!TextUtils.isEmpty(mEmail.getText().toString())) {
			userEmail = mEmail.getText().toString().trim();
		}

		if (!TextUtils.isEmpty(userEmail)) {
			mDialog = new ProgressDialog(this);
			mDialog.setMessage("Recuperando...");
			// Not cancelable, so only the receiver or onDestroy can remove it.
			mDialog.setCancelable(false);
			mDialog.show();

			// Registered before the request so the reply notification cannot arrive before anyone
			// listens for it.
			LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("VSUserDidResetPasswordNotification"));
			User.resetPasswordForUserWithEmail(userEmail);
			
			// Logged for every submitted request, right after it is sent and whatever its outcome.
			VetFacilLogs.getInstance().logEvent("Usuário", "Enviou Solicitação de Recuperar Senha", null, null, (HashMap)null, "Recuperar Senha");
		} else {
			DialogFragment newFragment = new DialogSomenteTexto(null, "Favor indicar o e-mail.");
			newFragment.show(getSupportFragmentManager(), "erro");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// No result is set; UserLoginActivity starts this screen with startActivity and does
			// not wait for one.
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private BroadcastReceiver	mMessageReceiver	= new BroadcastReceiver() {
														@Override
														public void onReceive(Context context, Intent intent) {
															if ((intent.getAction() != null) && (intent.getAction().equals("VSUserDidResetPasswordNotification"))) {
																if ((mDialog != null) && mDialog.isShowing()) {
																	mDialog.dismiss();
																}

																LocalBroadcastManager.getInstance(UserPasswordResetActivity.this).unregisterReceiver(mMessageReceiver);

																// Checando se houve erro ao processar o alterar senha
																String returnError = intent.getStringExtra("error");

																if (!TextUtils.isEmpty(returnError)) {
																	DialogFragment newFragment = new DialogSomenteTexto("Erro ao recuperar senha", returnError);
																	newFragment.show(getSupportFragmentManager(), "erro");
																}
																else {
																	// On success the dialog only informs the user; the
																	// screen stays open until the user leaves it with
																	// Up.
																	DialogFragment newFragment = new DialogSomenteTexto("Recuperação de Senha", "Em instantes você receberá um e-mail com o procedimento de recuperação da senha.");
																	newFragment.show(getSupportFragmentManager(), "erro");
																}
															}
														}
													};

	@Override
	protected void onDestroy() {
		// Does nothing when the receiver was never registered or already unregistered itself in
		// onReceive.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

		if ((mDialog != null) && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		super.onDestroy();
	}
}
