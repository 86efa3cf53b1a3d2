package com.fendario.vetfacilbrasil.common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.fendario.vetfacilbrasil.calculator.CalculatorDetailActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDDocument;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.drug.DrugDetailActivity;
import com.fendario.vetfacilbrasil.protocol.ProtocolDetailActivity;
import com.fendario.vetfacilbrasil.referencevalue.ReferenceValueDetailActivity;
import com.fendario.vetfacilbrasil.showroom.ShowroomDetailActivity;
import com.fendario.vetfacilbrasil.showroom.ShowroomHomeActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class VetSmartURLScheme
{
    /**
     * Marks a link as in-app; isInternalContentUri compares a URI's scheme against this string
     * with a case-sensitive equals.
     */
    public static final String VET_SMART_URL_SCHEME = "vetsmart";
    /**
     * Path segments: a link's path must equal "/" plus one of these, for example "/item", before
     * isUriContentType reports a match.
     */
    public static final String VET_SMART_URL_PATH_ITEM = "item";
    public static final String VET_SMART_URL_PATH_DRUG_COMPANY = "drugCompany";
    public static final String VET_SMART_URL_PATH_SHOWROOM_HOME = "showroomHome";
    public static final String VET_SMART_URL_PATH_IMAGE = "image";
    /**
     * Query keys that openUriFromContextWithLog reads back; each link built here carries exactly
     * one of them.
     */
    public static final String VET_SMART_URL_KEY_ITEM_ID = "itemId";
    public static final String VET_SMART_URL_KEY_DRUG_COMPANY_ID = "drugCompanyId";
    public static final String VET_SMART_URL_KEY_LOCAL_IMAGE_FILE_NAME = "localImageFileName";
    
    private static final String LOG_TAG = VetSmartURLScheme.class.getSimpleName();
    
    public VetSmartURLScheme() { }
    
    public static Uri UriForItemId( int itemId ) {
        String uriString = VET_SMART_URL_SCHEME + "://app/" + VET_SMART_URL_PATH_ITEM + "?" + VET_SMART_URL_KEY_ITEM_ID + "=" + itemId;
        return Uri.parse( uriString );
    }
    
    public static Uri UriForDrugCompanyId( int drugCompanyId ) {
        String uriString = VET_SMART_URL_SCHEME + "://app/" + VET_SMART_URL_PATH_DRUG_COMPANY + "?" + VET_SMART_URL_KEY_DRUG_COMPANY_ID + "=" + drugCompanyId;
        return Uri.parse( uriString );
    }
    
    /**
     * Has no query, so parametersFromUri returns an empty map for this link.
     */
    public static Uri UriForShowroomHome() {
        String uriString = VET_SMART_URL_SCHEME + "://app/" + VET_SMART_URL_PATH_SHOWROOM_HOME;
        return Uri.parse( uriString );
    }
    
    public static Uri UriForLocalImageFileName( String localImageFileName ) {
        // The name is appended without encoding, and getQueryMap later splits on '&' and '='. A
        // name round-trips only if it contains neither character.
        String uriString = VET_SMART_URL_SCHEME + "://app/" + VET_SMART_URL_PATH_IMAGE + "?" + VET_SMART_URL_KEY_LOCAL_IMAGE_FILE_NAME + "=" + localImageFileName;
        return Uri.parse( uriString );
    }

    /**
     * Returns true only when the scheme is exactly "vetsmart"; a null uri gives false.
     */
    public static boolean isInternalContentUri( Uri uri )
    {
        boolean returnValue = false;
        if ( uri != null ) {
            String scheme = uri.getScheme();
            if ( scheme.equals( VET_SMART_URL_SCHEME ) ) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * Compares the whole path with "/" + contentType, so "/item/7" does not match "item". A null
     * uri or an empty content type gives false.
     */
    public static boolean isUriContentType( Uri uri, String contentType )
    {
        boolean returnValue = false;
        if ( uri != null && !TextUtils.isEmpty( contentType ) ) {
            String uriPath = uri.getPath();
            if ( uriPath.equals( "/" + contentType ) ) {
                returnValue = true;
            }
        }
        return returnValue;
    }
    
    /**
     * Splits a raw query into name/value pairs: "itemId=7&x" gives {itemId="7", x=""}. A null
     * query gives an empty map. When a name repeats, its last value wins. In "a=b=c" the value is
     * "b" and the rest is dropped.
     */
    private static Map<String, String> getQueryMap( String query )
    {  
        String[] params = query == null ? new String[0] : query.split( "&" );  
        Map<String, String> map = new HashMap<String, String>();
        
        for ( String param : params ) {  
            String[] pair = param.split( "=" );
            String name = pair.length > 0 ? pair[0] : "";
            String value = pair.length > 1 ? pair[1] : "";
            map.put(name, value);
        }  
        
        return map;  
    }

    /**
     * Copies getQueryMap's result into a HashMap. A null uri yields an empty map, so callers can
     * call get() without a null check on the map.
     */
    public static HashMap<String,String> parametersFromUri( Uri uri )
    {
        HashMap<String,String> returnObject = new HashMap<String, String>();
        if ( uri != null ) {
            String query = uri.getQuery();
            Map<String, String> map = getQueryMap( query );
            Set<String> keys = map.keySet();
            Iterator<String> iterator = keys.iterator();
            while ( iterator.hasNext() ) {
                String key = iterator.next();
                String value = map.get( key );
                returnObject.put( key, value );
            }
        }
        return returnObject;
    }

    /**
     * Dispatches a link by path. It does nothing when the scheme, path, parameter or loaded record
     * is missing or does not match. hideShowroom matters only for drug items; itemSource and page
     * go into the log events.
     */
    public static void openUriFromContextWithLog( Uri uri, Context context, boolean hideShowroom, String itemSource,
            String page )
    {
        if ( VetSmartURLScheme.isInternalContentUri( uri ) ) {
            if ( VetSmartURLScheme.isUriContentType( uri, VetSmartURLScheme.VET_SMART_URL_PATH_ITEM ) ) {
                String itemId = VetSmartURLScheme.parametersFromUri( uri ).get( VetSmartURLScheme.VET_SMART_URL_KEY_ITEM_ID );
                if ( !TextUtils.isEmpty( itemId ) ) {
                    // Only an absent or empty id is screened out; Integer.parseInt throws
                    // NumberFormatException on a non-numeric value such as "7a". The company
                    // branch below behaves the same way.
                    CDItem item = CDItem.loadWithId( Integer.parseInt( itemId ) );
                    if ( item != null ) {
                        presentItemFromContextWithLog( item, context, hideShowroom, itemSource, page );
                    }
                }
            } else if ( VetSmartURLScheme.isUriContentType( uri, VetSmartURLScheme.VET_SMART_URL_PATH_DRUG_COMPANY ) ) {
                String drugCompanyId = VetSmartURLScheme.parametersFromUri( uri )
                        .get( VetSmartURLScheme.VET_SMART_URL_KEY_DRUG_COMPANY_ID );
                if ( !TextUtils.isEmpty( drugCompanyId ) ) {
                    CDDrugCompany drugCompany = CDDrugCompany.loadWithId( Integer.parseInt( drugCompanyId ) );
                    if ( drugCompany != null ) {
                        presentDrugCompanyFromContextWithLog( drugCompany, context, itemSource, page );
                    }
                }
            } else if ( VetSmartURLScheme.isUriContentType( uri, VetSmartURLScheme.VET_SMART_URL_PATH_SHOWROOM_HOME ) ) {
                // This branch needs no parameter, and any query on the link is ignored.
                presentShowroomHomeFromContextWithLog( context, itemSource, page );
            } else if ( VetSmartURLScheme.isUriContentType( uri, VetSmartURLScheme.VET_SMART_URL_PATH_IMAGE ) ) {
                String localImageFileName = VetSmartURLScheme.parametersFromUri( uri ).get(VetSmartURLScheme.VET_SMART_URL_KEY_LOCAL_IMAGE_FILE_NAME);
                // No record is loaded here; the file name goes straight into an asset path.
                if ( !TextUtils.isEmpty( localImageFileName ) ) {
                    presentImageNamedFromContext(localImageFileName, context );
                }
            }
        }
    }
    
    /**
     * Chooses the screen by item type id. Type 5 opens through download and an external viewer.
     * Types 1 to 4 open detail activities with the item id under "item_id". Any other type starts
     * nothing and logs nothing.
     */
    private static void presentItemFromContextWithLog(final CDItem item, final Context context,
            boolean hideShowroom, String itemSource, String page)
    {
        Intent newIntent = null;
        // Item type 5 is a document
        if ( item.getItemType().getItemTypeId() == 5 ) {
            final CDDocument document = CDDocument.loadWithId( item.getItemId() );

            // Se não há conexão a abertura de documentos não é possível
            VetFacilLogs.getInstance().logEvent( "Navegação", "Acessou Item", itemSource, null, item, page );
            // The access event above is logged before this check, so it is recorded even when the
            // offline alert is shown instead.
            if ( BSNetwork.isNetworkAvailable( context ) ) {
                // The context is handed to the task inside a WeakReference; the success callback
                // runs once the file has been downloaded.
                DownloadDocumentFileTask downloadDocumentFileTask = new DownloadDocumentFileTask( new WeakReference<>( context ) ) {
                    @Override
                    public void onFileDownloadError( WeakReference<Context> abstractContext, CDDocument document, Exception exception )
                    {
                    }

                    @Override
                    public void onFileSuccessfullyDownloaded( WeakReference<Context> abstractContext, CDDocument document, File downloadedFile )
                    {
                        // Turns the downloaded file into a content URI under the authority from
                        // VETAppControl.getAppPackageName(). FileProvider throws
                        // IllegalArgumentException if that authority is not declared or the file
                        // lies outside its configured paths.
                        Uri path = FileProvider.getUriForFile( context, VETAppControl.getAppPackageName(), downloadedFile );

                        try {
                            VetFacilLogs.getInstance().logPageView( "Estudo", document );
                            VetFacilLogs.getInstance().logEvent( "Social", "Abriu Documento em App Externo",
                                    "Android", null, document, "Estudo" );
                            Intent pdfIntent = new Intent( Intent.ACTION_VIEW );
                            pdfIntent.setDataAndType( path, "application/pdf" );
                            // setFlags replaces all flags, so the read grant must be added
                            // afterwards with addFlags. Without that grant the external viewer
                            // cannot read the content URI.
                            pdfIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                            pdfIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

                            context.startActivity( pdfIntent );
                        } catch ( ActivityNotFoundException e ) {
                            Toast.makeText( context,
                                    "Não foi encontrado um aplicativo que leia PDF em seu dispositivo.", Toast.LENGTH_LONG )
                                    .show();
                        }
                    }
                };
                downloadDocumentFileTask.execute( document );
            } else {
                // Offline: the download is not attempted, and only an alert with a single OK
                // button is shown.
                AlertDialog.Builder builder = new AlertDialog.Builder( context );
                builder.setMessage( "Para visualizar este conteúdo você deve estar conectado à Internet. Favor verificar." );
                builder.setNeutralButton( "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        // Fechar o alerta
                    }
                } );
                builder.create();
                builder.show();
            }
        } else {
            switch ( item.getItemType().getItemTypeId() ) {
                case 1:
                    newIntent = new Intent( context, DrugDetailActivity.class );
                    newIntent.putExtra( "item_id", item.getItemId() );
                    // Only the drug detail screen gets the showroom flag; when hideShowroom is
                    // false the extra is omitted rather than set to false.
                    if ( hideShowroom ) {
                        newIntent.putExtra( "hide_showroom_button", true );
                    }
                    break;
                case 2:
                    newIntent = new Intent( context, CalculatorDetailActivity.class );
                    newIntent.putExtra( "item_id", item.getItemId() );
                    break;
                case 3:
                    newIntent = new Intent( context, ReferenceValueDetailActivity.class );
                    newIntent.putExtra( "item_id", item.getItemId() );
                    break;
                case 4:
                    newIntent = new Intent( context, ProtocolDetailActivity.class );
                    newIntent.putExtra( "item_id", item.getItemId() );
                    break;
            }
            // Still null when the type id matched none of the cases, so unknown types neither log
            // nor navigate.
            if ( newIntent != null ) {
                VetFacilLogs.getInstance().logEvent( "Navegação", "Acessou Item", itemSource, null, item, page );
                context.startActivity( newIntent );
            }
        }
    }

    private static void presentShowroomHomeFromContextWithLog( Context context, String itemSource, String page )
    {
        // The cast on null picks the logEvent overload that takes a HashMap, since there is no
        // item or company to attach.
        VetFacilLogs.getInstance().logEvent( "Navegação", "Acessou Lista de Marcas", itemSource, null, (HashMap<String, String>) null, page );
        Intent differentBrandsIntent = new Intent( context, ShowroomHomeActivity.class );
        context.startActivity( differentBrandsIntent );
    }

    private static void presentDrugCompanyFromContextWithLog( CDDrugCompany drugCompany,
            Context context, String itemSource, String page )
    {
        VetFacilLogs.getInstance().logEvent( "Navegação", "Acessou Marca", itemSource, null, drugCompany, page );
        Intent showroomDetailIntent = new Intent( context, ShowroomDetailActivity.class );
        // The company is passed by its id under "company_id", not as an object.
        showroomDetailIntent.putExtra( "company_id", drugCompany.getDrugCompanyId() );
        context.startActivity( showroomDetailIntent );
    }

    private static void presentImageNamedFromContext( String imageNamed, Context context )
    {
        String imageUrl = "file:///android_asset/protocols/" + imageNamed;
        Intent newIntent = new Intent( context, ImageWebViewActivity.class );
        newIntent.putExtra( "image_url", imageUrl );
        context.startActivity( newIntent );
    }
}
