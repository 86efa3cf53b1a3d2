/*
 * Shows a vertical list of drug class types under an optional parent class, or the drugs in that
 * class when it has no child types. newInstance puts the parent id in the arguments, onCreate sets
 * tracking defaults, and onCreateView reads the id and skips down through levels that have a
 * single child. It then fills the shared list with section headers and rows and attaches click
 * handlers that open a child list or a drug's URL data. The favorites menu appears only on the
 * top-level list and needs a logged-in user.
 */
package com.fendario.vetfacilbrasil.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection;
import com.fendario.vetfacilbrasil.common.DefaultFragment;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType;
import com.fendario.vetfacilbrasil.dialogs.DialogLogin;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.products.favorites.FavoriteListActivity;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;
import com.fendario.vetfacilbrasil.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListProductsFragment extends DefaultFragment {

    /**
     * Argument key for the parent class id; when the key is absent the fragment shows the
     * top-level class types.
     */
    private static final String ARG_PARENT_TYPE_ID = "parentClassTypeId";

    /**
     * Holds both DefaultVerticalSection headers and DefaultVerticalRow items, which is why it is
     * typed as Object; onCreateView fills it and the adapter is given the same list.
     */
    private final List<Object> list = new ArrayList<>();

    /**
     * Null means the top level; onCreateView sets it from the arguments and may move it deeper
     * through single-child levels.
     */
    Integer parentClassTypeId = null;

    public ListProductsFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored only when non-null, so a top-level instance gets an empty Bundle, which
     * onCreateView detects to keep the id null.
     */
    public static ListProductsFragment newInstance(Integer parentClassTypeId) {
        ListProductsFragment fragment = new ListProductsFragment();
        Bundle args = new Bundle();

        if (parentClassTypeId != null) {
            args.putInt(ARG_PARENT_TYPE_ID, parentClassTypeId);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        logPageView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArgsTrackerParameters();

        // Applies the product-list tracking values only when the arguments did not supply tracking
        // content.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.ProductList;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }
    }

    public boolean isMainClassType() {
        return parentClassTypeId == null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_product, container, false);
        Bundle bundle = getArguments();

        // The emptiness check keeps the id null for top-level instances, since getInt would return
        // 0 for a missing key.
        if (bundle != null && !bundle.isEmpty()) {
            parentClassTypeId = bundle.getInt(ARG_PARENT_TYPE_ID);
        }

        setHasOptionsMenu(true);

        RecyclerView rv = view.findViewById(R.id.recyclerview);
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        rv.setItemAnimator(itemAnimator);

        // Starting at 1 makes the loop run at least once.
        long totalRows = 1;

        // While a level has exactly one child type, the parent becomes that child, so a one-entry
        // list is never shown. Example: parent 5 has only child 12, which has three children. The
        // first count is 1 and the parent becomes 12; the next count is 3 and the loop ends.
        while(totalRows == 1) {
            totalRows = CDDrugClassType.countAllItems (null, parentClassTypeId);

            if (totalRows == 1) {
                ArrayList<CDDrugClassType> rowsListClassType = CDDrugClassType.loadAllItemsSortedByNameForList (null, parentClassTypeId);

                if(!rowsListClassType.isEmpty()) {
                    parentClassTypeId = rowsListClassType.get(0).getDrugClassId();
                }
            }
        }

        // Captured for the drug click handler's tracking; empty at the top level.
        String listParentClassTypeId = parentClassTypeId != null ? String.valueOf(parentClassTypeId) : "";

        // A positive count lists child class types; zero falls through to the drugs of the current
        // class.
        if (totalRows > 0) {
            ArrayList<CDDrugClassType> rowsListClassType =
                    CDDrugClassType.loadAllItemsSortedByNameForList (null, parentClassTypeId);

            String lastSection = "";
            // Headers are added only when the row count exceeds the kSectionRowsMin resource. A
            // new header is emitted whenever the accent-free, upper-cased first letter differs
            // from the previous row's. For example, "Antibióticos", "Anti-inflamatórios" and
            // "Bactericidas" yield headers A and B.
            boolean showSections = getActivity() != null && rowsListClassType.size() > getActivity().getResources().getInteger(R.integer.kSectionRowsMin);

            for(CDDrugClassType rowClassType : rowsListClassType ) {
                String currentSection;

                if (showSections) {
                    currentSection = VETUtil.firstLetterNoAccents(rowClassType.getDrugClassName()).toUpperCase();

                    if (!lastSection.equals(currentSection)) {
                        list.add(new DefaultVerticalSection(currentSection));
                        lastSection = currentSection;
                    }
                }

                // Uses the trimmed list name when present; otherwise it falls back to the plural
                // name.
                String listItemText = rowClassType.getDrugClassNamePlural();

                if (!TextUtils.isEmpty(rowClassType.getDrugClassNameForList())) {
                    listItemText = rowClassType.getDrugClassNameForList().trim();
                }

                // Rows with a nonzero icon use the constructor that places the icon on the left.
                if (rowClassType.getIconImage() != 0) {
                    if (getActivity() != null) {
                        list.add(new DefaultVerticalRow(rowClassType.getDrugClassId().toString(), listItemText, rowClassType.getIconImage(), "left"));
                    }
                } else {
                    list.add(new DefaultVerticalRow(rowClassType.getDrugClassId().toString(), listItemText));
                }
            }

            // Each row's id is the class id as a string; it is parsed back, tracked, and used to
            // open a new ListProductsActivity for that child class, titled with the row text.
            AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(getActivity(), list, object -> {

                DefaultVerticalRow listItem = (DefaultVerticalRow)object;

                // Section headers and rows without an id do nothing when clicked.
                if(listItem.getId() != null) {
                    final int itemId = VETUtil.getIntegerFromString(listItem.getId());
                    final String listParentClassTypeLoggerId = parentClassTypeId != null ? parentClassTypeId.toString() : "";

                    VETTracker.Companion.trackAction(
                            VETLogAction.Accessed,
                            contentForTracker.getRawValue(),
                            String.valueOf(itemId),
                            contentForTracker.getRawValue(),
                            listParentClassTypeLoggerId,
                            null,
                            null,
                            null
                    );

                    startActivity(ListProductsActivity.createIntent(getActivity(), itemId, listItem.getPrimaryText()));
                }

            });

            rv.setAdapter(adapter);
        } else {
            // The drug query filters by the parent class when one is set; otherwise the collection
            // stays empty.
            Collection<Integer> listOfClassType = new ArrayList<>();

            if(parentClassTypeId != null) {
                listOfClassType.add(parentClassTypeId);
            }

            ArrayList<CDDrug> rowsListDrug = CDDrug.loadAllItems(null, null, listOfClassType, null, true, null);

            String lastSection = "";
            // Same header rule as the class list, keyed on the drug name.
            boolean showSections = getActivity() != null && rowsListDrug.size() > getActivity().getResources().getInteger(R.integer.kSectionRowsMin);

            for(CDDrug rowDrug : rowsListDrug ) {
                String currentSection;

                if (showSections) {
                    currentSection = VETUtil.firstLetterNoAccents(rowDrug.getItemName()).toUpperCase();

                    if (!lastSection.equals(currentSection)) {
                        list.add(new DefaultVerticalSection(currentSection));
                        lastSection = currentSection;
                    }
                }

                // The company category is checked in order: active ingredient, then human, then
                // veterinary. The first match picks the indicator, and 0 means none.
                int indicatorImage = 0;

                if(CDDrug.isActiveIngredientDrug(rowDrug.getDrugCompany().getDrugCompanyId())) {
                    indicatorImage = CDDrug.getActiveIngredientDrugIndicatorImage();
                } else if(CDDrug.isHumanDrug(rowDrug.getDrugCompany().getDrugCompanyId())) {
                    indicatorImage = CDDrug.getHumanDrugIndicatorImage();
                } else if(CDDrug.isVeterinaryDrug(rowDrug.getDrugCompany().getDrugCompanyId())) {
                    indicatorImage = CDDrug.getVeterinaryDrugIndicatorImage();
                }

                // The CDDrug is kept on the row so the click handler can reach its URL data.
                DefaultVerticalRow listItem = new DefaultVerticalRow(rowDrug.getItemId().toString(), rowDrug.getItemName(), rowDrug.getListOfActiveIngredientsWithoutLinks(), 0, indicatorImage, rowDrug);

                // Unavailable takes precedence over the showroom marker; a null unavailable flag
                // counts as available.
                if(rowDrug.getUnavailable() != null && rowDrug.getUnavailable()) {
                    listItem.setPrimaryTextIndicatorImage(CDDrug.getIndicatorUnavailableImage());
                } else if (rowDrug.getDrugCompany() != null && rowDrug.getDrugCompany().getShowroomAvailable()) {
                    listItem.setPrimaryTextIndicatorImage(CDDrug.getIndicatorMarcaAmigaImage());
                }

                list.add(listItem);
            }

            // Opens the clicked drug through VETUrlManager, passing the tracker content, the
            // parent id string and the detail value.
            AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(getActivity(), list, object -> {

                if (object instanceof DefaultVerticalRow) {
                    DefaultVerticalRow row = (DefaultVerticalRow)object;

                    if(row.getItem() != null && getActivity() != null) {
                        VETUrlManager.openUrlData(row.getItem().getVETUrlData(), getActivity(), contentForTracker.getRawValue(), listParentClassTypeId, contentDetailForTracker.getRawValue());
                    }
                }

            });

            rv.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Only the top-level list inflates the favorites menu.
        if(isMainClassType()) {
            inflater.inflate(R.menu.menu_list_products, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The favorites action is reported as handled in both branches; any other item returns
        // false.
        if (id == R.id.action_favorite) {

            User user = User.getInstance();

            // A logged-in user goes straight to the favorites list; otherwise the login dialog
            // opens with a message and tracking strings for this screen.
            if (user.isUserLoggedIn()) {
                Intent intent = new Intent(getActivity(), FavoriteListActivity.class);
                startActivity(intent);
            } else {
                DialogLogin instanceDialogLogin = DialogLogin.getInstance();
                instanceDialogLogin.open(getActivity(), "Para visualizar a lista de favoritos você deve estar logado.", getScreenName(), "Clicou na mensagem de login para visualizar Lista de Favoritos");
            }

            return true;
        }

        return false;
    }

}
