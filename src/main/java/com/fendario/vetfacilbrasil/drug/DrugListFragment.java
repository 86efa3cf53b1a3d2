/*
 * Shows a searchable list of drug items from the SQLite database, split into letter sections, with
 * a group spinner and an animal/class filter dialog that narrow the query. onCreate loads the item
 * list and the spinner groups once. After that, each change of search text, group or filter writes
 * the shared fields searchTerm, selectedClassGroupName, selectedAnimalType and
 * selectedDrugClassType. refreshListOfDrugsData then rebuilds the SQL from those fields, refills
 * listViewItems and hands the list to the adapter. defineVisibilityForHeaders picks which of the
 * three header rows to show from the search term, the field focus and the result count. Header and
 * item taps go to the host activity through OnDrugSelectedListener.
 */
package com.fendario.vetfacilbrasil.drug;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.fendario.BSSQLQueryHelper;
import com.fendario.vetfacilbrasil.fendario.BSString;
import com.fendario.vetfacilbrasil.fendario.BaseAdapterListItems;
import com.fendario.vetfacilbrasil.common.DefaultListItem;
import com.fendario.vetfacilbrasil.common.DefaultListItemEntry;
import com.fendario.vetfacilbrasil.common.DefaultListItemSection;
import com.fendario.vetfacilbrasil.common.ItemsHighlight;
import com.fendario.vetfacilbrasil.dialogs.DialogTiposDrogas;
import com.fendario.vetfacilbrasil.showroom.ShowroomAbout;

import java.util.ArrayList;
import java.util.HashMap;

public class DrugListFragment extends Fragment implements SearchView.OnQueryTextListener {
    private static final String TAG = DrugListFragment.class.getSimpleName();

    /**
     * Marker used as the first spinner entry. When selectedClassGroupName equals it (ignoring
     * case), the query adds no group joins or group condition, and the dialog gets an empty group
     * name.
     */
    private static String kAllProductsClassName = "Todos os Produtos";

    private FrameLayout mRootView;

    /**
     * Sections and entries in display order. getDataFromCursor rebuilds it in place and it is
     * handed to the adapter, but the adapter is given an empty list instead while the "what to
     * search" header is visible.
     */
    private ArrayList<DefaultListItem> listViewItems = new ArrayList<DefaultListItem>();

    private SearchView mSearchView;

    private String searchTerm = "";
    /**
     * Both filter fields treat empty and null the same, because every read goes through
     * TextUtils.isEmpty; the spinner handler and the dialog store null to mean no filter.
     */
    private String selectedDrugClassType = "";
    private String selectedAnimalType = "";
    /**
     * Mirrors the SearchView focus. onQueryTextChange drops text changes while this is false.
     */
    private boolean isSearchFieldFocused = false;
    private BaseAdapterListItems adapter;

    private ArrayList<String> spinnerItems = new ArrayList<String>();
    private String selectedClassGroupName = kAllProductsClassName;
    private DrugListSpinAdapter spinAdapter;
    public Spinner mSpinner;

    public DialogTiposDrogas contentFilterDialog;

    // Ligação com a Activity
    public interface OnDrugSelectedListener {
        public void onDrugSelected(int itemId, boolean inSearchMode);

        public void onMarcaAmigaSelected(boolean inSearchMode);

        public void onMissingDrugsSelected(boolean inSearchMode);
    }

    // Item Header do Search # 1
    private LinearLayout listHeaderMarcaAmiga;
    private LinearLayout listHeaderFirstSeparator;

    // Item Header do Search # 2
    private LinearLayout listHeaderMissingDrugs;
    private LinearLayout listHeaderSecondSeparator;

    // Item Header do Search # 3
    private LinearLayout listHeaderWhatToSearch;

    /**
     * Set in onAttach and cleared in onDetach. Header and item click handlers call it without a
     * null check, so they rely on the fragment being attached.
     */
    OnDrugSelectedListener mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure that container activity implement the callback interface
        try {
            // The cast fails at attach time, rather than on the first click, if the host does not
            // implement the interface.
            mCallback = (OnDrugSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so listViewItems and spinnerItems are already filled
        // when the adapters are built around them. Each cursor is closed as soon as its rows are
        // copied into the lists.
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();

        Cursor cursor = db.rawQuery(listOfItemsSQLCommand(), null);
        getDataFromCursor(cursor);
        cursor.close();

        Cursor cursorDrugClassGroup = db.rawQuery(listOfDrugClassGroupSQLCommand(), null);
        getDataFromCursorForDrugClassGroup(cursorDrugClassGroup);
        cursorDrugClassGroup.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot = inflater.inflate(R.layout.drug_list, container, false);

        mRootView = (FrameLayout) vRoot.findViewById(R.id.root_view);

        // The dialog returns display labels. A label equal to drug_filter_all becomes null, which
        // listOfItemsSQLCommand treats as no filter, so choosing "all" for both clears both
        // conditions.
        contentFilterDialog = new DialogTiposDrogas() {
            @Override
            public void sim(String selectedAnimalType, String selectedDrugClassType) {
                String animalTypeString = (selectedAnimalType.equals(getResources().getString(R.string.drug_filter_all)) ? null : selectedAnimalType);
                String drugClassTypeString = (selectedDrugClassType.equals(getResources().getString(R.string.drug_filter_all)) ? null : selectedDrugClassType);

                setContentFilters(animalTypeString, drugClassTypeString);
            }
        };

        // STYLE_NO_TITLE
        contentFilterDialog.setStyle(1, 0);

        // Configuração do SearchView
        mSearchView = (SearchView) vRoot.findViewById(R.id.search_view);
        setupSearchView();

        // Configuração da Lista de Drogas
        ListView lv = (ListView) vRoot.findViewById(R.id.drug_list);

        // The header is inflated against the container for its layout params but not attached to
        // it. Its params are then replaced with AbsListView ones, the kind a ListView row needs.
        LinearLayout listHeader = (LinearLayout) inflater.inflate(R.layout.drug_list_header, container, false);
        listHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // The header scrolls with the list above the adapter rows, so its three rows and two
        // separators stay at the top of the drug entries.
        lv.addHeaderView(listHeader);

        listHeaderMarcaAmiga = (LinearLayout) listHeader.findViewById(R.id.marca_amiga_list_item);
        listHeaderFirstSeparator = (LinearLayout) listHeader.findViewById(R.id.first_separator);
        listHeaderMissingDrugs = (LinearLayout) listHeader.findViewById(R.id.missing_drugs_list_item);
        listHeaderSecondSeparator = (LinearLayout) listHeader.findViewById(R.id.second_separator);
        listHeaderWhatToSearch = (LinearLayout) listHeader.findViewById(R.id.what_to_search_list_item);

        // Configura o item "Marca Amiga"
        listHeaderMarcaAmiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onMarcaAmigaSelected(isSearching());
            }
        });

        // Configura o item "Faltaram medicamentos?"
        listHeaderMissingDrugs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onMissingDrugsSelected(isSearching());
            }
        });

        // Both section colours come from resources and are passed once at construction. In
        // didSelectItemKey an empty key is ignored; otherwise the key is the
        // String.valueOf(itemId) built in getDataFromCursor and is parsed back to the int id.
        adapter = new BaseAdapterListItems(
                getActivity(),
                listViewItems,
                getResources().getColor(R.color.kDefaultTableSectionOuterColorDrug),
                getResources().getColor(R.color.kDefaultTableSectionInnerColorDrug)
        ) {
            @Override
            public void didSelectItemKey(String itemKey) {
                if (!TextUtils.isEmpty(itemKey)) {
                    int itemId = Integer.parseInt(itemKey);
                    mCallback.onDrugSelected(itemId, isSearching());
                }
            }
        };
        lv.setAdapter(adapter);

        // Starts in the unfocused state, so the first header layout depends only on searchTerm: an
        // empty term shows the Marca Amiga and missing-drugs rows.
        isSearchFieldFocused = false;
        defineVisibilityForHeaders();

        // Gets the same spinnerItems list and the current group name, so the drop-down tints the
        // group now in use.
        spinAdapter = new DrugListSpinAdapter(getActivity(), R.layout.drug_list_spinner_item, spinnerItems, selectedClassGroupName);
        mSpinner = new Spinner(getActivity());
        mSpinner.setAdapter(spinAdapter);
        // Only ACTION_DOWN is logged, so each press logs once. Returning false leaves the
        // spinner's own touch handling untouched.
        mSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    VetFacilLogs.getInstance().logPageView("Grupos de Produtos");
                }
                return false;
            }
        });
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // getSelecteItemForPosition also moves the adapter's tinted item to this position.
                selectedClassGroupName = spinAdapter.getSelecteItemForPosition(position);
                if (selectedClassGroupName.equals(kAllProductsClassName)) {
                    contentFilterDialog.setDialogSelectedDrugClassGroupName("");
                } else {
                    contentFilterDialog.setDialogSelectedDrugClassGroupName(selectedClassGroupName);
                }

                // Reset dos filtros ao trocar de grupo
                selectedAnimalType = null;
                // Both filters and the dialog are reset, so a new group never keeps the previous
                // animal or class type. The refresh below then queries with only the group and the
                // current search term.
                selectedDrugClassType = null;
                contentFilterDialog.resetFilters();

                VetFacilLogs.getInstance().logEvent("Filtro", "Filtrou Medicamentos por Grupo", selectedClassGroupName, null, (HashMap<String, Double>)null, "Lista de Medicamentos");

                refreshListOfDrugsData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing...
            }
        });

        return vRoot;
    }

    /**
     * Maps the state to one of four header templates. For example, the term "amox" with zero rows
     * gives template 2, which shows only the missing-drugs row. An empty term with focus gives
     * template 1, which shows only "what to search".
     */
    private void defineVisibilityForHeaders() {
        if (TextUtils.isEmpty(searchTerm)) {
            if (isSearchFieldFocused) {
                //ListHeaderTemplate 1: Only "what to search" is displayed
                refreshListViewHeader(View.GONE, View.GONE, View.VISIBLE);
            } else {
                //ListHeaderTemplate 4: No search: Displays Marca Amiga and missing drugs
                refreshListViewHeader(View.VISIBLE, View.VISIBLE, View.GONE);
            }
        } else if (listViewItems.size() > 0) {
            //ListHeaderTemplate 3: Search with results: All controls are hidden
            refreshListViewHeader(View.GONE, View.GONE, View.GONE);
        } else {
            //ListHeaderTemplate 2: Search term with no results found
            refreshListViewHeader(View.GONE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Order matters here. The "what to search" visibility is read before it is changed, so that
     * hiding it puts listViewItems back into the adapter. Showing it empties the adapter but
     * leaves listViewItems intact for that later restore.
     */
    private void refreshListViewHeader(int listHeaderMarcaAmigaVisibility, int listHeaderMissingDrugsVisibility, int listHeaderWhatToSearchVisibility) {
        listHeaderMarcaAmiga.setVisibility(listHeaderMarcaAmigaVisibility);
        listHeaderMissingDrugs.setVisibility(listHeaderMissingDrugsVisibility);

        // Restaura a lista ao esconder o item "O que buscar"
        if (listHeaderWhatToSearch.getVisibility() == View.VISIBLE && listHeaderWhatToSearchVisibility == View.GONE) {
            if (listViewItems != null) {
                adapter.setObjects(listViewItems);
            }
        }

        listHeaderWhatToSearch.setVisibility(listHeaderWhatToSearchVisibility);
        // Checks the applied visibility rather than the argument, though with VISIBLE and GONE as
        // the only values passed the two agree.
        if (listHeaderWhatToSearch.getVisibility() == View.VISIBLE) {
            // Removemos todos os itens da lista
            adapter.setObjects(new ArrayList<DefaultListItem>());
        }

        // The first separator sits between the Marca Amiga and missing-drugs rows, so it shows
        // only when both neighbours do.
        if (listHeaderMarcaAmigaVisibility == View.VISIBLE && listHeaderMissingDrugsVisibility == View.VISIBLE) {
            listHeaderFirstSeparator.setVisibility(View.VISIBLE);
        } else {
            listHeaderFirstSeparator.setVisibility(View.GONE);
        }

        // The second separator needs both missing-drugs and "what to search" visible. None of the
        // four templates in defineVisibilityForHeaders shows both, so it stays hidden with the
        // current callers.
        if (listHeaderMissingDrugsVisibility == View.VISIBLE && listHeaderWhatToSearchVisibility == View.VISIBLE) {
            listHeaderSecondSeparator.setVisibility(View.VISIBLE);
        } else {
            listHeaderSecondSeparator.setVisibility(View.GONE);
        }
    }

    private void setupSearchView() {
        // Keeps the field expanded instead of collapsed to an icon. The focus listener below runs
        // the header choice again on every focus change.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setBackgroundColor(getResources().getColor(R.color.kDefaultTableSectionInnerColorDrug));
        mSearchView.setQueryHint(getResources().getString(R.string.drug_search_hint));
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                isSearchFieldFocused = focused;
                defineVisibilityForHeaders();
            }
        });
    }

    /**
     * Returning true marks the change as handled. A text change that arrives while the field is
     * unfocused updates neither searchTerm nor the headers.
     */
    public boolean onQueryTextChange(String newText) {
        if (isSearchFieldFocused) {
            refreshSearchTerm(newText);
            defineVisibilityForHeaders();
        }

        return true;
    }

    public boolean onQueryTextSubmit(String query) {
        // Clearing focus fires the focus listener, which sets isSearchFieldFocused to false and
        // recomputes the headers. Returning false leaves the SearchView's default submit handling
        // in place.
        mSearchView.clearFocus();
        return false;
    }

    /**
     * Stores every term but queries only when the term is empty (a reset) or at least 3 characters
     * after trimming. Typing "am" stores the term but keeps the old rows, so the header choice
     * uses the previous result count; typing "amo" runs the query.
     */
    private void refreshSearchTerm(String newSearchTerm) {
        searchTerm = newSearchTerm;

        if (TextUtils.isEmpty(searchTerm)) {
            // ZERA a busca
            refreshListOfDrugsData();
        } else if (newSearchTerm.trim().length() >= 3) {
            // Busca a partir de 3 caracteres
            refreshListOfDrugsData();
        }
    }

    /**
     * Tells the callbacks whether a search is active, and suppresses the "Destaques" block. The
     * length here is untrimmed, so "ab" is false and "abc" is true.
     */
    private boolean isSearching() {
        return !TextUtils.isEmpty(searchTerm) && searchTerm.length() >= 3;
    }

    // Escapa aspas simples para uso dentro de literais SQL
    private static String escapeSqlString(String value) {
        // Doubles single quotes so a value stays one SQL literal: "d'a" becomes "d''a".
        return value.replace("'", "''");
    }

    /**
     * Builds the query from the shared filter fields. The classification and class-type tables are
     * joined when a class type or a group is set, and the group table only when a group is set.
     * For example, group "X" with no class type joins all three and adds the condition
     * ZDRUGCLASSGROUPNAME = 'X'.
     */
    private String listOfItemsSQLCommand() {
        // DISTINCT collapses the repeated rows an item yields when it matches several
        // classification rows joined below.
        String sql = "SELECT DISTINCT ZCDITEM.ZITEMID , ZCDITEM.ZITEMNAME , ZCDITEM.ZACTIVEINGREDIENTS , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE FROM ZCDITEMTYPE, ZCDITEM, ZCDDRUGCOMPANY";

        if (!TextUtils.isEmpty(selectedDrugClassType) || !selectedClassGroupName.equalsIgnoreCase(kAllProductsClassName)) {
            sql += ", ZCDDRUGCLASSIFICATION, ZCDDRUGCLASSTYPE";
        }

        if (!selectedClassGroupName.equalsIgnoreCase(kAllProductsClassName)) {
            sql += ", ZCDDRUGCLASSGROUP";
        }

        sql += " WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK AND ZCDITEMTYPE.ZITEMTYPEID = 1 AND ZCDITEM.ZDRUGCOMPANY = ZCDDRUGCOMPANY.Z_PK";

        if (!TextUtils.isEmpty(selectedDrugClassType) || !selectedClassGroupName.equalsIgnoreCase(kAllProductsClassName)) {
            sql += " AND ZCDDRUGCLASSIFICATION.ZDRUG = ZCDITEM.Z_PK AND ZCDDRUGCLASSIFICATION.ZDRUGCLASSTYPE = ZCDDRUGCLASSTYPE.Z_PK";
        }

        if (!TextUtils.isEmpty(selectedDrugClassType)) {
            sql += " AND ZCDDRUGCLASSTYPE.ZDRUGCLASSNAME = '" + escapeSqlString(selectedDrugClassType) + "'";
        }

        if (!selectedClassGroupName.equalsIgnoreCase(kAllProductsClassName)) {
            sql += " AND ZCDDRUGCLASSTYPE.ZDRUGCLASSGROUP = ZCDDRUGCLASSGROUP.Z_PK";
        }

        if (!selectedClassGroupName.equalsIgnoreCase(kAllProductsClassName)) {
            sql += " AND ZCDDRUGCLASSGROUP.ZDRUGCLASSGROUPNAME = '" + escapeSqlString(selectedClassGroupName) + "'";
        }

        // The animal type is compared to localized string resources. Any value other than the cat
        // or dog label adds no condition.
        if (!TextUtils.isEmpty(selectedAnimalType)) {
            if (selectedAnimalType.equals(getResources().getString(R.string.drug_filter_animal_type_cat))) {
                sql += " AND ZCDITEM.ZCATDRUG = 1";
            } else if (selectedAnimalType.equals(getResources().getString(R.string.drug_filter_animal_type_dog))) {
                sql += " AND ZCDITEM.ZDOGDRUG = 1";
            }
        }

        if (!TextUtils.isEmpty(searchTerm)) {
            // The term is lowercased and escaped once. It is then matched as a substring against
            // company name, item name, active ingredients and indications, each both raw and
            // through BSSQLQueryHelper.sqlRemoveAccentsFromField.
            String term = escapeSqlString(searchTerm.toLowerCase());
            sql += " AND ( LOWER(ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME) LIKE '%" + term + "%'";
            sql += " OR LOWER(" + BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME") + ") LIKE '%" + term + "%'";
            sql += " OR LOWER(ZCDITEM.ZITEMNAME) LIKE '%" + term + "%'";
            sql += " OR LOWER(" + BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDITEM.ZITEMNAME") + ") LIKE '%" + term + "%'";
            sql += " OR LOWER(ZCDITEM.ZACTIVEINGREDIENTS) LIKE '%" + term + "%'";
            sql += " OR LOWER(" + BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDITEM.ZACTIVEINGREDIENTS") + ") LIKE '%" + term + "%'";
            sql += " OR LOWER(ZCDITEM.ZINDICATIONS) LIKE '%" + term + "%'";
            sql += " OR LOWER(" + BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDITEM.ZINDICATIONS") + ") LIKE '%" + term + "%')";
        }

        // Sorting on the same helper expression keeps rows in the order their first letters are
        // grouped into sections.
        sql += " ORDER BY " + BSSQLQueryHelper.sqlRemoveAccentsFromField("ZCDITEM.ZITEMNAME") + " ASC";

        return sql;
    }

    /**
     * Rebuilds listViewItems and adds a section whenever the first letter changes: "Amox", "Apo",
     * "Bel" give A, Amox, Apo, B, Bel. Highlighted items also get a separate block in the order of
     * the highlight id list.
     */
    private void getDataFromCursor(Cursor cursor) {
        int col;

        listViewItems.clear();
        String letter = "", rowLetter;

        ArrayList<Integer> highlightIds = ItemsHighlight.getInstance().getHighlightedItemsIdArray();
        // One placeholder keyed "0" is added per highlighted id. This lets a matching row be
        // stored at its id's index, whatever order the rows arrive in.
        ArrayList<DefaultListItemEntry> newlyReleases = new ArrayList<DefaultListItemEntry>(highlightIds.size());

        for (int i = 0; i < highlightIds.size(); i++) {
            newlyReleases.add(new DefaultListItemEntry("0"));
        }


        while (cursor.moveToNext()) {
            int itemId = 0;
            String itemName = "", itemDesc = null;
            int itemInfo = 0;

            col = cursor.getColumnIndex("ZITEMID");
            // Columns are looked up by name, and a missing column leaves the default value set
            // above.
            if (col >= 0)
                itemId = cursor.getInt(cursor.getColumnIndex("ZITEMID"));

            col = cursor.getColumnIndex("ZITEMNAME");
            if (col >= 0)
                itemName = cursor.getString(cursor.getColumnIndex("ZITEMNAME"));

            col = cursor.getColumnIndex("ZACTIVEINGREDIENTS");
            if (col >= 0) {
                itemDesc = cursor.getString(cursor.getColumnIndex("ZACTIVEINGREDIENTS"));
                // An empty ingredients string becomes null, so the entry is built with no
                // description.
                if (TextUtils.isEmpty(itemDesc)) {
                    itemDesc = null;
                }
            }

            col = cursor.getColumnIndex("ZSHOWROOMAVAILABLE");
            if (col >= 0)
                itemInfo = cursor.getInt(cursor.getColumnIndex("ZSHOWROOMAVAILABLE"));

            rowLetter = BSString.firstLetterNoAccents(itemName);

            // Compared ignoring case, so "a" and "A" share one section.
            if (!letter.equalsIgnoreCase(rowLetter)) {
                letter = rowLetter;
                listViewItems.add(new DefaultListItemSection(letter));
            }

            DefaultListItemEntry listViewItem;

            // A ZSHOWROOMAVAILABLE of 1 or more adds the Marca Amiga drawable and a button that
            // opens the popover for that row.
            if (itemInfo < 1) {
                listViewItem = new DefaultListItemEntry(String.valueOf(itemId), itemName, itemDesc);
            } else {
                View.OnClickListener detailButtonListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMarcaAmigaPopoverForCell(view);
                    }
                };

                listViewItem = new DefaultListItemEntry(
                        String.valueOf(itemId),
                        itemName,
                        itemDesc,
                        null,
                        null,
                        getResources().getDrawable(R.drawable.marca_amiga_bar_button),
                        detailButtonListener
                );
            }
            listViewItems.add(listViewItem);

            // The same entry object goes into both the letter section and the highlight block.
            int idx = highlightIds.indexOf(itemId);
            if (idx >= 0) {
                newlyReleases.set(idx, listViewItem);
            }
        }

        // Remove os itens sem produtos a serem exibidos em "Destaques"
        for (int i = newlyReleases.size() - 1; i >= 0; i--) {
            // The loop walks backwards so each removal does not shift indices not yet visited.
            // Only placeholders whose ids had no row in this result keep the key "0".
            if (newlyReleases.get(i).itemKey.equals("0")) {
                newlyReleases.remove(i);
            }
        }

        // Adiciona o header "Destaques"
        if (newlyReleases.size() > 0 && !isSearching()) {
            // Inserting the entries at 0 and then the section at 0 puts the section first: [A,
            // ...] becomes [Destaques, h1, h2, A, ...]. The block is left out while searching.
            listViewItems.addAll(0, newlyReleases);
            listViewItems.add(0, new DefaultListItemSection("Destaques"));
        }
    }

    private String listOfDrugClassGroupSQLCommand() {
        String sql = "SELECT ZDRUGCLASSGROUPNAME FROM ZCDDRUGCLASSGROUP ORDER BY ZSORTSEQUENCE ASC";

        return sql;
    }

    /**
     * The first entry is always the all-products marker, followed by group names in ZSORTSEQUENCE
     * order. Null names are skipped.
     */
    private void getDataFromCursorForDrugClassGroup(Cursor cursor) {
        int col;

        spinnerItems.clear();
        spinnerItems.add(kAllProductsClassName);

        while (cursor.moveToNext()) {
            String className = null;

            col = cursor.getColumnIndex("ZDRUGCLASSGROUPNAME");
            if (col >= 0)
                className = cursor.getString(cursor.getColumnIndex("ZDRUGCLASSGROUPNAME"));

            if (className != null) {
                spinnerItems.add(className);
            }
        }
    }

    private void showMarcaAmigaPopoverForCell(View cellView) {
        // Reached only from the detail button of entries whose showroom flag is 1 or more.
        VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Popup Marca Amiga", "Via Lista de Medicamentos", null, (HashMap<String, Double>)null, "Lista de Medicamentos");

        ShowroomAbout.showMarcaAmigaPopover(getActivity(), mRootView, cellView);
    }

    /**
     * Runs the query synchronously on the calling thread, using whatever the shared filter fields
     * hold at the time. It then hands the rebuilt listViewItems to the adapter.
     */
    private void refreshListOfDrugsData() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();

        Cursor cursor = db.rawQuery(listOfItemsSQLCommand(), null);
        getDataFromCursor(cursor);
        cursor.close();

        adapter.setObjects(listViewItems);
    }

    /**
     * A null argument clears that filter and skips its log event. Both values are stored before
     * the refresh, so the query sees them together.
     */
    public void setContentFilters(String animalType, String drugClassType) {
        selectedAnimalType = animalType;
        selectedDrugClassType = drugClassType;

        if (selectedAnimalType != null) {
            VetFacilLogs.getInstance().logEvent("Filtro", "Filtrou Medicamentos por Animal", selectedAnimalType, null, (HashMap<String, Double>)null, "Lista de Medicamentos");
        }
        if (selectedDrugClassType != null) {
            VetFacilLogs.getInstance().logEvent("Filtro", "Filtrou Medicamentos por Tipo", selectedDrugClassType, null, (HashMap<String, Double>)null, "Lista de Medicamentos");
        }

        refreshListOfDrugsData();
    }
}
