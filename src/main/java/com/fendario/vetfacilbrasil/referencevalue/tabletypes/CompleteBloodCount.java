/*
 * Builds complete blood count tables split by age band: two for cats and five for dogs, each
 * appended youngest band first to the inherited species list. Every table carries the same
 * fourteen rows in the same order, running from red cell counts and indices through total protein
 * to the white cell differential. Each table also carries a footnote string with nucleated red
 * cell and platelet limits and the formulas for the red cell indices. The footnote is identical
 * within a species, and across species only its platelet range differs.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public class CompleteBloodCount extends ReferenceValueContent {

    @Override
    public void populateCollectionCat() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        // A new list is created before each table, so the two cat tables are never handed the same
        // list object.
        refValItems= new ArrayList<>();
        // The second argument carries the age band text, and the last argument is the footnote
        // shared by both cat tables.
        refValTable = new ReferenceValueTable("Hemograma","Até 6m","Felino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 300.000-800.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","3,5-8","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","7-14","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","22-38","%"));
        // VCM follows the footnote formula Ht/He x 10. For example, He 6 and Ht 30 give 30 / 6 x
        // 10 = 50, which falls inside this band's 40-55.
        refValTable.tableItems.add(new ReferenceValueItem("VCM","40-55",null));
        // HCM = Hb/He x 10. For example, Hb 9 and He 6 give 15, which falls inside 13-17.
        refValTable.tableItems.add(new ReferenceValueItem("HCM","13-17",null));
        // CHCM = Hb/Ht x 100. For example, Hb 9 and Ht 27 give 33.3, which falls inside 31-35.
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","31-35",null));
        // Total protein passes no unit, like the three index rows above it.
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","4,5-7,8",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","6-17","mil/mm3"));
        // The remaining six rows form the differential in percent. In every band of this class,
        // the lower limits sum to under 100 and the upper limits to over 100; here they are
        // 0+40+1+20+0+1 = 62 and 1+75+10+50+1+4 = 141.
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","40-75","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-10","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","20-50","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","1-4","%"));
        collectionCat.add(refValTable);

        // The older cat band has the same rows and footnote as the first table, and only the
        // ranges change, for example Ht rising from 22-38 to 28-45.
        refValItems= new ArrayList<>();
        refValTable = new ReferenceValueTable("Hemograma",">7m","Felino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 300.000-800.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","5-9,5","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","8-16","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","28-45","%"));
        refValTable.tableItems.add(new ReferenceValueItem("VCM","39-55",null));
        refValTable.tableItems.add(new ReferenceValueItem("HCM","13-17",null));
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","31-35",null));
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","6-8,8",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","6-17","mil/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-2","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","40-75","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-12","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","20-50","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","1-5","%"));
        // After this line collectionCat holds two tables, the youngest band at index 0.
        collectionCat.add(refValTable);
    }

    @Override
    public void populateCollectionDog() {
        ReferenceValueTable refValTable;
        ArrayList<ReferenceValueItem> refValItems;

        refValItems= new ArrayList<>();
        // The dog footnote gives a platelet range of 250.000-500.000 instead of the cat
        // 300.000-800.000. Every dog table is built with the same steps as this one.
        refValTable = new ReferenceValueTable("Hemograma","Até 3m","Canino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 250.000-500.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","4-6","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","9,5-13","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","26-36","%"));
        refValTable.tableItems.add(new ReferenceValueItem("VCM","65-78",null));
        refValTable.tableItems.add(new ReferenceValueItem("HCM","20-24",null));
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","30-34",null));
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","4-6",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","9-15","mil/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","46-48","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-5","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","30-48","%"));
        // A basophil range of the single value "0" is stored like any other range string.
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","1-10","%"));
        collectionDog.add(refValTable);

        refValItems= new ArrayList<>();
        // This is the second dog band. Only row ranges differ from the previous table, for example
        // Ht 34-40 against 26-36.
        refValTable = new ReferenceValueTable("Hemograma","3-6m","Canino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 250.000-500.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","5,5-7","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","11-15,5","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","34-40","%"));
        refValTable.tableItems.add(new ReferenceValueItem("VCM","65-78",null));
        refValTable.tableItems.add(new ReferenceValueItem("HCM","20-24",null));
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","30-35",null));
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","5-6,5",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","9-15","mil/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","47-69","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-5","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","28-45","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","1-10","%"));
        collectionDog.add(refValTable);

        refValItems= new ArrayList<>();
        // The third dog band raises the lower Segm limit to 55, and the lower Linf limit falls to
        // 20.
        refValTable = new ReferenceValueTable("Hemograma","6-12m","Canino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 250.000-500.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","6-7","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","14-17","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","40-47","%"));
        refValTable.tableItems.add(new ReferenceValueItem("VCM","65-78",null));
        refValTable.tableItems.add(new ReferenceValueItem("HCM","21-25",null));
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","30-35",null));
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","5-7",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","9-15","mil/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","55-70","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-6","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","20-40","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","2-8","%"));
        collectionDog.add(refValTable);

        refValItems= new ArrayList<>();
        // The fourth dog band lands at index 3 of collectionDog, because bands are appended in age
        // order.
        refValTable = new ReferenceValueTable("Hemograma","1-8a","Canino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 250.000-500.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","6-8","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","14-18","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","40-53","%"));
        // VCM stays at 65-78 in all five dog bands, while HCM and CHCM shift slightly between
        // bands.
        refValTable.tableItems.add(new ReferenceValueItem("VCM","65-78",null));
        refValTable.tableItems.add(new ReferenceValueItem("HCM","21-26",null));
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","31-35",null));
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","5,5-8",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","8-16","mil/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-2","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","58-78","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-8","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","10-26","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","2-8","%"));
        collectionDog.add(refValTable);

        refValItems= new ArrayList<>();
        // This is the last dog band, so collectionDog ends with five tables once the method
        // returns.
        refValTable = new ReferenceValueTable("Hemograma","+8a","Canino", refValItems,
                "Eritroblastos: até 1/100 leucócitos; Plaquetas: 250.000-500.000/mm3; VCM = Ht/He x 10; HCM = Hb/He x 10; CHCM = Hb/Ht x 100");
        refValTable.tableItems.add(new ReferenceValueItem("He","4-7","milh/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Hb","14-19","g%"));
        refValTable.tableItems.add(new ReferenceValueItem("Ht","40-56","%"));
        refValTable.tableItems.add(new ReferenceValueItem("VCM","65-78",null));
        refValTable.tableItems.add(new ReferenceValueItem("HCM","21-26",null));
        refValTable.tableItems.add(new ReferenceValueItem("CHCM","31-35",null));
        refValTable.tableItems.add(new ReferenceValueItem("Prot totais","6-8",null));
        refValTable.tableItems.add(new ReferenceValueItem("Leuc","8-16","mil/mm3"));
        refValTable.tableItems.add(new ReferenceValueItem("Bast","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Segm","55-80","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Eosin","1-9","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Linf","13-40","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Bas","0-1","%"));
        refValTable.tableItems.add(new ReferenceValueItem("Mon","1-6","%"));
        collectionDog.add(refValTable);
    }
}
