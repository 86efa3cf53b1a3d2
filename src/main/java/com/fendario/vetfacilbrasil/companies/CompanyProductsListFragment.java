/*
 * Lists a drug company's products for one tab of the products screen and opens a product's page
 * when a row or a highlight is tapped. onCreate reads the company id and product line from the
 * arguments written by newInstance. onCreateView loads the company; for a nonzero line that exists
 * it lists only that line's drugs. Otherwise it lists every line as a section header followed by
 * its drugs and builds a carousel of highlighted drugs through setupHighlights. The carousel pages
 * and pageDrugs are filled together, so onPageClick can map a clicked page position to its drug.
 */
package com.fendario.vetfacilbrasil.companies;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.dalvavex.infiniteindicator.IndicatorConfiguration;
import cn.dalvavex.infiniteindicator.InfiniteIndicator;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;
import cn.dalvavex.infiniteindicator.indicator.CircleIndicator;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.CompanyProductsListRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.CompanyProductRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.datamodel.CDCompanyProductLine;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.home.GlideLoader;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogCategory;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;

public class CompanyProductsListFragment extends DefaultFragment implements OnPageClickListener {

    private final static String TAG = CompanyProductsListFragment.class.getSimpleName();

    private static final String ARG_COMPANY_ID = "company_id";
    private static final String PRODUCT_LINE = "product_line";
    /**
     * pageViews and pageDrugs are parallel lists: entry i of each describes the same highlighted
     * drug, and onPageClick relies on that pairing.
     */
    private ArrayList<Page> pageViews = new ArrayList<>();
    private ArrayList<CDDrug> pageDrugs = new ArrayList<>();
    int companyId = 0;
    int productLine = 0;
    RecyclerView recyclerView;
    View view;
    FrameLayout indicatorBanner, bannerFrame;
    CDDrugCompany drugCompany;


    public CompanyProductsListFragment() {
        // Required empty public constructor
    }

    /**
     * A productLine of 0 selects the all-lines view in onCreateView; any other value asks for that
     * single line.
     */
    public static CompanyProductsListFragment newInstance(int companyId, int productLine) {
        CompanyProductsListFragment fragment = new CompanyProductsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COMPANY_ID, companyId);
        args.putInt(PRODUCT_LINE, productLine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArgsTrackerParameters();
        // Same tracker fallback as the hosting activity, used when the arguments carry no tracker
        // content.
        if ( contentForTracker == VETLogContent.Empty ) {
            contentForTracker = VETLogContent.Company;
            contentDetailForTracker = VETLogContentDetail.ProductList;
        }
        Bundle args = getArguments();
        if (args != null) {
            companyId = getArguments().getInt(ARG_COMPANY_ID);
            productLine = getArguments().getInt(PRODUCT_LINE);
        }
    }

    /**
     * Builds the highlights carousel for the all-lines view. Both lists are replaced rather than
     * appended to, so calling this again does not duplicate pages.
     */
    private void setupHighlights(View viewMain) {
        if (drugCompany != null) {
            this.pageViews = new ArrayList<>();
            this.pageDrugs = new ArrayList<>();
            for (CDDrug x : drugCompany.getDrugHighlightedSortedArray()) {
                // Drugs without a main image are skipped, so the carousel can hold fewer pages
                // than the company has highlights; adding to both lists in the same branch keeps
                // their indexes aligned.
                if (x.getFinalMainProductImageUri() != null) {
                    this.pageViews.add(new CustomPageHighlight(x.getItemName(), x.getFinalMainProductImageUri().toString(), x.getListOfActiveIngredientsWithoutLinks()));
                    this.pageDrugs.add(x);
                }
            }
        }

        bannerFrame = (FrameLayout) viewMain.findViewById(R.id.banner_frame);
        indicatorBanner = (FrameLayout) viewMain.findViewById(R.id.indicatorBanner);
        InfiniteIndicator mDefaultIndicator = (InfiniteIndicator) viewMain.findViewById(R.id.indicator_default_circle);
        // Images load through GlideLoader, pages are bound by CompaniesCustomViewImage, looping is
        // off, and every page selection logs a carousel interaction event.
        IndicatorConfiguration configuration = new IndicatorConfiguration.Builder()
                .imageLoader(new GlideLoader())
                .isLoop(false)
                .onPageClickListener(this)
                .onPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                    @Override
                    public void onPageSelected(int position) {
                        VETAnalytics.logEvent(VETLogCategory.Interaction,"Rodou carrossel de imagens", "Destaques");
                     }
                    @Override
                    public void onPageScrollStateChanged(int state) { }
                })
                .viewBinder(new CompaniesCustomViewImage())
                .build();
        mDefaultIndicator.init(configuration);
        mDefaultIndicator.notifyDataChange(this.pageViews);

        CircleIndicator circleIndicator = (CircleIndicator) mDefaultIndicator.getPagerIndicator();
        // Radius of 3 dp converted to pixels: at a density of 2.0 this is 6 px.
        circleIndicator.setRadius(3 * getResources().getDisplayMetrics().density);
        int pageColor = Color.LTGRAY;
        int fillColor;
        // If parsing the colour strings fails, the error is logged, the page colour stays LTGRAY
        // and the fill colour falls back to DKGRAY.
        try {
            pageColor = Color.parseColor("#ffc3c3c3");
            fillColor = Color.parseColor("#ff979797");
        } catch (Exception e) {
            BSLog.e(TAG, e.getLocalizedMessage(), e);
            fillColor = Color.DKGRAY;
        }
        circleIndicator.setPageColor(pageColor);
        circleIndicator.setFillColor(fillColor);
        circleIndicator.setStrokeWidth(0);
        // The indicator is detached from its current parent before being added to indicatorBanner,
        // because an Android view that already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) circleIndicator.getParent();
        if (parent != null) {
            parent.removeView(circleIndicator);
        }
        indicatorBanner.addView(circleIndicator);
        // The banner frame is shown whenever this runs, but the indicator strip only when at least
        // one highlighted drug had an image.
        bannerFrame.setVisibility(View.VISIBLE);
        if ( !this.pageViews.isEmpty()) {
            indicatorBanner.setVisibility(View.VISIBLE);
        } else {
            indicatorBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.layout_simple_list_fastscroll_hightlights, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        final ArrayList<Object> productsList = new ArrayList<>();
        // The local productLine below is the loaded line object and shadows the int field of the
        // same name, which is read as this.productLine.
        drugCompany = CDDrugCompany.loadWithId(companyId);
        CDCompanyProductLine productLine = CDCompanyProductLine.loadWithId(this.productLine,companyId);
        if ((drugCompany != null) && (productLine != null) && (this.productLine != 0) ) {
            final ArrayList<CDDrug> drugs = productLine.getDrugsForProductLineSortedArray();
            for(CDDrug x : drugs ) {
                productsList.add(new CompanyProductRow(x.getItemId().toString(), x.getItemName(), x.getListOfActiveIngredientsWithoutLinks(), x.getFinalMainProductImageUri(),x));
            }
        } else {
            if (drugCompany != null) {
                final ArrayList<CDCompanyProductLine> allproductlines = drugCompany.getProductLinesSortedArray();
                for (CDCompanyProductLine x : allproductlines) {
                    final ArrayList<CDDrug> drugs = x.getDrugsForProductLineSortedArray();
                    // Each line contributes a section header row followed by its drug rows, so the
                    // adapter receives a mix of DefaultVerticalSection and CompanyProductRow
                    // objects.
                    productsList.add(new DefaultVerticalSection(x.getProductLineName()));
                    for (CDDrug y : drugs) {
                        productsList.add(new CompanyProductRow(y.getItemId().toString(), y.getItemName(), y.getListOfActiveIngredientsWithoutLinks(), y.getFinalMainProductImageUri(),y));
                    }
                }
                setupHighlights(view);
            }
        }
        // Only product rows react to taps; section headers are ignored. A tap is dropped when the
        // row has no item or the fragment is no longer attached to an activity.
        CompanyProductsListRecyclerViewAdapter adapter = new CompanyProductsListRecyclerViewAdapter(getActivity(), productsList, row -> {
            if (row instanceof CompanyProductRow) {
                CompanyProductRow vrow = ((CompanyProductRow) row);
                if (
                        (vrow.getItem() != null)
                        && (getActivity() != null)
                        ) {
                    // The opened page receives the tracker content, the company id as a string and
                    // the tracker detail.
                    VETUrlManager.openUrlData(vrow.getItem().getVETUrlData(), getActivity(),
                            contentForTracker.getRawValue(),String.valueOf(companyId),contentDetailForTracker.getRawValue());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onPageClick(int position, Page page) {
        // The carousel position is used as an index into the highlighted drugs it shows.
        if (pageDrugs.get( position ) != null) {
            CDItem itemClicked = pageDrugs.get( position );
            // A click arriving when the fragment has no context is ignored; otherwise the click is
            // logged and the drug's page is opened with the same tracker values as a row tap.
            if ((itemClicked != null) && (getContext() != null)) {
                VETAnalytics.logEvent(VETLogCategory.Interaction,"Clicou no carrossel de imagens", "Destaques");
                VETUrlManager.openUrlData(itemClicked.getVETUrlData(), getContext(),
                        contentForTracker.getRawValue(),String.valueOf(companyId),contentDetailForTracker.getRawValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter removes the RecyclerView's reference to it and to its click
        // listener once the fragment is destroyed.
        if(recyclerView!=null) {
            recyclerView.setAdapter(null);
        }
    }
}
