/*
 * Lists the distributors of one drug company and opens the detail screen for the one tapped.
 * newInstance packs the company id, item id and screen name into arguments; onCreate reads the two
 * ids, and onCreateView sets up the list and calls getContent. getContent loads the company and
 * groups its distributors under state section headers, moving the logged-in user's state to the
 * top. When the company has no per-state distributors, only the first entry of its sorted list is
 * shown under a single "Brasil" section. Each row's id is the distributor id as text, and a tap
 * converts it back, logs an access event and starts DistributorDetailActivity.
 */
package com.fendario.vetfacilbrasil.distributors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.fendario.vetfacilbrasil.datamodel.CDDistributor;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.user.User;

import java.util.ArrayList;

/**
 * DistributorListFragment is the fragment that lists the distributors of a selected DrugCompany
 */
public class DistributorListFragment extends DefaultFragment {

    private static final String ARG_ITEM_ID   = "item_id";
    private static final String SCREEN_NAME   = "screen_name";
    private static final String ARG_COMPANY_ID = "company_id";

    //Distributors
    private CDDrugCompany mDrugCompany;

    private RecyclerView recyclerView;

    /**
     * Both ids default to 0 and are overwritten in onCreate from the arguments, where a missing
     * key also reads as 0.
     */
    private int companyId = 0;
    private int itemId        = 0;

    /**
     * Stores the values as fragment arguments, so they travel with the fragment; this class reads
     * back only the two ids.
     */
    public static DistributorListFragment newInstance(final int itemId,
                                                      final int company_id,
                                                      final String screenName) {
        DistributorListFragment fragment = new DistributorListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COMPANY_ID, company_id);
        args.putInt(ARG_ITEM_ID, itemId);
        args.putString(SCREEN_NAME, screenName);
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

        //Init tracker params
        readArgsTrackerParameters();
        // With no tracker content in the arguments, this screen logs itself as DistributorList
        // with no detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.DistributorList;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        if(getArguments() != null){
            this.companyId = getArguments().getInt(ARG_COMPANY_ID);
            this.itemId = getArguments().getInt(ARG_ITEM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_simple_list_fastscroll, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        getContent();

        return rootView;
    }

    /**
     * Returns true only for a non-null company whose sorted distributor list has at least one
     * entry. getContent's fallback branch reads index 0 of that same list.
     */
    public static Boolean hasDataToBeDisplayed(CDDrugCompany drugCompany) {
        if (drugCompany != null) {
            if (drugCompany.getDistributorsSortedArray().size() > 0) {
                return true;
            }
        }

        return false;
    }

    private void getContent(){
        // companyId must load a company, because the code below uses mDrugCompany directly.
        mDrugCompany = CDDrugCompany.loadWithId(companyId);

        ArrayList items = new ArrayList<>();

        //CREATE LIST OF DISTRIBUTORS
        if (mDrugCompany.getDistributorsByStateKeys().size() > 0) {
            //Se existir distribuidor(es) para estados, mostra os distribuidores por estado
            ArrayList<String> stateKeys = mDrugCompany.getDistributorsByStateKeys();

            //Se o usuário estiver logado, joga o estado do usuário para o índice 0
            if(User.getInstance().isUserLoggedIn()) {
                // Moves the user's state to the front by removing it at its index and inserting it
                // at 0, which keeps the other keys in order. With keys [BA, RJ, SP] and user state
                // SP, pos reaches 2 and the list becomes [SP, BA, RJ]. The loop breaks right after
                // the move, so the changed list is never iterated further.
                int pos = 0;
                for (String key : stateKeys) {
                    //Verifica se a sigla do estado do usuário existe na lista de distribuidores
                    if (key.equals(User.getInstance().getStateId())) {
                        //Move a sigla do estado do usuário para a posição 0, empurrando os outros pra baixo
                        stateKeys.add(0, stateKeys.remove(pos));
                        break;
                    }
                    pos += 1;
                }
            }

            for (String keyState : stateKeys) {
                // Every key gets its section header even when its map entry is missing; in that
                // case no rows follow the header.
                ArrayList<CDDistributor> distributorsByState = mDrugCompany.getListOfDistributorsByState().get(keyState);

                //Vertical Section for State name
                items.add(new DefaultVerticalSection(keyState));
                if (distributorsByState != null) {
                    for (CDDistributor distributor : distributorsByState) {
                        //Vertical Row for Distributor Name
                        items.add(new DefaultVerticalRow(String.valueOf(distributor.getDistributorId()),
                                distributor.getDistributorName(), distributor.getAvailableForRegions(),
                                R.drawable.product_detail_distributor));
                    }
                }
            }
        } else {
            //Se não houver distribuidor(es) para estado, mostra apenas o primeiro distribuidor
            items.add(new DefaultVerticalSection("Brasil"));

            // Only index 0 of the sorted array is shown here, so this branch needs at least one
            // distributor.
            CDDistributor distributor = mDrugCompany.getDistributorsSortedArray().get(0);
            //Vertical Row for Distributor Name
            items.add(new DefaultVerticalRow(String.valueOf(distributor.getDistributorId()),
                    distributor.getDistributorName(), distributor.getAvailableForRegions(),
                    R.drawable.product_detail_distributor));
        }

        AllRecyclerViewAdapter recyclerViewAdapter = new AllRecyclerViewAdapter(
                getActivity(),
                items, item -> {
            // Row ids are distributor ids stored as text and are turned back into an int for
            // openDetail; rows without an id are ignored.
            DefaultVerticalRow row = (DefaultVerticalRow) item;
            if((row == null)
                    || (row.getId() == null)){
                return;
            }

            openDetail(VETUtil.getIntegerFromString(row.getId()));
        });

        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void openDetail(int distributor_id) {
        //get Distributor
        CDDistributor vetDistributor = CDDistributor.loadWithId(distributor_id);

        //Init tracker params
        String sourceId = "";
        // The tracking source is the item id when one was given, else the distributor's company
        // id, else empty. For example, itemId 0 with company 12 gives "12".
        if (itemId > 0) {
            sourceId = String.valueOf(itemId);
        } else if ((vetDistributor != null) && (vetDistributor.getDistributorCompany() != null)){
            sourceId = String.valueOf(vetDistributor.getDistributorCompany().getDrugCompanyId());
        }

        if (vetDistributor != null) {
            // The access event is logged only for a distributor that loaded; the detail screen
            // opens either way.
            VETTracker.Companion.trackDistributorAction(
                    VETLogAction.Accessed,
                    vetDistributor,
                    contentForTracker.getRawValue(),
                    sourceId,
                    null,
                    contentDetailForTracker.getRawValue(),
                    null);
        }

        //Open a new activity
        Intent intent = DistributorDetailActivity.createIntent(getActivity(),
                mDrugCompany.getDrugCompanyId(),
                distributor_id);
        // The detail screen gets this fragment's company id rather than the distributor's own, so
        // its e-mail subject names this company.
        startActivity(intent);
    }

}
