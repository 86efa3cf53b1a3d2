/*
 * Routes links to the screen that should show them. A link is either a VETUrlData or a web URL on
 * the portal host. Internal content (catalog items, companies, product lines, dynamic content,
 * clinical experiences, news items, tabs) is loaded by id and opened in its own activity. Web URLs
 * whose path matches a known pattern are turned back into VETUrlData and opened again through
 * openUrlData. Other URLs open in a custom tab, the video player or the in-app web view. Almost
 * every path records an "Accessed" event with VETTracker before starting its activity, and item,
 * company and document paths also add an entry to ItemsRecent.
 */
package com.fendario.vetfacilbrasil.urlmanager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.activities.YouTubeActivity;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.fendario.vetfacilbrasil.breeds.BreedDetailActivity;
import com.fendario.vetfacilbrasil.calculator.CalculatorDetailActivity;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.DownloadDocumentFileTask;
import com.fendario.vetfacilbrasil.common.ItemsRecent;
import com.fendario.vetfacilbrasil.common.ItemsRecentType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.common.VetSmartCustomTab;
import com.fendario.vetfacilbrasil.common.VideoHelper;
import com.fendario.vetfacilbrasil.companies.CompanyActivity;
import com.fendario.vetfacilbrasil.companies.CompanyProductsListActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDCompanyProductLine;
import com.fendario.vetfacilbrasil.datamodel.CDDocument;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.datamodel.CDVideo;
import com.fendario.vetfacilbrasil.diseases.DiseaseDetailActivity;
import com.fendario.vetfacilbrasil.document.DocumentDetailActivity;
import com.fendario.vetfacilbrasil.dynamiccontent.DynamicContentActivity;
import com.fendario.vetfacilbrasil.home.BannerWebViewActivity;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.newsfeed.screens.NewsFeedDetailActivity;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesActivity;
import com.fendario.vetfacilbrasil.user.User;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class keeps no fields of its own beyond the tag, so callers use
 * it only through the openUrlData overloads and the two public web-routing methods.
 */
public class VETUrlManager {
    private static final String TAG = "VETUrlManager";

    /**
     * Main entry point. It returns true when some screen, dialog or tab switch handled the link
     * and false when nothing could be opened. The four tracking strings (provider, source, call,
     * origin) are passed unchanged to VETTracker, and ACall also picks the web view's content
     * type.
     */
    public static boolean openUrlData(VETUrlData urlData, Context context, String AProvider, String ASource, String ACall, String AOrigin) {
        if (null != urlData) {
            // Internal content never falls through to the URL handling below: if
            // openInternalContent finds nothing to open, this method returns false even when a
            // content URL is present.
            if (urlData.isInternalContent()) {
                return openInternalContent(urlData, context, AProvider, ASource, ACall, AOrigin);
            }

            // Links not forced to external display first get a chance to match a portal path, so a
            // web link to a known product or company opens the native screen instead of a page.
            if (!urlData.getDisplayAsExternalContent()) {
                if (openUrlFromBrowsingWebWithComponents(context, urlData.getComponents())) {
                    return true;
                }
            }

            if (null != urlData.getContentURL()) {
                Uri urlToOpen = urlData.getContentURL();

                // With a query string, the URL is rebuilt by the User singleton, which adds the
                // escaped query. If that call yields null, the next check falls back to the bare
                // content URL.
                if (urlData.getQueryURL() != null) {
                    urlToOpen = User.getInstance().escapedURLWithQueryString(urlData.getContentURL().toString(), urlData.getQueryURL());
                }

                if (urlToOpen == null) {
                    urlToOpen = urlData.getContentURL();
                }

                if (urlData.getDisplayAsExternalContent()) {
                    // The event is logged with the content URL without the query string, while the
                    // tab opens urlToOpen.
                    VETTracker.Companion.trackUriAction(VETLogAction.Accessed, urlData.getContentURL(), AProvider, ASource, AOrigin, ACall, null);

                    VetSmartCustomTab.open(context, urlToOpen, VETLogContent.CampaignExternal.getRawValue());
                } else {
                    // É tocado o vídeo do Youtube, caso uri seja um link de YouTube.
                    if (VideoHelper.isYouTubeVideo(urlToOpen)) {
                        VETTracker.Companion.trackUriAction(VETLogAction.Accessed, urlData.getContentURL(), AProvider, ASource, AOrigin, ACall, null);

                        context.startActivity(YouTubeActivity.createIntent(context, urlToOpen));
                    } else {
                        presentDefaultWebViewActivity(urlData, urlToOpen, context, AProvider, ASource, ACall);
                    }
                }

                // Reaching this point with a content URL always counts as handled, whichever of
                // the three viewers was chosen.
                return true;
            }
        }

        // False covers a null urlData and an external link with no content URL whose components
        // did not match a portal path.
        return false;
    }

    /**
     * The shorter overloads pass null for each tracking argument they omit, so all four tracking
     * values end up as nulls or caller strings in the full method.
     */
    public static boolean openUrlData(VETUrlData urlData, Context context) {
        return VETUrlManager.openUrlData(urlData, context, null, null, null, null);
    }

    public static boolean openUrlData(VETUrlData urlData, Context context, String AProvider) {
        return VETUrlManager.openUrlData(urlData, context, AProvider, null, null, null);
    }

    public static boolean openUrlData(VETUrlData urlData, Context context, String AProvider, String ASource) {
        return VETUrlManager.openUrlData(urlData, context, AProvider, ASource, null, null);
    }

    public static boolean openUrlData(VETUrlData urlData, Context context, String AProvider, String ASource, String ACall) {
        return VETUrlManager.openUrlData(urlData, context, AProvider, ASource, ACall, null);
    }

    /**
     * Picks exactly one target in fixed priority: item id, then company with product line, then
     * company alone, then dynamic content, clinical experience, news item and tab. Only the first
     * non-null id is used, so a link carrying both an item id and a company id opens the item.
     */
    private static boolean openInternalContent(VETUrlData AUrlData, Context context, String AProvider, String ASource, String ACall, String AOrigin) {
        boolean result = false;
        if (AUrlData.isInternalContent()) {
            if (AUrlData.getItemId() != null) {
                // If the item cannot be loaded, the result stays false and no other id on the link
                // is tried.
                CDItem item = CDItem.loadWithId(AUrlData.getItemId());
                if (item != null) {
                    result = presentItem(item, context, AProvider, ASource, ACall, AUrlData.getUsePreferredFormat());
                }
            } else if ((AUrlData.getDrugCompanyId() != null) && (AUrlData.getProductLineId() != null)) {
                CDDrugCompany company = CDDrugCompany.loadWithId(AUrlData.getDrugCompanyId());
                CDCompanyProductLine productLine = CDCompanyProductLine.loadWithId(AUrlData.getProductLineId(), AUrlData.getDrugCompanyId());

                if (company != null) {
                    result = presentProductLine(productLine, company, context, AProvider, ASource, ACall);
                }
            } else if (AUrlData.getDrugCompanyId() != null) {
                CDDrugCompany company = CDDrugCompany.loadWithId(AUrlData.getDrugCompanyId());
                if (company != null) {
                    result = presentDrugCompany(company, context, AProvider, ASource, ACall);
                }
            } else if (AUrlData.getDynamicContentId() != null) {
                // Dynamic content, clinical experiences and news items are not loaded here; their
                // ids go straight to the screens, which always report success.
                String dynamicContentID = AUrlData.getDynamicContentId();

                result = presentDynamicContent(dynamicContentID, context, AProvider, ASource, ACall, AOrigin);
            } else if (AUrlData.getClinicalExperienceId() != null) {
                String clinicalExperienceId = AUrlData.getClinicalExperienceId();

                result = presentClinicalExperience(clinicalExperienceId, context, AProvider, ASource, ACall);
            } else if (AUrlData.getNewsFeedId() != null) {
                String newsFeedId = AUrlData.getNewsFeedId();

                result = presentNewsFeed(newsFeedId, context, AProvider, ASource, ACall);
            } else if (AUrlData.getTabId() != null) {
                String tabId = AUrlData.getTabId();

                result = moveToTab(tabId, context, AProvider, ASource, ACall);
            }
        }
        // Stays false when the link is marked internal but carries none of the recognized ids.
        return result;
    }

    /**
     * Builds an intent from the item's type id and starts it. A null item type, or a type id not
     * listed in the switch, returns false. usePreferredFormat only matters for documents.
     */
    private static boolean presentItem(CDItem item, Context context, String AProvider, String ASource, String ACall, Boolean usePreferredFormat) {
        VETLogContentDetail contentDetail = null;
        Intent intent = null;

        if (item.getItemType() != null) {
            // For types that need the network, an offline device gets an alert instead of the
            // screen, and nothing is tracked or added to recent items.
            if (item.getItemType().shouldCheckForInternetConnection()) {
                boolean isNetworkAvailable = BSNetwork.Companion.isNetworkAvailable(context);

                if (!isNetworkAvailable) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("Para visualizar este conteúdo você deve estar conectado à Internet. Favor verificar.");
                    builder.setNeutralButton("OK", (dialog, which) -> {
                    });
                    builder.create();
                    builder.show();
                    // Returning true here tells callers the link was handled, so they do not try
                    // another way of opening it.
                    return true;
                }
            }

            // Item type ids: 1 drug, 2 calculator, 5 document, 6 video, 8 disease, 9 breed.
            switch (item.getItemType().getItemTypeId()) {
                case 1:
                    contentDetail = null;

                    // Each case adds the recent item before knowing whether an intent will be
                    // built. A document or video that fails to load is therefore still recorded,
                    // although the method returns false.
                    ItemsRecent.Instance.INSTANCE.addRecentItemWithId(item.getItemId().toString(), item.getItemName(), ItemsRecentType.Drug, AProvider);

                    intent = NewProductDetailActivity.Companion.createIntent(context, item.getItemId());

                    break;
                case 2:
                    contentDetail = null;

                    ItemsRecent.Instance.INSTANCE.addRecentItemWithId(item.getItemId().toString(), item.getItemName(), ItemsRecentType.Calculator, AProvider);

                    intent = CalculatorDetailActivity.createIntent(context, item.getItemId());

                    break;
                case 5:
                    ItemsRecent.Instance.INSTANCE.addRecentItemWithId(item.getItemId().toString(), item.getItemName(), ItemsRecentType.Document, AProvider);

                    CDDocument document = CDDocument.loadWithId(item.getItemId());
                    // A missing document or one without a preferred format leaves intent null, so
                    // the method ends with false.
                    if ((document != null) && (document.getPreferredFormat() != null)) {
                        // The log detail follows the document's stored preferred format, not the
                        // way it is actually shown.
                        contentDetail = CDDocument.isPreferredHTML(document.getPreferredFormat()) ? VETLogContentDetail.DocumentHTML : VETLogContentDetail.DocumentPDF;

                        // A null usePreferredFormat counts as true. Only an explicit false forces
                        // an HTML document into the PDF download path.
                        if (CDDocument.isPreferredHTML(document.getPreferredFormat()) && (usePreferredFormat == null || usePreferredFormat)) {
                            intent = DocumentDetailActivity.createIntent(context, item.getItemId());
                        } else {
                            // Example: an HTML-preferred document with usePreferredFormat false
                            // goes to the PDF path with the DocumentHTML raw value as its log
                            // detail. The download logs its own event, so the generic tracking
                            // below is skipped by returning early.
                            openPDFDocument(document, context, AProvider, ASource, contentDetail.getRawValue(), ACall);
                            return true;
                        }

                    }

                    break;
                case 6:
                    ItemsRecent.Instance.INSTANCE.addRecentItemWithId(item.getItemId().toString(), item.getItemName(), ItemsRecentType.Video, AProvider);

                    CDVideo video = CDVideo.loadWithId(item.getItemId());

                    // Video events carry no content detail, because contentDetail is left null in
                    // this case.
                    if ((video != null) && (video.getFinalVideoUri() != null)) {
                        // É tocado o vídeo do Youtube, caso uri seja um link de YouTube.
                        if (VideoHelper.isYouTubeVideo(video.getFinalVideoUri())) {
                            intent = YouTubeActivity.createIntent(context, video.getFinalVideoUri());
                        } else {
                            // A non-YouTube video is handed to any app that handles ACTION_VIEW
                            // for its URI.
                            intent = new Intent(Intent.ACTION_VIEW, video.getFinalVideoUri());
                        }
                    }

                    break;
                case 8:
                    ItemsRecent.Instance.INSTANCE.addRecentItemWithId(item.getItemId().toString(), item.getItemName(), ItemsRecentType.Disease, AProvider);

                    intent = DiseaseDetailActivity.createIntent(context, item.getItemId());

                    break;
                case 9:
                    ItemsRecent.Instance.INSTANCE.addRecentItemWithId(item.getItemId().toString(), item.getItemName(), ItemsRecentType.Breed, AProvider);

                    intent = BreedDetailActivity.createIntent(context, item.getItemId());

                    break;
            }

            // Tracking and the activity start happen together, only once an intent exists, so
            // failed loads are never logged as accesses.
            if (null != intent) {
                VETTracker.Companion.trackItemAction(VETLogAction.Accessed, item, AProvider, ASource, contentDetail != null ? contentDetail.getRawValue() : null, ACall, null);

                context.startActivity(intent);
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the company screen only when CompanyActivity allows a showroom for it. Otherwise it
     * returns false with nothing tracked or recorded, and the caller's result stays false.
     */
    private static boolean presentDrugCompany(CDDrugCompany company, Context context, String AProvider, String ASource, String ACall) {
        if (CompanyActivity.canDisplayShowroomForCompany(company)) {
            VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed, company, AProvider, ASource, null, ACall, null);

            ItemsRecent.Instance.INSTANCE.addRecentItemWithId(String.valueOf(company.getDrugCompanyId()), company.getDrugCompanyName(), ItemsRecentType.Company, AProvider);

            context.startActivity(CompanyActivity.createIntent(context, company.getDrugCompanyId()));

            return true;
        }

        return false;
    }

    /**
     * Always succeeds: the caller has already checked that the company exists. The event is logged
     * as a company access, and no recent item is added.
     */
    private static boolean presentProductLine(CDCompanyProductLine productLine, CDDrugCompany company, Context context, String AProvider, String ASource, String ACall) {
        VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed, company, AProvider, ASource, null, ACall, null);

        // 0 is sent when the product line or its id is missing, so the list screen opens without a
        // selected line.
        int productLineId = 0;
        if ((productLine != null) && (productLine.getProductLineId() != null))
            productLineId = productLine.getProductLineId();

        context.startActivity(CompanyProductsListActivity.createIntent(context, company.getDrugCompanyId(), productLineId));

        return true;
    }

    /**
     * The only presenter that forwards the origin argument to the tracker.
     */
    private static boolean presentDynamicContent(String dynamicContentID, Context context, String AProvider, String ASource, String ACall, String AOrigin) {
        VETTracker.Companion.trackDynamicContentAction(VETLogAction.Accessed, dynamicContentID, AProvider, ASource, AOrigin, ACall, null);

        context.startActivity(DynamicContentActivity.createIntent(context, dynamicContentID));

        return true;
    }

    private static boolean presentClinicalExperience(String clinicalExperienceId, Context context, String AProvider, String ASource, String ACall) {
        VETTracker.Companion.trackClinicalExperienceAction(VETLogAction.Accessed, clinicalExperienceId, AProvider, ASource, null, ACall, null);

        Intent intent = ClinicalExperiencesActivity.Companion.newIntent(context, clinicalExperienceId);
        context.startActivity(intent);

        return true;
    }

    private static boolean presentNewsFeed(String newsFeedId, Context context, String AProvider, String ASource, String ACall) {
        VETTracker.Companion.trackNewsFeedAction(VETLogAction.Accessed, newsFeedId, AProvider, ASource, null, ACall, null);

        Intent intent = NewsFeedDetailActivity.Companion.createIntent(context, newsFeedId);
        context.startActivity(intent);

        return true;
    }

    /**
     * Switches the main screen's tab for the two known ids. The caller guarantees tabId is
     * non-null.
     */
    private static boolean moveToTab(String tabId, Context context, String AProvider, String ASource, String ACall) {
        boolean result = false;

        if (tabId.equals("community")) {
            if (context instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity) context;

                mainActivity.goToCommunity();
            }

            // Known ids report success even when the context is not MainActivity and no tab
            // actually changes; unknown ids return false.
            result = true;
        } else if (tabId.equals("medicalRecords")) {
            if (context instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity) context;

                mainActivity.goToMedicalRecords();
            }

            result = true;
        }

        return result;
    }

    /**
     * Opens the in-app web view for a URL, with tracker parameters set to CampaignWeb and an empty
     * detail. The title and source extras are added only when they are non-empty, so the activity
     * has to cope when they are absent.
     */
    private static void presentDefaultWebViewActivity(VETUrlData AUrlData, Uri AUrl, Context context, String AProvider, String ASource, String ACall) {
        Intent intent = new Intent(context, BannerWebViewActivity.class);

        DefaultActivity.setArgsTrackerParametersForIntent(intent, VETLogContent.CampaignWeb, VETLogContentDetail.Empty);
        intent.putExtra("campaign_url", AUrl.toString());
        intent.putExtra("hide_top_bar", AUrlData.getDisplayModallyWithoutBars());

        if (!TextUtils.isEmpty(AUrlData.getTitle())) {
            intent.putExtra("campaign_title", AUrlData.getTitle());
        }

        if (!TextUtils.isEmpty(ASource)) {
            intent.putExtra("campaign_source_id", ASource);
        }

        // Only the three listed call names set a content type; any other call leaves the extra
        // out.
        if (ACall != null && !TextUtils.isEmpty(ACall)) {
            switch (ACall) {
                case "Campanha":
                    intent.putExtra("content_type", "content_type_banner");
                    break;

                case "Item Campanha":
                    intent.putExtra("content_type", "content_type_child_campaign");
                    break;

                case "Push":
                    intent.putExtra("content_type", "content_type_web");
                    break;
            }
        }

        // Logged with the final URL, including any query string, and a null origin, unlike the
        // external and video paths in openUrlData.
        VETTracker.Companion.trackUriAction(VETLogAction.Accessed, AUrl, AProvider, ASource, null, ACall, null);

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, such
        // as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Logs the access right away, then downloads the document in the background. Once the file is
     * on disk, it is passed to an external PDF viewer through a content URI. Failures show a toast
     * rather than an exception, and nothing is returned to the caller.
     */
    private static void openPDFDocument(CDDocument document, Context context, String AProvider, String ASource, String AContentDetail, String ACall) {
        VETTracker.Companion.trackItemAction(VETLogAction.Accessed, document, AProvider, ASource, AContentDetail, ACall, null);

        // The task holds the context only weakly, so each callback first checks it is still alive
        // and silently does nothing if it has been collected.
        DownloadDocumentFileTask downloadFile = new DownloadDocumentFileTask(new WeakReference<>(context)) {
            @Override
            public void onFileSuccessfullyDownloaded(WeakReference<Context> abstractContext, CDDocument document, File file) {
                if ((abstractContext != null) && (abstractContext.get() != null)) {
                    if (file != null) {
                        // The FileProvider authority is the app package name, so the provider
                        // declared in the manifest must use that same authority or this call
                        // throws.
                        Uri value = FileProvider.getUriForFile(abstractContext.get(), VETAppControl.getAppPackageName(), file);

                        try {
                            VETAnalytics.logPageView(VETLogContent.Document.getRawValue() + " - " + VETLogContentDetail.DocumentPDF.getRawValue());

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(value, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The read grant lets the external viewer open a file that belongs to
                            // this app's storage.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            abstractContext.get().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(abstractContext.get(),
                                    "Não foi encontrado um aplicativo que leia PDF em seu dispositivo.",
                                    Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(abstractContext.get(),
                                "Não foi possível fazer o download do arquivo.",
                                Toast.LENGTH_LONG).show();

                        // A null file counts as a failed download. The error event is logged
                        // against the document's remote URI, with placeholder text for a missing
                        // id or name, and nothing is logged when the URI itself is null.
                        Uri documentUri = document.getFinalDocumentUri();

                        if (documentUri != null) {
                            VETTracker.Companion.trackUriAction(VETLogAction.Error,
                                    documentUri, AProvider, ASource, AContentDetail, ACall,
                                    "Erro ao baixar o PDF do Estudo " +
                                            ((document.getItemId() != null) ? document.getItemId() : "ID") +
                                            " - " +
                                            ((document.getItemName() != null) ? document.getItemName() : "NOME"));
                        }
                    }
                }
            }

            @Override
            public void onFileDownloadError(WeakReference<Context> abstractContext, CDDocument document, Exception error) {
                if ((abstractContext != null) && (abstractContext.get() != null)) {
                    Toast.makeText(abstractContext.get(),
                            "Não foi possível realizar o download do arquivo no momento.",
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        downloadFile.execute(document); // Baixa o documento.
    }

    /**
     * Splits a URI into host, path and path segments for the host-based router. A URI without a
     * host or path returns false without further checks.
     */
    public static boolean openUrlFromBrowsingWebWithComponents(Context context, Uri webUrl) {
        if (webUrl != null) {
            String host = webUrl.getHost();
            String path = webUrl.getPath();
            List<String> components = webUrl.getPathSegments();

            if ((host != null) && (path != null) && (components != null)) {
                return openUrlFromBrowsingWebWithHost(context, host, path, components);
            }
        }

        return false;
    }

    /**
     * Maps a portal path of the form /<app type>/<kind>[/<id or "lista">] to a tab switch or to a
     * native screen. It returns false for other hosts and for paths that do not fit. The path
     * argument is only passed on as the tracking source.
     */
    public static boolean openUrlFromBrowsingWebWithHost(Context context, String host, String path, List<String> components) {
        final String VETSMART_HOST = "clinicportal.example";

        // Substring match, so any host containing the portal name, including subdomains, is
        // accepted.
        if (host.contains(VETSMART_HOST)) {
            if (components.isEmpty()) {
                return false;
            }

            // The first segment must equal the app's content-type short name in lower case, so
            // links for another app type are ignored.
            if (!(components.get(0).equals(VETAppControl.getAppContentTypeShortDescr().toLowerCase()))) {
                return false;
            }

            // A path with only the app segment goes to the home (explore) tab.
            if (components.size() == 1) {
                return moveToTabBarItemWithType(context, UrlType.home, true);
            }

            if (components.size() < 2) {
                return false;
            }

            UrlType urlType = null;
            // The second segment must be one of UrlType's path names, compared case-sensitively;
            // anything else ends routing with false.
            if (UrlType.getAllValues().contains(components.get(1))) {
                urlType = UrlType.getUrlTypeFromValue(components.get(1));
            }

            if (null == urlType) {
                return false;
            }

            // Paths with a kind but no id, or with the literal "lista" as the third segment, only
            // switch to that kind's tab.
            if (components.size() == 2) {
                return moveToTabBarItemWithType(context, urlType, true);
            }

            if (components.size() < 3) {
                return false;
            }

            if (components.get(2).equals("lista")) {
                return moveToTabBarItemWithType(context, urlType, true);
            } else {
                // Segments after the third are ignored. Product, company and document ids are
                // parsed with VETUtil.getIntegerFromString, and the loaded record supplies its own
                // VETUrlData. Clinical-experience and news ids are kept as strings and turned into
                // content URLs.
                String strId = components.get(2);
                VETUrlData urlData = null;

                // An id that cannot be resolved falls back to the home tab, which reports success.
                // The home kind has no case here, so a path like /<app>/home/5 leaves urlData null
                // and the method returns false.
                switch (urlType) {
                    case product:
                        CDDrug drug = CDDrug.loadWithId(VETUtil.getIntegerFromString(strId));
                        if (null != drug) {
                            urlData = drug.getVETUrlData();
                        } else {
                            return moveToTabBarItemWithType(context, UrlType.home, true);
                        }

                        break;

                    case company:
                        CDDrugCompany company = CDDrugCompany.loadWithId(VETUtil.getIntegerFromString(strId));
                        if (null != company) {
                            urlData = company.getVETUrlData();
                        } else {
                            return moveToTabBarItemWithType(context, UrlType.home, true);
                        }

                        break;

                    case document:
                        CDDocument document = CDDocument.loadWithId(VETUtil.getIntegerFromString(strId));
                        if (null != document) {
                            urlData = document.getVETUrlData();
                        } else {
                            return moveToTabBarItemWithType(context, UrlType.home, true);
                        }

                        break;

                    case clinicalExperience:
                        Uri uri = VETUrlData.Companion.uriForClinicalExperienceId(strId);
                        if (uri != null) {
                            urlData = VETUrlData.Companion.createWithContentURL(uri);
                        }

                        if (null == urlData) {
                            return moveToTabBarItemWithType(context, UrlType.home, true);
                        }

                        break;

                    case newsFeed:
                        uri = VETUrlData.Companion.uriForNewsFeedId(strId);
                        if (uri != null) {
                            urlData = VETUrlData.Companion.createWithContentURL(uri);
                        }

                        if (null == urlData) {
                            return moveToTabBarItemWithType(context, UrlType.home, true);
                        }

                        break;
                }

                // Example: segments [<app>, "produto", "42"] load drug 42. If it exists, the
                // explore tab is shown and its VETUrlData is opened with provider "URL" and the
                // full path as source.
                return moveToHomeTabBarItemAndOpenUrlData(context, urlData, path);
            }
        }

        return false;
    }

    /**
     * Shows the explore tab first, when the context is MainActivity, then opens the link through
     * openUrlData, which may route back through the portal-path handling above. A null link
     * returns false and switches no tab.
     */
    private static boolean moveToHomeTabBarItemAndOpenUrlData(Context context, VETUrlData AUrlData, String ASource) {
        if (AUrlData != null) {

            if (context instanceof MainActivity) {
                ((MainActivity) context).goToExplore(true);
            }
            return openUrlData(AUrlData, context, "URL", ASource);
        }

        return false;
    }

    /**
     * Company links open the showroom tab, and every other kind opens explore. Unlike moveToTab, a
     * context that is not MainActivity returns false here.
     */
    private static boolean moveToTabBarItemWithType(Context context, UrlType AType, boolean AAnimated) {
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;

            switch (AType) {
                case company:
                    mainActivity.goToShowroom(AAnimated);
                    return true;

                case product:
                    mainActivity.goToExplore(AAnimated);
                    return true;

                case document:
                    mainActivity.goToExplore(AAnimated);
                    return true;

                case clinicalExperience:
                    mainActivity.goToExplore(AAnimated);
                    return true;

                case newsFeed:
                    mainActivity.goToExplore(AAnimated);
                    return true;

                case home:
                    mainActivity.goToExplore(AAnimated);
                    return true;

                default:
                    mainActivity.goToExplore(AAnimated);
                    return false;
            }
        }

        return false;
    }

    /**
     * Kinds of content that can appear as the second path segment of a portal link. Each constant
     * supplies its path name through getEnumName.
     */
    private enum UrlType {
        home(0) {
            @Override
            public String getEnumName() {
                return "home";
            }
        },
        company(1) {
            @Override
            public String getEnumName() {
                return "empresa";
            }
        },
        product(2) {
            @Override
            public String getEnumName() {
                return "produto";
            }
        },
        document(3) {
            @Override
            public String getEnumName() {
                return "estudo";
            }
        },
        clinicalExperience(4) {
            @Override
            public String getEnumName() {
                return "experienciaclinica";
            }
        },
        newsFeed(5) {
            @Override
            public String getEnumName() {
                return "noticia";
            }
        };

        /**
         * Numeric code set per constant and exposed through getType.
         */
        private final int type;

        UrlType(int value) {
            this.type = value;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Reverse of getEnumName. Each string here has to match a getEnumName value, or that kind
         * becomes unreachable from links. Unknown strings return null.
         */
        static public UrlType getUrlTypeFromValue(String value) {
            UrlType urlType;

            switch (value) {
                case "empresa":
                    urlType = UrlType.company;
                    break;

                case "produto":
                    urlType = UrlType.product;
                    break;

                case "estudo":
                    urlType = UrlType.document;
                    break;

                case "experienciaclinica":
                    urlType = UrlType.clinicalExperience;
                    break;

                case "noticia":
                    urlType = UrlType.newsFeed;
                    break;

                case "home":
                    urlType = UrlType.home;
                    break;

                default:
                    urlType = null;
                    break;
            }

            return urlType;
        }

        public abstract String getEnumName();

        /**
         * Builds a new list of all path names on every call; the router uses it only to check a
         * segment before looking it up.
         */
        static public ArrayList<String> getAllValues() {
            ArrayList<String> result = new ArrayList<>();

            for (UrlType value : UrlType.values()) {
                result.add(value.getEnumName());
            }

            return result;
        }
    }
}
