/*
 * Shows a screen that invites users to contribute protocols and offers a button that starts an
 * e-mail to the app's contact address. onStart logs a page view, and onCreate sets the action bar
 * title. onCreateView inflates the layout and wires the button to sendEmail. sendEmail logs the
 * click, then opens a chooser for a mailto intent with a preset subject.
 */
package com.fendario.vetfacilbrasil.protocol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;

import java.util.HashMap;

public class MissingProtocolsFragment extends Fragment {

	//Logs
	@Override
	public void onStart() {
		super.onStart();
		VetFacilLogs vetFacilLog = VetFacilLogs.getInstance();
		vetFacilLog.logPageView("Quer Colaborar com os Protocolos");		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The cast assumes the host is an AppCompatActivity; any other host throws
		// ClassCastException here.
		ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle("Quer colaborar com os protocolos?");
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflating with a null parent means the layout_* attributes on the layout's root element
		// are not applied.
		View v = inflater.inflate(R.layout.missing_protocols, null);
		
		//Setup listener for the button
		View buttonSendEmail = v.findViewById(R.id.button_send_email);
		// The listener only forwards to sendEmail, so logging and intent building stay in one
		// place.
		buttonSendEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendEmail();
			}
		});
		
		return v;
	}

	
	private void sendEmail (){
		
		// The cast on null fixes which logEvent overload receives the empty fifth argument.
		VetFacilLogs.getInstance().logEvent("Vet Smart", "Clicou em enviar e-mail","Pode enviar e-mail", null, (HashMap<String, String>)null, "Não Encontrou Algum Produto");
		
		// ACTION_SENDTO with a mailto URI limits the candidates to apps that handle the mailto
		// scheme.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto","contato@app.example", null));
	    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contato Vet Smart - Colaborar com os protocolos");
	    // Wrapping the intent in a chooser makes the user pick an app on each send instead of
	    // using a saved default.
	    startActivity(Intent.createChooser(emailIntent, "Enviar e-mail com:"));

	}
}
