/*
 * Displays one protocol as a bundled HTML page with its name, category and a like-and-share bar.
 * onCreate builds the CDProtocol from the ARG_ITEM_ID argument, sets the action bar title, and can
 * log the page view at once. onCreateView inflates the web view layout and wires the like/share
 * callbacks to analytics events. It then loads the page through updateProtocol. Without a protocol
 * it returns a blank view. Links tapped inside the page never navigate the WebView: internal
 * content URIs are handed to the app's URI handler and all others are dropped.
 */
package com.fendario.vetfacilbrasil.protocol;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.LikeAndShareLayout;
import com.fendario.vetfacilbrasil.common.VetSmartURLScheme;
import com.fendario.vetfacilbrasil.datamodel.CDProtocol;
import com.fendario.vetfacilbrasil.parse.ItemLikeControl;

public class ProtocolDetailFragment extends Fragment {

	public static final String ARG_ITEM_ID = "item_id";
	/**
	 * When true in the arguments, onCreate logs the page view as soon as the protocol is built.
	 */
	public static final String ARG_PAGEVIEW_AFTER_CREATION = "pageview_after_creation";

	private static final String TAG = ProtocolDetailFragment.class.getSimpleName();

	private TextView txtProtocolIntNome, txtProtocolIntCat;
	/**
	 * Null when the arguments have no positive item id; onCreateView and logPageView check for
	 * this before using it.
	 */
	public CDProtocol mProtocol;
	private LikeAndShareLayout layoutLikeAndShare;
	private WebView webView;
	

	/**
	 * Does nothing until onCreate has built mProtocol, so an early call from the host is silently
	 * skipped.
	 */
	public void logPageView() {
		if (mProtocol!=null) {
			VetFacilLogs.getInstance().logPageView("Protocolo", mProtocol);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		if (actionBar != null) {
			// The title is cleared first so that, if no protocol loads, the bar does not keep the
			// previous screen's title.
			actionBar.setTitle("");
		}
	
		if (getArguments() != null) {
			

			if (getArguments().containsKey(ARG_ITEM_ID)) {
				int itemId = getArguments().getInt(ARG_ITEM_ID);
				// Ids of 0 or less leave mProtocol null, which makes onCreateView return a blank
				// view.
				if (itemId > 0) {
					mProtocol = new CDProtocol(itemId, 0);
					if (actionBar != null) {
						if (mProtocol != null && mProtocol.getItemName() != null) {
							actionBar.setTitle(mProtocol.getItemName());
						}
					}

				}
			}
			
			// This runs after the protocol is built, so logPageView has an item to report; with no
			// valid id the request is silently ignored.
			if (getArguments().containsKey(ARG_PAGEVIEW_AFTER_CREATION)) {
				boolean pageViewAfterCreation = getArguments().getBoolean(ARG_PAGEVIEW_AFTER_CREATION, false);
				if (pageViewAfterCreation) {
					logPageView();
				}
			}


		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView;

		if (mProtocol!=null) {
			rootView = inflater.inflate(R.layout.protocol_webview, null);
			// Sets the activity title as well as the action bar title set in onCreate.
			getActivity().setTitle(mProtocol.getItemName());
		//Common initialization
			txtProtocolIntNome = (TextView) rootView.findViewById(R.id.txtProtocolIntNome);
			txtProtocolIntCat = (TextView) rootView.findViewById(R.id.txtProtocolIntCat);
			layoutLikeAndShare = (LikeAndShareLayout) rootView.findViewById(R.id.drug_detail_like_and_share);
			// Each callback only records an analytics event tagged with this protocol; the like
			// and share actions themselves are handled by the layout.
			layoutLikeAndShare.setOnLikeAndShareListener(new LikeAndShareLayout.OnLikeAndShareListener() {
				
				@Override
				public void onLike() {
					VetFacilLogs.getInstance().logEvent("Social", "Recomendou Item", null,null,mProtocol,"Protocolo");
				}
				
				@Override
				public void onUnlike() {
					VetFacilLogs.getInstance().logEvent("Social", "Desrecomendou Item", null,null,mProtocol,"Protocolo");
				}
				
				@Override
				public void onShare() {
					VetFacilLogs.getInstance().logEvent("Social", "Clicou em Compartilhar Item", null,null,mProtocol,"Protocolo");					
				}
				
				@Override
				public void onOpenSignup() {
					VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Login", "Via Recomendar Produto",null,mProtocol,"Protocolo");															
				}
				
				@Override
				public void onSignupAlertReturn(boolean okClicked) {
					if (okClicked) {
						VetFacilLogs.getInstance().logEvent("Mensagem", "Clicou na mensagem de login para recomendar Item", "Login", null,mProtocol,"Protocolo");
					}
					else {
						VetFacilLogs.getInstance().logEvent("Mensagem", "Clicou na mensagem de login para recomendar Item", "Cancelar",null,mProtocol,"Protocolo");						
					}
				}
			});
			webView = (WebView) rootView.findViewById(R.id.protocolWebView);

			layoutLikeAndShare.setLikeAndShareContext(getActivity());
			// Likes are tracked per item id.
			layoutLikeAndShare.setLikeControl(new ItemLikeControl(getActivity(), mProtocol.getItemId()));
			layoutLikeAndShare.setShareContent(mProtocol);
			layoutLikeAndShare.updateLikeAndShareColors(getResources().getColor(R.color.kButtonColorLikeAndShare),getResources().getColor(R.color.kButtonColorLikeAndShare) ,getResources().getColor(R.color.kButtonLikeAndShareTextColor));

			updateProtocol(mProtocol);
		}
		else {
			// A plain empty view still satisfies the fragment contract; updateProtocol is not
			// called on this path because its view fields stay null.
			rootView = new View(getActivity());
		}

		return rootView;
	}
	
	
	/**
	 * Reads mProtocol rather than the parameter, and needs the views bound in onCreateView;
	 * calling it earlier throws on the null fields.
	 */
	public void updateProtocol(CDProtocol protocol) {

		txtProtocolIntNome.setText(mProtocol.getItemName());
		// Shows an empty category label when the protocol has no category.
		txtProtocolIntCat.setText(mProtocol.getProtocolCategory() != null ? mProtocol.getProtocolCategory().protocolCategoryName : "");
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		webView.loadUrl("file:///android_asset/protocols/"+mProtocol.htmlFile+".html");
		// The activity is captured when the client is installed, and the link handler uses this
		// reference.
		final FragmentActivity currentActivity = getActivity();
		// Installing the client after loadUrl still covers every navigation the page starts later,
		// such as link taps.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (VetSmartURLScheme.isInternalContentUri(Uri.parse(url))){
					VetSmartURLScheme.openUriFromContextWithLog(Uri.parse(url),currentActivity,false,"Via Protocolo","Protocolo");
				}
				// Returning true for every URL keeps the WebView on the protocol page, whether or
				// not the link was internal.
				return true;

			}
		});
	}

}
