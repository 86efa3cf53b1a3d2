/*
 * Builds one electrolyte table per species, both carrying the same footnote string. Rows use two
 * ReferenceValueItem constructors: a three-argument form for a single range and unit, and a
 * five-argument form that adds a second range and unit for the same analyte. Sodium, chloride,
 * calcium and phosphorus carry both pairs, while potassium, iron and copper carry one.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class Electrolyte extends ReferenceValueContent {

    @Override
    public void populateCollectionCat() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        // The footnote is one semicolon-separated string, identical for both species. It is stored
        // as text and is not applied to any row in this class.
        refValTable = new ReferenceValueTable("Eletrólitos",null,"Felino", refValItems,
                "Na/K normal até 27, ver causa; Conversão: mg/dl = mmol/l : 4; CaxP > 55 - quelante pepsamar" );
        // The five arguments are the name, then the mg/dl range and unit, then the mEq/l range and
        // unit, in that order.
        refValTable.tableItems.add(new ReferenceValueItem("Sódio","334-359","mg/dl","140-150","mEq/l"));
        // Potassium uses the three-argument form, so it has only the mEq/l pair.
        refValTable.tableItems.add(new ReferenceValueItem("Potássio","3,5-5,5","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Cloreto","350-431","mg/dl","100-120","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Cálcio","7,2-10,0","mg/dl","3,5-6","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Fósforo","4,0-5,0","mg/dl","2,3-4,6","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Ferro","30-72","µmol/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Cobre","13,3-16,5","µmol/l"));
        collectionCat.add(refValTable);
    }

    @Override
    public void populateCollectionDog() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Eletrólitos",null,"Canino", refValItems,
                "Na/K normal até 27, ver causa; Conversão: mg/dl = mmol/l : 4; CaxP > 55 - quelante pepsamar" );
        // The dog table keeps the same rows and order as the cat table, and its values differ.
        refValTable.tableItems.add(new ReferenceValueItem("Sódio","311-357","mg/dl","140-150","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Potássio","4,0 -5,0","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Cloreto","350-410","mg/dl","100-120","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Cálcio","8-12","mg/dl","4-6","mEq/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Fósforo","2,5-5,0","mg/dl","1,5-3,2","mEq/l"));
        // Iron and copper remain single-unit rows in µmol/l for both species.
        refValTable.tableItems.add(new ReferenceValueItem("Ferro","15-42","µmol/l"));
        refValTable.tableItems.add(new ReferenceValueItem("Cobre","15,7-19","µmol/l"));
        collectionDog.add(refValTable);

    }
}
