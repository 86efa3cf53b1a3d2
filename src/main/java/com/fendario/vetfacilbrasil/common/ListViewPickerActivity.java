package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSString;
import com.fendario.vetfacilbrasil.fendario.BaseAdapterListItems;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObjectType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the entries of a plist asset under "plists/" and returns the chosen key in the "result"
 * extra with RESULT_OK. The up arrow returns RESULT_CANCELED instead.
 */
@SuppressWarnings("WeakerAccess")
public class ListViewPickerActivity extends DefaultActionBarActivity {

    private static final String TAG = ListViewPickerActivity.class.getSimpleName();

    public static final String ARG_ACTIVITY_TITLE = "activity_title";
    public static final String ARG_LIST_NAME = "list_name";
    public static final String ARG_LIST_HAS_SECTIONS = "list_has_sections";

    private String mPlistName;
    private Boolean mPlistHasSections = false;

    private ArrayList<DefaultListItem> listViewItems = new ArrayList<>();


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_picker);

        //Obtem os extras recebidos
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            if (extras.getString(ARG_ACTIVITY_TITLE)!=null){
                setTitle(extras.getString(ARG_ACTIVITY_TITLE));
            }
            if (extras.getString(ARG_LIST_NAME)!=null){
                mPlistName = extras.getString(ARG_LIST_NAME);
            }
            // The raw value is checked so the default false stays when the caller omits the flag.
            // getBoolean alone returns false either way and cannot tell "absent" from "false".
            if (extras.get(ARG_LIST_HAS_SECTIONS)!=null){
                mPlistHasSections = extras.getBoolean(ARG_LIST_HAS_SECTIONS);
            }
        }

        //Configura Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));

        //Obtem o PList e as chaves e exibe na tela
        if (mPlistName != null) {
            try{
                PListXMLParser parser = new PListXMLParser();
                PListXMLHandler handler = new PListXMLHandler();
                parser.setHandler(handler);
                // The path is relative to the assets folder, so ARG_LIST_NAME must include the
                // file extension, as in "Country.plist".
                parser.parse(getAssets().open("plists/" + mPlistName));
                PList plist = ((PListXMLHandler)parser.getHandler()).getPlist();

                getDataFromPListFile(plist);

            } catch (IOException e) {
                // A missing or unreadable asset is only logged. The list stays empty and the
                // picker still opens.
                e.printStackTrace();
            }
        }

        //Referencia lista na tela
        ListView lv = (ListView)findViewById(R.id.list_picker_list_view);

        //Exibe a lista conforme a flag de seções
        if (mPlistHasSections){
            // Fast scroll is turned on only for lists that have sections.
            lv.setFastScrollEnabled(true);
        }else{
            lv.setFastScrollEnabled(false);
        }

        //Cria instancia de lista para ser exibida na tela
        BaseAdapterListItems baseAdapterListItems = new BaseAdapterListItems(this, listViewItems, getResources().getColor(R.color.kDefaultTableSectionOuterColorProfile),
                                                                             getResources().getColor(R.color.kDefaultTableSectionInnerColorProfile)){
            @Override
            public void didSelectItemKey(String itemKey) {
                //Pronto, aqui já temos a chave do que o usuário selecionou. Abaixo é o bloco de
                //retorno de um Activity, que já faz os processos necessários para passar o resutado da escolha
                //do usuário ao Activity que chamou esse.
                Intent i = new Intent();
                // The caller reads the chosen key from the "result" extra in onActivityResult.
                i.putExtra("result", itemKey);
                setResult(RESULT_OK, i);
                finish();
            }
        };

        //Atribui o adapter da lista
        lv.setAdapter(baseAdapterListItems);

    }

    /**
     * Metodo responsável por montar os itens da lista a partir do plist
     *
     * @param plist Objeto de plist ja em memoria
     */
    private void getDataFromPListFile(PList plist) {
        // Clearing first keeps a repeated call from appending to the earlier items.
        listViewItems.clear();
        ArrayList<DefaultListItemEntry> tempListViewItems = new ArrayList<>();

        //Faz parser se a raiz do plist for do tipo Dict
        if (plist.getRootElement().getType().equals(PListObjectType.DICT)){

            Dict root = (Dict) plist.getRootElement();

            // A Dict root gives one entry per key, and those entries are then sorted by title. An
            // Array root keeps the file order.
            for(String key : root.getConfigMap().keySet()){
                tempListViewItems.add(new DefaultListItemEntry(key, root.getConfiguration(key).getValue()));
            }

            //Ordena a lista conforme o titulo
            Collections.sort(tempListViewItems, new DefaultListItemEntryComparator());

        }

        //Faz parser se a raiz do plist for do tipo Array
        if (plist.getRootElement().getType().equals(PListObjectType.ARRAY)){

            Array root = (Array) plist.getRootElement();

            Dict dictObject;
            for (int i=0;i<root.size();i++){

                // Every array element must be a Dict, or this cast throws ClassCastException.
                dictObject = (Dict)root.get(i);

                for(String key : dictObject.getConfigMap().keySet()){
                    String title = dictObject.getConfiguration(key).getValue();

                    tempListViewItems.add(new DefaultListItemEntry(key, title));

                }
            }

        }

        //Processa de acordo com a necessidade de seções usando alfabeto
        String currentSectionName = "";

        //Se for país, adiciona o Brasil na primeira posição para sempre
        if (mPlistName.equals("Country.plist")){
            // This is inserted before the loop below, so it always stays first. It also comes
            // before the first section header.
            listViewItems.add(0, new DefaultListItemEntry("BRA", "Brasil"));
        }

        for (DefaultListItemEntry listItemEntry  : tempListViewItems) {

            // A header is added each time the first letter changes, so entries must already be
            // grouped by letter. Sorted Dict roots meet this, but Array roots depend on the order
            // in the file. A letter that reappears later produces a second header.
            if (mPlistHasSections) {
                //Determina a primeira letra do título
                String firstLetter = BSString.firstLetterNoAccents(listItemEntry.title.toUpperCase());

                //Troca de sessão
                if (!currentSectionName.equalsIgnoreCase(firstLetter)){
                    currentSectionName = firstLetter;
                    listViewItems.add(new DefaultListItemSection(currentSectionName));
                }

            }

            listViewItems.add(listItemEntry);
        }

    }

    /**
     * Obtem a descrição de acordo com o nome do plist e a chave referente
     *
     * @param context Contexto dessa chamada
     * @param plistName  Nome do PList
     * @param key Chave referente ao item desse PList
     * @return Descrição do PList
     */
    public static String descriptionForKey(Context context, String plistName, String key){

        // The asset is parsed again on every call. For a Dict root, the value is taken from the
        // root. For an Array root, it comes from the first Dict that contains the key. Returns
        // null when no entry has the key or when reading fails.
        try{
            PListXMLParser parser = new PListXMLParser();
            PListXMLHandler handler = new PListXMLHandler();
            parser.setHandler(handler);
            parser.parse(context.getResources().getAssets().open("plists/" + plistName));
            PList plist = ((PListXMLHandler)parser.getHandler()).getPlist();


            //Faz parser se a raiz do plist for do tipo Dict
            if (plist.getRootElement().getType().equals(PListObjectType.DICT)){

                Dict root = (Dict) plist.getRootElement();
                if (root.getConfiguration(key)!=null) {
                    return root.getConfiguration(key).getValue();
                }

            }

            //Faz parser se a raiz do plist for do tipo Array
            if (plist.getRootElement().getType().equals(PListObjectType.ARRAY)){

                Array root = (Array) plist.getRootElement();

                Dict dictObject;
                for (int i=0;i<root.size();i++){
                    dictObject = (Dict)root.get(i);

                    if (dictObject.getConfiguration(key)!=null) {
                        return dictObject.getConfiguration(key).getValue();
                    }
                }

            }


        }
        catch (IOException e) {
            e.printStackTrace();}


        return null;
    }



    /**
     * Manipula itens selecionados na ActionBar
     *
     * @param item Item selecionado
     *
     * @return Valor de validação
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                //Volta ao clicar na seta para cima
                Intent i = new Intent();
                // The cancel result carries an empty intent, so there is no "result" extra.
                setResult(RESULT_CANCELED, i);
                finish();
                result=true;
                break;
            default:
                result=super.onOptionsItemSelected(item);
        }

        return result;

    }

    /**
     * Comparador interno de entradas de lista para ordenação
     */
    public class DefaultListItemEntryComparator implements Comparator<DefaultListItemEntry> {

        /**
         * String.compareTo is case-sensitive and compares UTF-16 code units. For example, "Zebra"
         * sorts before "abelha".
         */
        @Override
        public int compare(DefaultListItemEntry o1, DefaultListItemEntry o2) {

            String o1String = BSString.removeAccentsOfFirstLetter(o1.title);
            String o2String = BSString.removeAccentsOfFirstLetter(o2.title);

            //Compara ignorando o acento da primeira letra
            int compareResult = o1String.compareTo(o2String);

            return compareResult;
        }

    }

}
