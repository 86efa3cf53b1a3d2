/*
 * Builds the SQL text that creates and drops two read-only views, so callers can run the
 * statements without repeating the query logic. The first view flattens each drug class type's
 * parent chain into fixed root-first columns for up to ten levels. The second view joins items to
 * their classifications and reads its level columns from the first view. Both view names live as
 * constants in the companion object and are interpolated into the statements, so a rename stays
 * consistent. The hierarchy view has to exist before the item view is queried, and a changed
 * definition only takes effect after a drop, because creation uses IF NOT EXISTS.
 */
package com.fendario.vetfacilbrasil.database

/**
 * Provides the SQL statements for creating and dropping the database views.
 */
class VETDatabaseViews {

    /**
     * Everything sits in the companion object and the class has no state, so callers use these
     * members without creating an instance, for example
     * VETDatabaseViews.drugWithClassificationViewCreationStatement().
     */
    companion object {
        // Names of the views
        const val CDDrugClassTypeTreeHierarchy = "CDDrugClassTypeTreeHierarchy"
        /**
         * The hierarchy name on the line above appears both in its own statements and inside the
         * FROM list of the item view, so renaming that constant changes both views together, while
         * any SQL kept outside this class would still use the old name.
         */
        const val CDDrugWithClassification = "CDDrugWithClassification"

        /**
         * IF EXISTS makes this a no-op on a database that never had the view, so it can run on
         * both new and existing databases, for example just before the matching creation statement
         * to replace an outdated definition.
         */
        fun drugClassTypeTreeHierarchyViewDropStatement(): String {
            // The name is interpolated with no quoting, so it must stay a plain SQL identifier for
            // the statement to parse.
            return "DROP VIEW IF EXISTS $CDDrugClassTypeTreeHierarchy;"
        }
        
        /**
         * Pair this with the hierarchy drop whenever the hierarchy columns change, since this view
         * names those columns one by one and would otherwise refer to columns that no longer
         * exist.
         */
        fun drugWithClassificationViewDropStatement(): String {
            // IF EXISTS keeps this harmless when the view is absent, so running it twice in a row
            // gives no error.
            return "DROP VIEW IF EXISTS $CDDrugWithClassification;"
        }

        fun drugClassTypeTreeHierarchyViewCreationStatement(): String {
            // The raw string is returned without trimIndent, so it keeps its leading newline and
            // indentation, which SQL treats as whitespace. The $ reference is Kotlin string
            // interpolation, while the CASE and column text reach the database unchanged. For the
            // level-n Id and Name columns, the branch that tests Pai_9 yields Pai_(10-n), and each
            // lower test shifts the result down by one. The last branch before ELSE yields
            // Classificacao_Final. For level 05, the Pai_9 test yields Pai_5, and the Pai_4 test
            // yields Final.
            return """
                CREATE VIEW IF NOT EXISTS $CDDrugClassTypeTreeHierarchy AS
                SELECT Classificacao_Final_Id
                   , Classificacao_Final_Nome
                   , (CASE WHEN Classificacao_Pai_9_Icon IS NOT NULL THEN Classificacao_Pai_9_Icon
                           WHEN Classificacao_Pai_8_Icon IS NOT NULL THEN Classificacao_Pai_8_Icon
                           WHEN Classificacao_Pai_7_Icon IS NOT NULL THEN Classificacao_Pai_7_Icon
                           WHEN Classificacao_Pai_6_Icon IS NOT NULL THEN Classificacao_Pai_6_Icon
                           WHEN Classificacao_Pai_5_Icon IS NOT NULL THEN Classificacao_Pai_5_Icon
                           WHEN Classificacao_Pai_4_Icon IS NOT NULL THEN Classificacao_Pai_4_Icon
                           WHEN Classificacao_Pai_3_Icon IS NOT NULL THEN Classificacao_Pai_3_Icon
                           WHEN Classificacao_Pai_2_Icon IS NOT NULL THEN Classificacao_Pai_2_Icon
                           WHEN Classificacao_Pai_1_Icon IS NOT NULL THEN Classificacao_Pai_1_Icon
                           ELSE Classificacao_Final_Icon END) AS Classificacao_01_Icon
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_9_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_8_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_7_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Pai_6_Id
                           WHEN Classificacao_Pai_5_Id IS NOT NULL THEN Classificacao_Pai_5_Id
                           WHEN Classificacao_Pai_4_Id IS NOT NULL THEN Classificacao_Pai_4_Id
                           WHEN Classificacao_Pai_3_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_2_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_1_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           ELSE Classificacao_Final_Id END) AS Classificacao_01_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_9_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_8_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_7_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Pai_6_Nome
                           WHEN Classificacao_Pai_5_Nome IS NOT NULL THEN Classificacao_Pai_5_Nome
                           WHEN Classificacao_Pai_4_Nome IS NOT NULL THEN Classificacao_Pai_4_Nome
                           WHEN Classificacao_Pai_3_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_2_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_1_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           ELSE Classificacao_Final_Nome END) AS Classificacao_01_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_8_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_7_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_6_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Pai_5_Id
                           WHEN Classificacao_Pai_5_Id IS NOT NULL THEN Classificacao_Pai_4_Id
                           WHEN Classificacao_Pai_4_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_3_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_2_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_1_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_02_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_8_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_7_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_6_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Pai_5_Nome
                           WHEN Classificacao_Pai_5_Nome IS NOT NULL THEN Classificacao_Pai_4_Nome
                           WHEN Classificacao_Pai_4_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_3_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_2_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_1_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_02_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_7_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_6_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_5_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Pai_4_Id
                           WHEN Classificacao_Pai_5_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_4_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_3_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_2_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_03_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_7_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_6_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_5_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Pai_4_Nome
                           WHEN Classificacao_Pai_5_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_4_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_3_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_2_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_03_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_6_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_5_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_4_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_5_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_4_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_3_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_04_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_6_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_5_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_4_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_5_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_4_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_3_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_04_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_5_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_4_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_5_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_4_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_05_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_5_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_4_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_5_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_4_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_05_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_4_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_5_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_06_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_4_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_5_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_06_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_3_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_6_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_07_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_3_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_6_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_07_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_2_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_7_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_08_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_2_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_7_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_08_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Pai_1_Id
                           WHEN Classificacao_Pai_8_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_09_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Pai_1_Nome
                           WHEN Classificacao_Pai_8_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_09_Nome
                   , (CASE WHEN Classificacao_Pai_9_Id IS NOT NULL THEN Classificacao_Final_Id
                           ELSE NULL END) AS Classificacao_10_Id
                   , (CASE WHEN Classificacao_Pai_9_Nome IS NOT NULL THEN Classificacao_Final_Nome
                           ELSE NULL END) AS Classificacao_10_Nome
                FROM (SELECT DCT.ZICONIMAGENAME      AS Classificacao_Final_Icon
                           , DCT.ZDRUGCLASSID        AS Classificacao_Final_Id
                           , DCT.ZDRUGCLASSNAME      AS Classificacao_Final_Nome
                           , DCT.ZPARENTCLASSTYPEID  AS Classificacao_Pai_1_Id
                           , DCT1.ZICONIMAGENAME     AS Classificacao_Pai_1_Icon
                           , DCT1.ZDRUGCLASSNAME     AS Classificacao_Pai_1_Nome
                           , DCT1.ZPARENTCLASSTYPEID AS Classificacao_Pai_2_Id
                           , DCT2.ZICONIMAGENAME     AS Classificacao_Pai_2_Icon
                           , DCT2.ZDRUGCLASSNAME     AS Classificacao_Pai_2_Nome
                           , DCT2.ZPARENTCLASSTYPEID AS Classificacao_Pai_3_Id
                           , DCT3.ZICONIMAGENAME     AS Classificacao_Pai_3_Icon
                           , DCT3.ZDRUGCLASSNAME     AS Classificacao_Pai_3_Nome
                           , DCT3.ZPARENTCLASSTYPEID AS Classificacao_Pai_4_Id
                           , DCT4.ZICONIMAGENAME     AS Classificacao_Pai_4_Icon
                           , DCT4.ZDRUGCLASSNAME     AS Classificacao_Pai_4_Nome
                           , DCT4.ZPARENTCLASSTYPEID AS Classificacao_Pai_5_Id
                           , DCT5.ZICONIMAGENAME     AS Classificacao_Pai_5_Icon
                           , DCT5.ZDRUGCLASSNAME     AS Classificacao_Pai_5_Nome
                           , DCT5.ZPARENTCLASSTYPEID AS Classificacao_Pai_6_Id
                           , DCT6.ZICONIMAGENAME     AS Classificacao_Pai_6_Icon
                           , DCT6.ZDRUGCLASSNAME     AS Classificacao_Pai_6_Nome
                           , DCT6.ZPARENTCLASSTYPEID AS Classificacao_Pai_7_Id
                           , DCT7.ZICONIMAGENAME     AS Classificacao_Pai_7_Icon
                           , DCT7.ZDRUGCLASSNAME     AS Classificacao_Pai_7_Nome
                           , DCT7.ZPARENTCLASSTYPEID AS Classificacao_Pai_8_Id
                           , DCT8.ZICONIMAGENAME     AS Classificacao_Pai_8_Icon
                           , DCT8.ZDRUGCLASSNAME     AS Classificacao_Pai_8_Nome
                           , DCT8.ZPARENTCLASSTYPEID AS Classificacao_Pai_9_Id
                           , DCT9.ZICONIMAGENAME     AS Classificacao_Pai_9_Icon
                           , DCT9.ZDRUGCLASSNAME     AS Classificacao_Pai_9_Nome
                        FROM ZCDDRUGCLASSTYPE DCT
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT1 ON DCT.ZPARENTCLASSTYPEID  = DCT1.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT2 ON DCT1.ZPARENTCLASSTYPEID = DCT2.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT3 ON DCT2.ZPARENTCLASSTYPEID = DCT3.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT4 ON DCT3.ZPARENTCLASSTYPEID = DCT4.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT5 ON DCT4.ZPARENTCLASSTYPEID = DCT5.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT6 ON DCT5.ZPARENTCLASSTYPEID = DCT6.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT7 ON DCT6.ZPARENTCLASSTYPEID = DCT7.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT8 ON DCT7.ZPARENTCLASSTYPEID = DCT8.ZDRUGCLASSID
                           LEFT JOIN ZCDDRUGCLASSTYPE DCT9 ON DCT8.ZPARENTCLASSTYPEID = DCT9.ZDRUGCLASSID
                       ORDER BY DCT.ZDRUGCLASSID);
                """
        }

        /**
         * Returns one row for each pair of an item and one of its classification rows. The comma
         * joins in the FROM list act as inner joins. An item with no classification, no company
         * match, or a class id missing from the hierarchy view is left out. An item with three
         * classifications appears three times, and ZSORTSEQUENCE tells those rows apart. Only
         * items whose item type row has ZITEMTYPEID equal to 1 are included. The joins to item
         * type, company, classification and class type go through Z_PK primary keys. The hierarchy
         * view is keyed by ZDRUGCLASSID instead. ZCDDRUGCLASSTYPE is joined only to turn
         * DC.ZDRUGCLASSTYPE, a Z_PK value, into the ZDRUGCLASSID that Classificacao_Final_Id
         * holds.
         */
        fun drugWithClassificationViewCreationStatement(): String {
            // The outer SELECT * exposes exactly the inner column list. That list is item id and
            // name, company id, sort sequence, the final class id and name, the level 01 icon, and
            // the Id and Name columns for levels 01 to 10. To add or rename a column, edit that
            // inner list, and edit the hierarchy view too when the column comes from there. The
            // hierarchy name is interpolated into FROM, so this view only returns rows while that
            // view exists with the columns named here. Queries against this view get that view's
            // flattened levels for each item's class.
            return """
            CREATE VIEW IF NOT EXISTS $CDDrugWithClassification AS
            SELECT *
            FROM (SELECT I.ZITEMID, I.ZITEMNAME, C.ZDRUGCOMPANYID
                       , DC.ZSORTSEQUENCE
                       , DCTTH.Classificacao_Final_Id
                       , DCTTH.Classificacao_Final_Nome
                       , DCTTH.Classificacao_01_Icon
                       , DCTTH.Classificacao_01_Id
                       , DCTTH.Classificacao_01_Nome
                       , DCTTH.Classificacao_02_Id
                       , DCTTH.Classificacao_02_Nome
                       , DCTTH.Classificacao_03_Id
                       , DCTTH.Classificacao_03_Nome
                       , DCTTH.Classificacao_04_Id
                       , DCTTH.Classificacao_04_Nome
                       , DCTTH.Classificacao_05_Id
                       , DCTTH.Classificacao_05_Nome
                       , DCTTH.Classificacao_06_Id
                       , DCTTH.Classificacao_06_Nome
                       , DCTTH.Classificacao_07_Id
                       , DCTTH.Classificacao_07_Nome
                       , DCTTH.Classificacao_08_Id
                       , DCTTH.Classificacao_08_Nome
                       , DCTTH.Classificacao_09_Id
                       , DCTTH.Classificacao_09_Nome
                       , DCTTH.Classificacao_10_Id
                       , DCTTH.Classificacao_10_Nome
                    FROM ZCDITEMTYPE IT
                       , ZCDITEM I
                       , ZCDDRUGCOMPANY C
                       , ZCDDRUGCLASSIFICATION DC
                       , ZCDDRUGCLASSTYPE DCT
                       , $CDDrugClassTypeTreeHierarchy DCTTH
                   WHERE IT.ZITEMTYPEID = 1
                     AND I.ZITEMTYPE = IT.Z_PK
                     AND I.ZDRUGCOMPANY = C.Z_PK
                     AND DC.ZDRUG = I.Z_PK
                     AND DC.ZDRUGCLASSTYPE = DCT.Z_PK
                     AND DCT.ZDRUGCLASSID = DCTTH.Classificacao_Final_Id
                   ORDER BY I.ZITEMID
                          , DC.ZSORTSEQUENCE);
            """
        }
    }
}
