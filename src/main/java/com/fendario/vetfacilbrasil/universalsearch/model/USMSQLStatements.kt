/*
 * Builds the SQLite statements for a universal full-text search: creating an FTS4 table, filling a
 * working copy of it from the catalog tables, copying that working copy into the live table, and
 * querying the live table with ranked matches. Every method only returns SQL text and executes
 * nothing, so callers run the statements and handle their results. Each per-content-type insert
 * statement writes only into the working-copy table, while every search and lookup statement reads
 * only the live table. New content therefore becomes searchable only after the working copy is
 * filled and then copied across with the truncate and insert-all statements. Search statements tag
 * each matching row with a numeric rank for the branch that found it, merge duplicates with GROUP
 * BY and MIN(rank), and sort by content type before rank.
 */
package com.fendario.vetfacilbrasil.universalsearch.model

import com.fendario.vetfacilbrasil.campaign.model.CampaignList
import com.fendario.vetfacilbrasil.config.VETAppControl

/**
 * Holds no instance state; all builders live in the companion object and are called on the class
 * itself.
 */
class USMSQLStatements {

    /**
     * Nothing here keeps mutable state. Apart from the arguments, the only inputs are
     * VETAppControl.isVetSmartBE() and the campaign id list, and both are read again each time a
     * statement is built.
     */
    companion object {

        /**
         * Live table that every search and lookup statement reads. It is filled only by copying
         * rows from the working-copy table.
         */
        private const val ftsTableName = "fts_content"
        /**
         * Staging table that every per-type insert statement writes into, so rebuilding content
         * leaves the live table untouched until the copy step runs.
         */
        private const val ftsWorkingCopyTableName = "temp_content_for_fts"

        /**
         * Maps the flag to a table name: true gives the working copy and false the live table.
         * Every search builder passes false, so searches never see partly loaded data.
         */
        private fun ftsTableNameForWorkingCopy(workingCopy: Boolean): String {
            return if (workingCopy) ftsWorkingCopyTableName else ftsTableName
        }

        /**
         * Space-separated synonym list for the first animal type. It is concatenated into
         * searchable columns so that any one of these words matches the row. The set switches with
         * VETAppControl.isVetSmartBE() whenever a statement is built.
         */
        private fun getAnimalType1() : String {
            return if (VETAppControl.isVetSmartBE()) {
                "Bois Vacas Bovinos Bezerros Bezerras"
            } else {
                "Cães Caninos Caninas Cão Cachorros Cachorras Cadelas"
            }
        }

        /**
         * Single display label for the first animal type. It is used for the readable label
         * columns, not for matching.
         */
        private fun getAnimalType1Single() : String {
            return if (VETAppControl.isVetSmartBE()) {
                "Bovinos"
            } else {
                "Cães"
            }
        }

        /**
         * Synonym list for the second animal type, paired with getAnimalType1 in the concatenated
         * keyword columns. It switches on the same flag.
         */
        private fun getAnimalType2() : String {
            return if (VETAppControl.isVetSmartBE()) {
                "Equinos Cavalos Éguas Potros Poneis"
            } else {
                "Gatos Felinos Gatas Felinas"
            }
        }

        /**
         * Single display label for the second animal type. When both animal flags are set, the
         * drug statements join the two labels, giving for example 'Cães e Gatos' or 'Bovinos e
         * Equinos'.
         */
        private fun getAnimalType2Single() : String {
            return if (VETAppControl.isVetSmartBE()) {
                "Equinos"
            } else {
                "Gatos"
            }
        }

        // Prepends a space and strips apostrophes, slashes and hyphens from the given column
        private fun replaceInvalidCharsWithField(fieldName: String): String {
            // The result is an SQL fragment meant to follow a || operator. For ZCDITEM.ZITEMNAME,
            // a name such as Anti-Pulgas 10/20 contributes ' AntiPulgas 1020', and the leading
            // space keeps it apart from the text before it.
            return " ' ' || REPLACE(REPLACE(REPLACE($fieldName, \"'\", \"\"), \"/\", \"\"), \"-\", \"\")"
        }

        // Doubles single quotes so the value can be placed inside an SQL string literal
        private fun escapeStringLiteral(value: String): String {
            // Both ranked search builders pass every term through this before placing it between
            // single quotes after MATCH. A term like Hill's becomes Hill''s and therefore cannot
            // end the literal early. FTS query syntax characters pass through unchanged.
            return value.replace("'", "''")
        }

        /**
         * Builds a probe that reads at most one row. SQLite rejects it with a no-such-table error
         * when the chosen table is missing, and returns zero rows when the table exists but is
         * empty, so the two cases can be told apart.
         */
        fun ftsQueryTableExistanceStatementForWorkingCopy(workingCopy: Boolean): String {
            val tableName = ftsTableNameForWorkingCopy(workingCopy)
            return "SELECT 1 FROM ${tableName} LIMIT 1;"
        }

        /**
         * Returns a one-row, one-column query whose text value is the version of the SQLite
         * library in use.
         */
        fun ftsCheckSQLLiteVersion(): String {
            return "SELECT sqlite_version();"
        }

        /**
         * Creates an FTS4 table whose 22 columns are all indexed for full-text search. The
         * working-copy-to-live copy relies on this column order, because it uses SELECT * with no
         * column list, so both tables must be created by this builder. With unicode61 true,
         * accents are removed when tokenizing, so a search for caes also matches Cães. With false,
         * the FTS4 default tokenizer is used.
         */
        fun ftsQueryTableCreationStatement(unicode61: Boolean, workingCopy: Boolean): String {
            val tableName = ftsTableNameForWorkingCopy(workingCopy)

            // The tokenizer option has to come after the last column, inside the same parentheses.
            // That is why it is added with a leading comma, and only when unicode61 is true.
            return """
                CREATE VIRTUAL TABLE ${tableName} USING fts4(
                  ${USMField.type.uSMField}
                , ${USMField.typeSortSequence.uSMField}
                , ${USMField.typeName.uSMField}
                , ${USMField.objectId.uSMField}
                , ${USMField.publishedAt.uSMField}
                , ${USMField.title.uSMField}
                , ${USMField.subtitle.uSMField}
                , ${USMField.companyName.uSMField}
                , ${USMField.showroomAvailable.uSMField}
                , ${USMField.unavailable.uSMField}
                , ${USMField.keyWords.uSMField}
                , ${USMField.iconName.uSMField}
                , ${USMField.field1.uSMField}
                , ${USMField.field2.uSMField}
                , ${USMField.field3.uSMField}
                , ${USMField.field4.uSMField}
                , ${USMField.field5.uSMField}
                , ${USMField.field6.uSMField}
                , ${USMField.field7.uSMField}
                , ${USMField.field8.uSMField}
                , ${USMField.field9.uSMField}
                , ${USMField.field10.uSMField}
                ${if (unicode61) " , tokenize=unicode61 \"remove_diacritics=1\"" else ""});
            """
        }

        /**
         * Ranked search over titles and subtitles only, limited to available rows and optionally
         * to one content type. Title matches for the starts-with expression get rank 1. Title
         * matches for the contains expression that starts-with did not find get rank 2. Subtitle
         * matches for the contains expression whose title does not match it get rank 5. GROUP BY
         * over every column merges a row found by several branches, and MIN(rank) keeps its best
         * rank.
         */
        fun ftsQuerySelectLimitStatement(type: USMContentType, startsWithTermStripped: String, containsTermStripped: String): String {

            // Shadowing the parameters means every later use in the template sees only the escaped
            // value.
            @Suppress("NAME_SHADOWING")
            val startsWithTermStripped = escapeStringLiteral(startsWithTermStripped)
            @Suppress("NAME_SHADOWING")
            val containsTermStripped = escapeStringLiteral(containsTermStripped)

            // For USMContentType.all this is blank. Otherwise it is a type comparison followed by
            // AND, so it must come directly before the MATCH test in each WHERE. For example, a
            // type whose usmContentType is 3 yields '<type column> == 3 AND' ahead of the title
            // MATCH.
            val clauseType = " ${if (type == USMContentType.all) "" else " ${USMField.type.uSMField} == ${type.usmContentType} AND "} "
            // This follows the MATCH test, so it begins with AND. IFNULL makes a missing
            // unavailable value count as available.
            val clauseAvailable = " AND IFNULL(${USMField.unavailable.uSMField}, 0) = 0 "

            // SQLite applies UNION ALL and EXCEPT from left to right with equal precedence, so
            // each EXCEPT subtracts from everything gathered before it. Its rows carry the literal
            // rank 2 or 5, so it removes only rows of that same rank and leaves rank-1 rows
            // intact; it also drops exact duplicates. The final order sorts by content-type sort
            // sequence, then best rank, then showroom-available rows first, then title ignoring
            // case.
            return """
              SELECT MIN(rank) AS rank
                   , ${USMField.type.uSMField}
                   , ${USMField.typeSortSequence.uSMField}
                   , ${USMField.typeName.uSMField}
                   , ${USMField.publishedAt.uSMField}
                   , ${USMField.objectId.uSMField}
                   , ${USMField.title.uSMField}
                   , ${USMField.subtitle.uSMField}
                   , ${USMField.companyName.uSMField}
                   , ${USMField.showroomAvailable.uSMField}
                   , ${USMField.unavailable.uSMField}
                   , ${USMField.keyWords.uSMField}
                   , ${USMField.iconName.uSMField}
                   , ${USMField.field1.uSMField}
                   , ${USMField.field2.uSMField}
                   , ${USMField.field3.uSMField}
                   , ${USMField.field4.uSMField}
                   , ${USMField.field5.uSMField}
                   , ${USMField.field6.uSMField}
                   , ${USMField.field7.uSMField}
                   , ${USMField.field8.uSMField}
                   , ${USMField.field9.uSMField}
                   , ${USMField.field10.uSMField}
              FROM (

                SELECT 1 rank, *
                  FROM ${ftsTableNameForWorkingCopy(false)}
                 WHERE $clauseType
                       ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                       $clauseAvailable

                UNION ALL

                SELECT 2 rank, *
                  FROM ${ftsTableNameForWorkingCopy(false)}
                 WHERE $clauseType
                       ${USMField.title.uSMField} MATCH '$containsTermStripped'
                       $clauseAvailable
                EXCEPT SELECT 2, *
                         FROM ${ftsTableNameForWorkingCopy(false)}
                        WHERE $clauseType
                              ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                              $clauseAvailable

                UNION ALL

                SELECT 5 rank, *
                  FROM ${ftsTableNameForWorkingCopy(false)}
                 WHERE $clauseType
                       ${USMField.subtitle.uSMField} MATCH '$containsTermStripped'
                       $clauseAvailable
                EXCEPT SELECT 5, *
                         FROM ${ftsTableNameForWorkingCopy(false)}
                        WHERE $clauseType
                              ${USMField.title.uSMField} MATCH '$containsTermStripped'
                              $clauseAvailable

                 )
                 GROUP BY ${USMField.type.uSMField}
                        , ${USMField.typeSortSequence.uSMField}
                        , ${USMField.typeName.uSMField}
                        , ${USMField.publishedAt.uSMField}
                        , ${USMField.objectId.uSMField}
                        , ${USMField.title.uSMField}
                        , ${USMField.subtitle.uSMField}
                        , ${USMField.companyName.uSMField}
                        , ${USMField.showroomAvailable.uSMField}
                        , ${USMField.unavailable.uSMField}
                        , ${USMField.keyWords.uSMField}
                        , ${USMField.iconName.uSMField}
                        , ${USMField.field1.uSMField}
                        , ${USMField.field2.uSMField}
                        , ${USMField.field3.uSMField}
                        , ${USMField.field4.uSMField}
                        , ${USMField.field5.uSMField}
                        , ${USMField.field6.uSMField}
                        , ${USMField.field7.uSMField}
                        , ${USMField.field8.uSMField}
                        , ${USMField.field9.uSMField}
                        , ${USMField.field10.uSMField}
                 ORDER BY ${USMField.typeSortSequence.uSMField} ASC
                        , MIN(rank) ASC
                        , ${USMField.showroomAvailable.uSMField} DESC
                        , UPPER(${USMField.title.uSMField}) ASC;
            """
        }

        /**
         * Returns campaign-priority branches to place at the head of the main search, or an empty
         * string when the campaign list yields no id string. The block ends with UNION ALL, so the
         * caller must follow it with at least one more SELECT. Title, subtitle and keyword matches
         * get ranks 0, 1 and 2, below every other rank. After MIN(rank), a campaign item therefore
         * sorts first within its content type.
         */
        private fun subselectsForCampaingsWithContainsTerm(containsTerm: String, clauseSingleTypeAvailable: String): String {
            // This string is placed verbatim inside IN (...), so it has to be a comma-separated
            // SQL list. A null result suppresses every campaign branch.
            val resultIds = CampaignList.Instance.getItemIdsInCurrentCampaignsForSearchPriorityString()

            // Quoted field1 codes that are excluded from campaign matches. They are the same codes
            // that the drug-category clauses in ftsQuerySelectStatement test in field1.
            val excludedDrugTypeIds = """
                      '997'
                    , '998'
                    , '999'
                    """

            // field1 is tested against the quoted list and also against a copy with the quotes
            // removed. The NOT IN list becomes '997','998','999',997,998,999, so these codes are
            // excluded whether field1 compares as text or as a number. The fragment is built even
            // when resultIds is null, but it is used only in the non-null branch.
            val additionalWhereProducts = """
                    AND ${USMField.objectId.uSMField} IN ($resultIds)
                    AND ${USMField.field1.uSMField} NOT IN (
                        $excludedDrugTypeIds, 
                        ${excludedDrugTypeIds.replace("'", "")})
                    """

            // Each campaign branch also applies clauseSingleTypeAvailable, so campaign items still
            // obey the type filter and never include unavailable rows.
            return if (resultIds != null) """
                     /* Nome Contém TERMO TRATADO - Produto em Campanha */
                     SELECT 0 rank, *
                       FROM ${ftsTableNameForWorkingCopy(false)}
                      WHERE ${USMField.title.uSMField} MATCH '$containsTerm'
                            $clauseSingleTypeAvailable
                            $additionalWhereProducts
                            
                     UNION ALL
                     
                     /* Subtítulo Contém TERMO TRATADO - Produto em Campanha */
                     SELECT 1 rank, *
                       FROM ${ftsTableNameForWorkingCopy(false)}
                      WHERE ${USMField.subtitle.uSMField} MATCH '$containsTerm'
                            $clauseSingleTypeAvailable
                            $additionalWhereProducts
                            
                     UNION ALL
                     
                     /* Keywords Contém TERMO TRATADO - Produto em Campanha */
                     SELECT 2 rank, *
                       FROM ${ftsTableNameForWorkingCopy(false)}
                      WHERE ${USMField.keyWords.uSMField} MATCH '$containsTerm'
                            $clauseSingleTypeAvailable
                            $additionalWhereProducts
                            
                     UNION ALL
                """ else ""
        }

        /**
         * Full ranked search. It unions 38 fixed branches, plus up to 3 campaign branches, each
         * selecting whole rows from the live table with a constant rank, and keeps each row's
         * lowest rank. Original-term branches (ranks 80 to 87) come before stripped-term branches.
         * Within each tier, brand-friend and active-ingredient groups come before brand-not-friend
         * and human-drug groups. Ranks 125 to 130 match against every column. For example, a row
         * found by ranks 82 and 105 is returned once, with rank 82.
         */
        fun ftsQuerySelectStatement(
                type: USMContentType,
                startsWithTermOriginal: String,
                containsTermOriginal: String,
                startsWithTermStripped: String,
                containsTermStripped: String
            ): String {

            // All four terms are escaped. The original and stripped variants stay separate because
            // the original-term branches rank ahead of the stripped ones.
            @Suppress("NAME_SHADOWING")
            val startsWithTermOriginal = escapeStringLiteral(startsWithTermOriginal)
            @Suppress("NAME_SHADOWING")
            val containsTermOriginal = escapeStringLiteral(containsTermOriginal)
            @Suppress("NAME_SHADOWING")
            val startsWithTermStripped = escapeStringLiteral(startsWithTermStripped)
            @Suppress("NAME_SHADOWING")
            val containsTermStripped = escapeStringLiteral(containsTermStripped)

            // Carries only the optional type filter. It starts with AND because every branch puts
            // its MATCH test first; availability is added by the clauses built on top of it.
            val clauseAllAvailable = " ${if (type == USMContentType.all) "" else " AND ${USMField.type.uSMField} = ${type.usmContentType} "} "

            // Base for every branch except rank 130: the type filter plus available rows, with a
            // null unavailable value read as 0.
            val clauseSingleTypeAvailable = " $clauseAllAvailable AND IFNULL(${USMField.unavailable.uSMField}, 0) = 0 "
            // Used only by rank 130, the last branch. Since every other branch requires
            // availability, an unavailable row always ends up with rank 130 and sorts after the
            // available matches of its content type.
            val clauseSingleTypeUnavailable = " $clauseAllAvailable AND IFNULL(${USMField.unavailable.uSMField}, 0) = 1 "

            // Brand-friend rows are available rows whose showroomAvailable is 1. A null value
            // counts as 0, so null is never brand-friend.
            val clauseBrandFriendAvailable = " $clauseSingleTypeAvailable AND IFNULL(${USMField.showroomAvailable.uSMField}, 0) = 1 "
            // Base for the three drug-category clauses below, so all of them require
            // showroomAvailable to be 0 or null. The active-ingredient clause keeps drug rows with
            // field1 '998' or '999'. The brand-not-friend clause keeps drug rows outside '997' to
            // '1000'. The human-drug clause keeps drug rows with '997'. When type names a content
            // type other than drugs, these clauses can never match.
            val clauseBrandNotFriendAvailable = " $clauseSingleTypeAvailable AND IFNULL(${USMField.showroomAvailable.uSMField}, 0) = 0 "

            //  01 Princípio Ativo
            val clausePrincipioAtivoAvailable = " $clauseBrandNotFriendAvailable AND (${USMField.type.uSMField} = ${USMContentType.drugs.usmContentType} AND ${USMField.field1.uSMField} IN ('998', '999')) "

            //  02 Marca Não Amiga
            val clauseManipulacaoAvailable = " $clauseBrandNotFriendAvailable AND (${USMField.type.uSMField} = ${USMContentType.drugs.usmContentType} AND ${USMField.field1.uSMField} NOT IN ('997', '998', '999', '1000')) "

            //  03 Comercial Humano
            val clauseDrogaHumanaAvailable = " $clauseBrandNotFriendAvailable AND (${USMField.type.uSMField} = ${USMContentType.drugs.usmContentType} AND ${USMField.field1.uSMField} = '997') "

            // Keeps rows whose field10 test, with null read as 0, is not 4. The brand-friend and
            // brand-not-friend branches whose SQL comments say NÃO-MANIPULAÇÃO append it.
            val conditionManipulacao = " AND IFNULL(${USMField.field10}, 0) != 4 "
            // Complement of the clause above: the value is 4, with null read as 0. It is used by
            // ranks 109 to 116, which the SQL comments label MANIPULAÇÃO.
            val conditionNotManipulacao = " AND IFNULL(${USMField.field10}, 0) == 4 "

            // When present, the campaign fragment opens the FROM subquery and leads into rank 80
            // through its trailing UNION ALL. Ranks 117 to 130 carry no field10 test, so rows left
            // out of the earlier brand tiers by that test can still appear there. Grouping and
            // ordering are the same as in the limited search.
            return """
              SELECT MIN(rank) AS rank
                   , ${USMField.type.uSMField}
                   , ${USMField.typeSortSequence.uSMField}
                   , ${USMField.typeName.uSMField}
                   , ${USMField.publishedAt.uSMField}
                   , ${USMField.objectId.uSMField}
                   , ${USMField.title.uSMField}
                   , ${USMField.subtitle.uSMField}
                   , ${USMField.companyName.uSMField}
                   , ${USMField.showroomAvailable.uSMField}
                   , ${USMField.unavailable.uSMField}
                   , ${USMField.keyWords.uSMField}
                   , ${USMField.iconName.uSMField}
                   , ${USMField.field1.uSMField}
                   , ${USMField.field2.uSMField}
                   , ${USMField.field3.uSMField}
                   , ${USMField.field4.uSMField}
                   , ${USMField.field5.uSMField}
                   , ${USMField.field6.uSMField}
                   , ${USMField.field7.uSMField}
                   , ${USMField.field8.uSMField}
                   , ${USMField.field9.uSMField}
                   , ${USMField.field10.uSMField}
              FROM (
                    ${subselectsForCampaingsWithContainsTerm(containsTerm =  containsTermStripped, clauseSingleTypeAvailable = clauseSingleTypeAvailable)}
              
                    /*  2022-06-09 - Marcos Ribeiro:
                        Primeiramente, com total prioridade (pós campanhas), exatamente o que o usuário digitou.
                        Exemplo: quando a busca é "a/d", da Hill's, e temos uma campanha com um produto como "Alimento Adulto", essa campanha segue aparedendo no topo.
                    */
        
                    /* Nome Inicia TERMO ORIGINAL - Marca Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 80 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermOriginal'
                           $clauseBrandFriendAvailable
                           $conditionManipulacao
        
                    UNION ALL
            
                    /* Nome Inicia TERMO ORIGINAL - Princípio Ativo */
                    SELECT 81 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermOriginal'
                           $clausePrincipioAtivoAvailable
            
                    UNION ALL
            
                    /* Nome Contém TERMO ORIGINAL - Marca Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 82 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermOriginal'
                           $clauseBrandFriendAvailable
                           $conditionManipulacao
    
                    UNION ALL
                    
                    /* Nome Contém TERMO ORIGINAL - Princípio Ativo */
                    SELECT 83 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermOriginal'
                           $clausePrincipioAtivoAvailable
    
                    UNION ALL
             
                    /* Nome Inicia TERMO ORIGINAL - Marca Não Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 84 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermOriginal'
                           $clauseManipulacaoAvailable
                           $conditionManipulacao
            
                    UNION ALL
            
                    /* Nome Contém TERMO ORIGINAL - Marca Não Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 85 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermOriginal'
                           $clauseManipulacaoAvailable
                           $conditionManipulacao
    
                    UNION ALL
    
                    /* Nome Inicia TERMO ORIGINAL - Comercial Humano */
                    SELECT 86 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermOriginal'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
    
                    /* Nome Contém TERMO ORIGINAL - Comercial Humano */
                    SELECT 87 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermOriginal'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
            
                    /* 2022-06-09 - Marcos Ribeiro:
                        Após os selects com termos originais, seguimos com os que já fazíamos antes.
                    */
              
                    /* Nome Inicia TERMO TRATADO - Marca Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 101 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionManipulacao
            
                    UNION ALL
            
                    /* Nome Inicia TERMO TRATADO - Princípio Ativo */
                    SELECT 102 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                           $clausePrincipioAtivoAvailable
            
                    UNION ALL
            
                    /* Subtítulo Inicia TERMO TRATADO - Marca Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 103 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$startsWithTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionManipulacao
    
                    UNION ALL
            
                    /* Subtítulo Inicia TERMO TRATADO - Princípio Ativo */
                    SELECT 104 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$startsWithTermStripped'
                           $clausePrincipioAtivoAvailable
    
                    UNION ALL
            
                    /* Nome Contém TERMO TRATADO - Marca Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 105 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionManipulacao
    
                    UNION ALL
                    
                    /* Subtítulo Contém TERMO TRATADO - Marca Amiga (NÃO-MANIPULAÇÃO) */
                    SELECT 106 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$containsTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionManipulacao
    
                    UNION ALL
             
                    /* Nome Contém TERMO TRATADO - Princípio Ativo */
                    SELECT 107 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermStripped'
                           $clausePrincipioAtivoAvailable
    
                    UNION ALL
                     
                    /* Subtítulo Contém TERMO TRATADO - Princípio Ativo */
                    SELECT 108 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$containsTermStripped'
                           $clausePrincipioAtivoAvailable
    
                    UNION ALL
            
                    /* 2023-01-03 - Marcos Ribeiro:
                       Após os selects com foco em Marca Amiga (NÃO-MANIPULAÇÃO) e Princípio Ativo, buscamos os novos específicos de Manipulação.
                    */

                    /* Nome Inicia TERMO ORIGINAL - Marca Amiga (MANIPULAÇÃO) */
                    SELECT 109 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermOriginal'
                           $clauseBrandFriendAvailable
                           $conditionNotManipulacao
            
                    UNION ALL
            
                    /* Nome Contém TERMO ORIGINAL - Marca Amiga (MANIPULAÇÃO) */
                    SELECT 110 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermOriginal'
                           $clauseBrandFriendAvailable
                           $conditionNotManipulacao
    
                    UNION ALL
             
                    /* Nome Inicia TERMO ORIGINAL - Marca Não Amiga (MANIPULAÇÃO) */
                    SELECT 111 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermOriginal'
                           $clauseManipulacaoAvailable
                           $conditionNotManipulacao
    
                    UNION ALL
            
                    /* Nome Contém TERMO ORIGINAL - Marca Não Amiga (MANIPULAÇÃO) */
                    SELECT 112 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermOriginal'
                           $clauseManipulacaoAvailable
                           $conditionNotManipulacao
    
                    UNION ALL
    
                    /* Nome Inicia TERMO TRATADO - Marca Amiga (MANIPULAÇÃO) */
                    SELECT 113 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionNotManipulacao
    
                    UNION ALL
            
                    /* Subtítulo Inicia TERMO TRATADO - Marca Amiga (MANIPULAÇÃO) */
                    SELECT 114 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$startsWithTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionNotManipulacao
    
                    UNION ALL
            
                    /* Nome Contém TERMO TRATADO - Marca Amiga (MANIPULAÇÃO) */
                    SELECT 115 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionNotManipulacao
    
                    UNION ALL
                    
                    /* Subtítulo Contém TERMO TRATADO - Marca Amiga (MANIPULAÇÃO) */
                    SELECT 116 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$containsTermStripped'
                           $clauseBrandFriendAvailable
                           $conditionNotManipulacao

                    UNION ALL

                    /* Nome Inicia TERMO TRATADO - Marca Não Amiga */
                    SELECT 117 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                           $clauseManipulacaoAvailable
            
                    UNION ALL
            
                    /* Subtítulo Inicia TERMO TRATADO - Marca Não Amiga */
                    SELECT 118 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$startsWithTermStripped'
                           $clauseManipulacaoAvailable
    
                    UNION ALL
    
                    /* Nome Contém TERMO TRATADO - Marca Não Amiga */
                    SELECT 119 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermStripped'
                           $clauseManipulacaoAvailable
    
                    UNION ALL
    
                    /* Subtítulo Contém TERMO TRATADO - Marca Não Amiga */
                    SELECT 120 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$containsTermStripped'
                           $clauseManipulacaoAvailable
    
                    UNION ALL
    
                    /* Nome Inicia TERMO TRATADO - Comercial Humano */
                    SELECT 121 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$startsWithTermStripped'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
    
                    /* Subtítulo Inicia TERMO TRATADO - Comercial Humano */
                    SELECT 122 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$startsWithTermStripped'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
    
                    /* Nome Contém TERMO TRATADO - Comercial Humano */
                    SELECT 123 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.title.uSMField} MATCH '$containsTermStripped'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
    
                    /* Subtítulo Contém TERMO TRATADO - Comercial Humano */
                    SELECT 124 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${USMField.subtitle.uSMField} MATCH '$containsTermStripped'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
    
                    /* Demais Campos Contém TERMO TRATADO - Marca Amiga */
                    SELECT 125 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${ftsTableNameForWorkingCopy(false)} MATCH '$containsTermStripped'
                           $clauseBrandFriendAvailable
    
                    UNION ALL
                    
                    /* Demais Campos Contém TERMO TRATADO - Princípio Ativo */
                    SELECT 126 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${ftsTableNameForWorkingCopy(false)} MATCH '$containsTermStripped'
                           $clausePrincipioAtivoAvailable
    
                    UNION ALL
    
                    /* Demais Campos Contém TERMO TRATADO - Marca Não Amiga */
                    SELECT 127 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${ftsTableNameForWorkingCopy(false)} MATCH '$containsTermStripped'
                           $clauseManipulacaoAvailable
    
                    UNION ALL
    
                    /* Demais Campos Contém TERMO TRATADO - Comercial Humano */
                    SELECT 128 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${ftsTableNameForWorkingCopy(false)} MATCH '$containsTermStripped'
                           $clauseDrogaHumanaAvailable
    
                    UNION ALL
            
                    /* Qualquer coisa que não seja indisponível e possa ter faltado */
                    SELECT 129 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${ftsTableNameForWorkingCopy(false)} MATCH '$containsTermStripped'
                           $clauseSingleTypeAvailable
    
                    UNION ALL
            
                    /* Qualquer coisa que seja indisponível */
                    SELECT 130 rank, *
                      FROM ${ftsTableNameForWorkingCopy(false)}
                     WHERE ${ftsTableNameForWorkingCopy(false)} MATCH '$containsTermStripped'
                           $clauseSingleTypeUnavailable
                 )
                 GROUP BY ${USMField.type.uSMField}
                        , ${USMField.typeSortSequence.uSMField}
                        , ${USMField.typeName.uSMField}
                        , ${USMField.publishedAt.uSMField}
                        , ${USMField.objectId.uSMField}
                        , ${USMField.title.uSMField}
                        , ${USMField.subtitle.uSMField}
                        , ${USMField.companyName.uSMField}
                        , ${USMField.showroomAvailable.uSMField}
                        , ${USMField.unavailable.uSMField}
                        , ${USMField.keyWords.uSMField}
                        , ${USMField.iconName.uSMField}
                        , ${USMField.field1.uSMField}
                        , ${USMField.field2.uSMField}
                        , ${USMField.field3.uSMField}
                        , ${USMField.field4.uSMField}
                        , ${USMField.field5.uSMField}
                        , ${USMField.field6.uSMField}
                        , ${USMField.field7.uSMField}
                        , ${USMField.field8.uSMField}
                        , ${USMField.field9.uSMField}
                        , ${USMField.field10.uSMField}
                 ORDER BY ${USMField.typeSortSequence.uSMField} ASC
                        , MIN(rank) ASC
                        , ${USMField.showroomAvailable.uSMField} DESC
                        , UPPER(${USMField.title.uSMField}) ASC;
            """
        }

        /**
         * Looks up a single live-table row by content type and object id, returning at most one
         * row. No availability filter applies, so unavailable rows are found too.
         */
        fun ftsQuerySelectStatementWithIdAndType(type: USMContentType, id: String): String {
            return """
              SELECT *
                FROM ${ftsTableNameForWorkingCopy(false)}
               WHERE ${USMField.type.uSMField} = ${type.usmContentType}
                 AND ${USMField.objectId.uSMField} = $id
               LIMIT 1;
            """
        }

        /**
         * Empties the chosen table with a plain DELETE, which an FTS4 table accepts and which also
         * clears its index. Run it on the working copy before reloading, and on the live table
         * before copying into it, because the copy only appends.
         */
        fun ftsQueryTableTruncateStatementForWorkingCopy(workingCopy: Boolean): String {
            val tableName = ftsTableNameForWorkingCopy(workingCopy)
            return "DELETE FROM $tableName;"
        }

        /**
         * Appends every working-copy row to the live table by column position. This relies on both
         * tables sharing the column order from ftsQueryTableCreationStatement. If the live table
         * is not emptied first, every row is duplicated.
         */
        fun ftsQueryInsertAllDataFromWorkingCopyToFinalTable(): String {
            return """
                INSERT INTO ${ftsTableName}
                SELECT *
                  FROM ${ftsWorkingCopyTableName};
            """
        }

        /**
         * Loads drugs into the working copy from two sources joined by UNION. The first is each
         * drug item under its trimmed item name. The second is an extra row for each dosage form
         * whose brand name is non-empty and differs from the item name, listed under that brand
         * name. Both halves share the column fragments built below, so changing a fragment changes
         * both, and the 22-value count must stay in step with the insert column list.
         */
        fun ftsQueryInsertAllDrugsStatement(): String {

            // The first five values are the type code, sort sequence, singular name as a quoted
            // literal, publication date and item id, in the order of the insert column list.
            val selectDrugsHeader = """
                SELECT ${USMContentType.drugs.usmContentType}
                     , ${USMContentType.drugs.sortSequence}
                     , '${USMContentType.drugs.nameSingular}'
                     , ZCDITEM.ZPUBLISHEDAT
                     , ZCDITEM.ZITEMID
                """

            // Inner CASE arm for food items, whose subtitle becomes an animal label instead of
            // ingredients. Both flags give, for example, 'Cães e Gatos'; one flag gives that
            // animal's label; neither gives ''. It begins with the condition, so it only works
            // when placed right after CASE WHEN.
            val activeAnimalTypeCase = """
                IFNULL(ZCDITEM.ZISFOOD, 0) = 1
                    THEN (CASE WHEN (ZCDITEM.ZANIMALTYPE1DRUG = 1 AND ZCDITEM.ZANIMALTYPE2DRUG = 1) THEN '${getAnimalType1Single()} e ${getAnimalType2Single()}' 
                               WHEN ZCDITEM.ZANIMALTYPE1DRUG = 1 THEN '${getAnimalType1Single()}' 
                               WHEN ZCDITEM.ZANIMALTYPE2DRUG = 1 THEN '${getAnimalType2Single()}' 
                    ELSE '' END) 
                """

            // Subtitle value. Food items get the animal label above. Other items get their active
            // ingredient names joined with '; ' in sort order, such as 'A; B'. Items with no
            // ingredients get ''. The ingredient subquery appears twice, once to test for null and
            // once to return the list, so any change has to be made to both copies.
            val activeIngredientsCase = """
                (CASE WHEN $activeAnimalTypeCase 
                      WHEN 
                (SELECT GROUP_CONCAT(ZACTIVEINGREDIENTNAME, '; ') 
                   FROM (SELECT ZCDDRUGACTIVEINGREDIENT.ZSORTSEQUENCE 
                              , ZCDDRUGACTIVEINGREDIENT.ZDRUG
                              , ZCDACTIVEINGREDIENT.ZACTIVEINGREDIENTNAME 
                           FROM ZCDACTIVEINGREDIENT 
                              , ZCDDRUGACTIVEINGREDIENT 
                          WHERE ZCDDRUGACTIVEINGREDIENT.ZDRUG = ZCDITEM.Z_PK 
                            AND ZCDDRUGACTIVEINGREDIENT.ZACTIVEINGREDIENT = ZCDACTIVEINGREDIENT.Z_PK 
                          ORDER BY ZCDDRUGACTIVEINGREDIENT.ZSORTSEQUENCE ASC) 
                  GROUP BY ZDRUG)
                 IS NOT NULL THEN 
                           
                (SELECT GROUP_CONCAT(ZACTIVEINGREDIENTNAME, '; ') 
                   FROM (SELECT ZCDDRUGACTIVEINGREDIENT.ZSORTSEQUENCE 
                              , ZCDDRUGACTIVEINGREDIENT.ZDRUG
                              , ZCDACTIVEINGREDIENT.ZACTIVEINGREDIENTNAME 
                           FROM ZCDACTIVEINGREDIENT 
                              , ZCDDRUGACTIVEINGREDIENT 
                          WHERE ZCDDRUGACTIVEINGREDIENT.ZDRUG = ZCDITEM.Z_PK 
                            AND ZCDDRUGACTIVEINGREDIENT.ZACTIVEINGREDIENT = ZCDACTIVEINGREDIENT.Z_PK 
                          ORDER BY ZCDDRUGACTIVEINGREDIENT.ZSORTSEQUENCE ASC) 
                  GROUP BY ZDRUG)
                
                      ELSE '' END)
                """

            // Subtitle, company name, showroom flag and unavailable flag, in that order. The LEFT
            // OUTER JOIN leaves the company columns null for drugs without a company, and
            // unavailable defaults to 0.
            val drugCompanyColumns = """
                , ${activeIngredientsCase}
                , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE
                , IFNULL(ZCDITEM.ZUNAVAILABLE, 0)
                """

            // Keywords for item rows: the stored keywords, then the stripped item name, then the
            // stripped company name. A search on words from the name or the company therefore also
            // reaches this column.
            val keyWordsColumn = """, ZCDITEM.ZKEYWORDS || ${replaceInvalidCharsWithField("ZCDITEM.ZITEMNAME")} || ${replaceInvalidCharsWithField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME")}"""

            // Keywords for dosage-form rows: the stored keywords plus the stripped brand name
            // only, with no company name.
            val dosageFormKeyWordsColumn = """, ZCDITEM.ZKEYWORDS || ${replaceInvalidCharsWithField("ZCDDRUGDOSAGEFORM.ZBRANDNAME")}"""

            // Two values, iconName then field4: the icon and the name of the first classification
            // by ZSORTSEQUENCE in CDDrugWithClassification. The icon falls back to the drugs type
            // icon, or to the quoted text NULL when that icon is null. The name has no fallback
            // and stays null.
            val iconColumns = """
                , IFNULL((SELECT Classificacao_01_Icon
                            FROM CDDrugWithClassification
                           WHERE CDDrugWithClassification.ZITEMID = ZCDITEM.ZITEMID
                           ORDER BY ZSORTSEQUENCE
                           LIMIT 1), '${USMContentType.drugs.iconImageName ?: "NULL"}')
                , (SELECT Classificacao_01_Nome 
                     FROM CDDrugWithClassification
                    WHERE CDDrugWithClassification.ZITEMID = ZCDITEM.ZITEMID
                    ORDER BY ZSORTSEQUENCE
                    LIMIT 1) 
                """

            // field5 holds the synonym words for each animal flag that is set, with each list
            // followed by a space. A drug for both animals lists both sets, so a full-text search
            // for any synonym finds it.
            val animalTypeConcatColumn = """
                , ((CASE ZCDITEM.ZANIMALTYPE1DRUG 
                         WHEN 1 THEN '${getAnimalType1()} ' 
                         ELSE '' END) || 
                   (CASE ZCDITEM.ZANIMALTYPE2DRUG 
                         WHEN 1 THEN '${getAnimalType2()} ' 
                         ELSE '' END)) 
                """

            // field7 is the same readable animal label as the food subtitle, but it is filled for
            // every drug regardless of ZISFOOD.
            val animalTypeCaseColumn = """
                , (CASE WHEN (ZCDITEM.ZANIMALTYPE1DRUG = 1 AND ZCDITEM.ZANIMALTYPE2DRUG = 1) THEN '${getAnimalType1Single()} e ${getAnimalType2Single()}' 
                        WHEN ZCDITEM.ZANIMALTYPE1DRUG = 1 THEN '${getAnimalType1Single()}' 
                        WHEN ZCDITEM.ZANIMALTYPE2DRUG = 1 THEN '${getAnimalType2Single()}' 
                  ELSE '' END)
                """

            // Column mapping: title, subtitle, company, showroom, unavailable, keywords; field1 is
            // the company id as text, or 997 for dosage-form rows. field2 is indications, field3
            // class names joined with ', ', then iconName, field4 classification name, field5
            // animal synonyms, field6 classification id, field7 animal label. field8 and field9
            // are prescription type id and name, or ''. field10 is the first company class id, or
            // 0. Only items whose item type id is 1 are read.
            return """
                INSERT INTO ${ftsWorkingCopyTableName} 
                     ( ${USMField.type.uSMField}
                     , ${USMField.typeSortSequence.uSMField}
                     , ${USMField.typeName.uSMField}
                     , ${USMField.publishedAt.uSMField}
                     , ${USMField.objectId.uSMField}
                     , ${USMField.title.uSMField}
                     , ${USMField.subtitle.uSMField}
                     , ${USMField.companyName.uSMField}
                     , ${USMField.showroomAvailable.uSMField}
                     , ${USMField.unavailable.uSMField}
                     , ${USMField.keyWords.uSMField}
                     , ${USMField.field1.uSMField}
                     , ${USMField.field2.uSMField}
                     , ${USMField.field3.uSMField}
                     , ${USMField.iconName.uSMField}
                     , ${USMField.field4.uSMField}
                     , ${USMField.field5.uSMField}
                     , ${USMField.field6.uSMField}
                     , ${USMField.field7.uSMField}
                     , ${USMField.field8.uSMField}
                     , ${USMField.field9.uSMField}
                     , ${USMField.field10.uSMField}) 
                SELECT DISTINCT * FROM (
                     $selectDrugsHeader
                     , TRIM(ZCDITEM.ZITEMNAME)
                     $drugCompanyColumns
                     $keyWordsColumn
                     , CAST(ZCDDRUGCOMPANY.ZDRUGCOMPANYID AS TEXT)
                     
                , ZCDITEM.ZINDICATIONS
                , (SELECT GROUP_CONCAT(ZDRUGCLASSNAME, ', ')
                     FROM (SELECT ZCDDRUGCLASSIFICATION.ZSORTSEQUENCE
                                , ZCDDRUGCLASSIFICATION.ZDRUG
                                , ZCDDRUGCLASSTYPE.ZDRUGCLASSNAME
                             FROM ZCDDRUGCLASSTYPE, ZCDDRUGCLASSIFICATION
                            WHERE ZCDDRUGCLASSIFICATION.ZDRUG = ZCDITEM.Z_PK
                              AND ZCDDRUGCLASSIFICATION.ZDRUGCLASSTYPE = ZCDDRUGCLASSTYPE.Z_PK
                            ORDER BY ZCDDRUGCLASSIFICATION.ZSORTSEQUENCE ASC)
                    GROUP BY ZDRUG)
                
                     $iconColumns
                     $animalTypeConcatColumn
                     
                , (SELECT Classificacao_01_Id 
                     FROM CDDrugWithClassification
                    WHERE CDDrugWithClassification.ZITEMID = ZCDITEM.ZITEMID
                    ORDER BY ZSORTSEQUENCE
                    LIMIT 1) 
                
                     $animalTypeCaseColumn
                     
                , IFNULL((SELECT ZCDPRESCRIPTIONTYPE.ZPRESCRIPTIONTYPEID
                            FROM ZCDPRESCRIPTIONTYPE
                           WHERE ZCDITEM.ZDRUGPRESCRIPTIONTYPE = ZCDPRESCRIPTIONTYPE.Z_PK
                           LIMIT 1), '')
                
                     
                , IFNULL((SELECT ZCDPRESCRIPTIONTYPE.ZPRESCRIPTIONTYPENAME
                            FROM ZCDPRESCRIPTIONTYPE
                           WHERE ZCDITEM.ZDRUGPRESCRIPTIONTYPE = ZCDPRESCRIPTIONTYPE.Z_PK
                           LIMIT 1), '')
                
                     
                , IFNULL((SELECT ZCDDRUGCOMPANYCLASSTYPE.ZDRUGCOMPANYCLASSID
                            FROM ZCDDRUGCOMPANYCLASSIFICATION, ZCDDRUGCOMPANYCLASSTYPE
                           WHERE ZCDDRUGCOMPANYCLASSIFICATION.ZDRUGCOMPANY = ZCDDRUGCOMPANY.Z_PK
                             AND ZCDDRUGCOMPANYCLASSIFICATION.ZDRUGCOMPANYCLASSTYPE = ZCDDRUGCOMPANYCLASSTYPE.Z_PK
                           ORDER BY ZCDDRUGCOMPANYCLASSIFICATION.ZSORTSEQUENCE
                           LIMIT 1), 0)
                
                     
                 FROM ZCDITEMTYPE
                    , ZCDITEM LEFT OUTER JOIN ZCDDRUGCOMPANY ON ZCDITEM.ZDRUGCOMPANY = ZCDDRUGCOMPANY.Z_PK 
                 
                      
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND ZCDITEMTYPE.ZITEMTYPEID = 1 
                 
                 UNION
                     $selectDrugsHeader
                     , TRIM(ZCDDRUGDOSAGEFORM.ZBRANDNAME)
                     $drugCompanyColumns
                     $dosageFormKeyWordsColumn
                     , 997
                     
                , ZCDITEM.ZINDICATIONS
                , (SELECT GROUP_CONCAT(ZDRUGCLASSNAME, ', ')
                     FROM (SELECT ZCDDRUGCLASSIFICATION.ZSORTSEQUENCE
                                , ZCDDRUGCLASSIFICATION.ZDRUG
                                , ZCDDRUGCLASSTYPE.ZDRUGCLASSNAME
                             FROM ZCDDRUGCLASSTYPE, ZCDDRUGCLASSIFICATION
                            WHERE ZCDDRUGCLASSIFICATION.ZDRUG = ZCDITEM.Z_PK
                              AND ZCDDRUGCLASSIFICATION.ZDRUGCLASSTYPE = ZCDDRUGCLASSTYPE.Z_PK
                            ORDER BY ZCDDRUGCLASSIFICATION.ZSORTSEQUENCE ASC)
                    GROUP BY ZDRUG)
                
                     $iconColumns
                     $animalTypeConcatColumn
                     
                , (SELECT Classificacao_01_Id 
                     FROM CDDrugWithClassification
                    WHERE CDDrugWithClassification.ZITEMID = ZCDITEM.ZITEMID
                    ORDER BY ZSORTSEQUENCE
                    LIMIT 1) 
                
                     $animalTypeCaseColumn
                     
                , IFNULL((SELECT ZCDPRESCRIPTIONTYPE.ZPRESCRIPTIONTYPEID
                            FROM ZCDPRESCRIPTIONTYPE
                           WHERE ZCDITEM.ZDRUGPRESCRIPTIONTYPE = ZCDPRESCRIPTIONTYPE.Z_PK
                           LIMIT 1), '')
                
                     
                , IFNULL((SELECT ZCDPRESCRIPTIONTYPE.ZPRESCRIPTIONTYPENAME
                            FROM ZCDPRESCRIPTIONTYPE
                           WHERE ZCDITEM.ZDRUGPRESCRIPTIONTYPE = ZCDPRESCRIPTIONTYPE.Z_PK
                           LIMIT 1), '')
                
                     
                , IFNULL((SELECT ZCDDRUGCOMPANYCLASSTYPE.ZDRUGCOMPANYCLASSID
                            FROM ZCDDRUGCOMPANYCLASSIFICATION, ZCDDRUGCOMPANYCLASSTYPE
                           WHERE ZCDDRUGCOMPANYCLASSIFICATION.ZDRUGCOMPANY = ZCDDRUGCOMPANY.Z_PK
                             AND ZCDDRUGCOMPANYCLASSIFICATION.ZDRUGCOMPANYCLASSTYPE = ZCDDRUGCOMPANYCLASSTYPE.Z_PK
                           ORDER BY ZCDDRUGCOMPANYCLASSIFICATION.ZSORTSEQUENCE
                           LIMIT 1), 0)
                
                     
                 FROM ZCDITEMTYPE
                    , ZCDITEM LEFT OUTER JOIN ZCDDRUGCOMPANY ON ZCDITEM.ZDRUGCOMPANY = ZCDDRUGCOMPANY.Z_PK 
                 
                     , ZCDDRUGDOSAGEFORM 
                      
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND ZCDITEMTYPE.ZITEMTYPEID = 1 
                 
                     
                 AND ZCDITEM.Z_PK = ZCDDRUGDOSAGEFORM.ZDRUG
                 AND ZCDDRUGDOSAGEFORM.ZBRANDNAME <> ZCDITEM.ZITEMNAME
                 AND ZCDDRUGDOSAGEFORM.ZBRANDNAME IS NOT NULL
                 AND LENGTH(TRIM(ZCDDRUGDOSAGEFORM.ZBRANDNAME)) > 0 
                 
                    );
                """
        }

        /**
         * Loads calculators (item type id 2) using eight columns plus the keyword text. Subtitle,
         * company, availability and field values stay null, so the search clauses read these rows
         * as available and not brand-friend.
         */
        fun ftsQueryInsertAllCalculatorsStatement(): String {
            return """
                INSERT INTO ${ftsWorkingCopyTableName} 
                    ( ${USMField.type.uSMField}
                    , ${USMField.typeSortSequence.uSMField}
                    , ${USMField.typeName.uSMField}
                    , ${USMField.publishedAt.uSMField}
                    , ${USMField.objectId.uSMField}
                    , ${USMField.title.uSMField}
                    , ${USMField.iconName.uSMField}
                    , ${USMField.keyWords.uSMField}) 
               SELECT ${USMContentType.calculators.usmContentType}
                    , ${USMContentType.calculators.sortSequence}
                    , '${USMContentType.calculators.nameSingular}'
                    , ZCDITEM.ZPUBLISHEDAT
                    , ZCDITEM.ZITEMID
                    , ZCDITEM.ZITEMNAME
                    , '${USMContentType.calculators.iconImageName ?: "NULL"}'
                    , ZCDITEM.ZKEYWORDS || 
                      ${replaceInvalidCharsWithField("ZCDITEM.ZITEMNAME")}
                 FROM ZCDITEMTYPE, ZCDITEM
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND ZCDITEMTYPE.ZITEMTYPEID = 2;
                """
        }

        /**
         * Loads documents (item type id 5), storing ZPREFERREDFORMAT in field1. A document is kept
         * only when its company is showroom-available or has id 1000, or when it has no company. A
         * missing company gives a null id through the LEFT JOIN, which the IS NULL test accepts.
         */
        fun ftsQueryInsertAllDocumentsStatement(): String {
            return """
                INSERT INTO ${ftsWorkingCopyTableName} 
                    ( ${USMField.type.uSMField}
                    , ${USMField.typeSortSequence.uSMField}
                    , ${USMField.typeName.uSMField}
                    , ${USMField.publishedAt.uSMField}
                    , ${USMField.objectId.uSMField}
                    , ${USMField.title.uSMField}
                    , ${USMField.iconName.uSMField}
                    , ${USMField.companyName.uSMField}
                    , ${USMField.showroomAvailable.uSMField}
                    , ${USMField.keyWords.uSMField}
                    , ${USMField.field1.uSMField}) 
               SELECT ${USMContentType.documents.usmContentType}
                    , ${USMContentType.documents.sortSequence}
                    , '${USMContentType.documents.nameSingular}'
                    , ZCDITEM.ZPUBLISHEDAT
                    , ZCDITEM.ZITEMID
                    , ZCDITEM.ZITEMNAME
                    , '${USMContentType.documents.iconImageName ?: "NULL"}'
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                    , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE
                    , ZCDITEM.ZKEYWORDS || ${replaceInvalidCharsWithField("ZCDITEM.ZITEMNAME")} || ${replaceInvalidCharsWithField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME")}
                    , ZCDITEM.ZPREFERREDFORMAT
                 FROM ZCDITEMTYPE
                    , ZCDITEM LEFT OUTER JOIN ZCDDRUGCOMPANY ON ZCDITEM.ZDOCUMENTCOMPANY = ZCDDRUGCOMPANY.Z_PK
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND (   ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE = 1
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID IS NULL
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID = 1000)
                  AND ZCDITEMTYPE.ZITEMTYPEID = 5;
                """
        }

        /**
         * Same columns and company filter as documents, for item type id 6 joined through
         * ZVIDEOCOMPANY, with no field values.
         */
        fun ftsQueryInsertAllVideosStatement(): String {
            return """
                INSERT INTO ${ftsWorkingCopyTableName} 
                    ( ${USMField.type.uSMField}
                    , ${USMField.typeSortSequence.uSMField}
                    , ${USMField.typeName.uSMField}
                    , ${USMField.publishedAt.uSMField}
                    , ${USMField.objectId.uSMField}
                    , ${USMField.title.uSMField}
                    , ${USMField.iconName.uSMField}
                    , ${USMField.companyName.uSMField}
                    , ${USMField.showroomAvailable.uSMField}
                    , ${USMField.keyWords.uSMField})
               SELECT ${USMContentType.videos.usmContentType}
                    , ${USMContentType.videos.sortSequence}
                    , '${USMContentType.videos.nameSingular}'
                    , ZCDITEM.ZPUBLISHEDAT
                    , ZCDITEM.ZITEMID
                    , ZCDITEM.ZITEMNAME
                    , '${USMContentType.videos.iconImageName ?: "NULL"}'
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                    , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE
                    , ZCDITEM.ZKEYWORDS || 
                      ${replaceInvalidCharsWithField("ZCDITEM.ZITEMNAME")} || 
                      ${replaceInvalidCharsWithField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME")}
                 FROM ZCDITEMTYPE
                    , ZCDITEM LEFT OUTER JOIN ZCDDRUGCOMPANY ON ZCDITEM.ZVIDEOCOMPANY = ZCDDRUGCOMPANY.Z_PK
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND (   ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE = 1
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID IS NULL
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID = 1000)
                  AND ZCDITEMTYPE.ZITEMTYPEID = 6;
                """
        }

        /**
         * Loads diseases (item type id 8), joined through ZDISEASECOMPANY with the same company
         * filter. field1 and field2 hold the two animal flags cast to text. field3 holds the
         * synonym words for each flag equal to 1; for example, when only the first flag is 1, it
         * holds just that animal's synonyms followed by a space.
         */
        fun ftsQueryInsertAllDiseasesStatement(): String {
            return """
                INSERT INTO ${ftsWorkingCopyTableName}
                    ( ${USMField.type.uSMField}
                    , ${USMField.typeSortSequence.uSMField}
                    , ${USMField.typeName.uSMField}
                    , ${USMField.publishedAt.uSMField}
                    , ${USMField.objectId.uSMField}
                    , ${USMField.title.uSMField}
                    , ${USMField.iconName.uSMField}
                    , ${USMField.companyName.uSMField}
                    , ${USMField.showroomAvailable.uSMField}
                    , ${USMField.keyWords.uSMField}
                    , ${USMField.field1.uSMField}
                    , ${USMField.field2.uSMField}
                    , ${USMField.field3.uSMField})
               SELECT ${USMContentType.diseases.usmContentType}
                    , ${USMContentType.diseases.sortSequence}
                    , '${USMContentType.diseases.nameSingular}'
                    , ZCDITEM.ZPUBLISHEDAT
                    , ZCDITEM.ZITEMID
                    , ZCDITEM.ZITEMNAME
                    , '${USMContentType.diseases.iconImageName ?: "NULL"}'
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                    , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE
                    , ZCDITEM.ZKEYWORDS || 
                      ${replaceInvalidCharsWithField("ZCDITEM.ZITEMNAME")} || 
                      ${replaceInvalidCharsWithField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME")}
                    , CAST(ZCDITEM.ZANIMALTYPE1DISEASE AS TEXT)
                    , CAST(ZCDITEM.ZANIMALTYPE2DISEASE AS TEXT)
                    , ((CASE ZCDITEM.ZANIMALTYPE1DISEASE WHEN 1 THEN '${getAnimalType1()} ' ELSE '' END) || 
                       (CASE ZCDITEM.ZANIMALTYPE2DISEASE WHEN 1 THEN '${getAnimalType2()} ' ELSE '' END))
                 FROM ZCDITEMTYPE
                    , ZCDITEM LEFT OUTER JOIN ZCDDRUGCOMPANY ON ZCDITEM.ZDISEASECOMPANY = ZCDDRUGCOMPANY.Z_PK
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND (   ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE = 1
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID IS NULL
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID = 1000)
                  AND ZCDITEMTYPE.ZITEMTYPEID = 8;
                """
        }

        /**
         * Loads breeds (item type id 9) with the same columns and company filter as diseases. It
         * reads the breed animal flags and joins through ZBREEDCOMPANY.
         */
        fun ftsQueryInsertAllBreedsStatement(): String {
            return """
                INSERT INTO ${ftsWorkingCopyTableName}
                    ( ${USMField.type.uSMField}
                    , ${USMField.typeSortSequence.uSMField}
                    , ${USMField.typeName.uSMField}
                    , ${USMField.publishedAt.uSMField}
                    , ${USMField.objectId.uSMField}
                    , ${USMField.title.uSMField}
                    , ${USMField.iconName.uSMField}
                    , ${USMField.companyName.uSMField}
                    , ${USMField.showroomAvailable.uSMField}
                    , ${USMField.keyWords.uSMField}
                    , ${USMField.field1.uSMField}
                    , ${USMField.field2.uSMField}
                    , ${USMField.field3.uSMField})
               SELECT ${USMContentType.breeds.usmContentType}
                    , ${USMContentType.breeds.sortSequence}
                    , '${USMContentType.breeds.nameSingular}'
                    , ZCDITEM.ZPUBLISHEDAT
                    , ZCDITEM.ZITEMID
                    , ZCDITEM.ZITEMNAME
                    , '${USMContentType.breeds.iconImageName ?: "NULL"}'
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                    , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE
                    , ZCDITEM.ZKEYWORDS || 
                      ${replaceInvalidCharsWithField("ZCDITEM.ZITEMNAME")} || 
                      ${replaceInvalidCharsWithField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME")}
                    , CAST(ZCDITEM.ZANIMALTYPE1BREED AS TEXT)
                    , CAST(ZCDITEM.ZANIMALTYPE2BREED AS TEXT)
                    , ((CASE ZCDITEM.ZANIMALTYPE1BREED WHEN 1 THEN '${getAnimalType1()} ' ELSE '' END) || 
                       (CASE ZCDITEM.ZANIMALTYPE2BREED WHEN 1 THEN '${getAnimalType2()} ' ELSE '' END))
                 FROM ZCDITEMTYPE
                    , ZCDITEM LEFT OUTER JOIN ZCDDRUGCOMPANY ON ZCDITEM.ZBREEDCOMPANY = ZCDDRUGCOMPANY.Z_PK
                WHERE ZCDITEM.ZITEMTYPE = ZCDITEMTYPE.Z_PK
                  AND (   ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE = 1
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID IS NULL
                       OR ZCDDRUGCOMPANY.ZDRUGCOMPANYID = 1000)
                  AND ZCDITEMTYPE.ZITEMTYPEID = 9;
                """
        }

        /**
         * Loads the companies themselves, one row per company whose showroom flag is 1. The object
         * id is the company id, and both title and company name are the company name. The
         * publication date is null. The keywords hold only the stripped name with its leading
         * space, because no item table is joined here.
         */
        fun ftsQueryInsertAllCompaniesStatement(): String {
            return """
                INSERT INTO ${ftsWorkingCopyTableName}
                    ( ${USMField.type.uSMField}
                    , ${USMField.typeSortSequence.uSMField}
                    , ${USMField.typeName.uSMField}
                    , ${USMField.publishedAt.uSMField}
                    , ${USMField.objectId.uSMField}
                    , ${USMField.title.uSMField}
                    , ${USMField.iconName.uSMField}
                    , ${USMField.companyName.uSMField}
                    , ${USMField.showroomAvailable.uSMField}
                    , ${USMField.keyWords.uSMField})
               SELECT ${USMContentType.companies.usmContentType}
                    , ${USMContentType.companies.sortSequence}
                    , '${USMContentType.companies.nameSingular}'
                    , NULL
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYID
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                    , '${USMContentType.companies.iconImageName ?: "NULL"}'
                    , ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME
                    , ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE
                    , ${replaceInvalidCharsWithField("ZCDDRUGCOMPANY.ZDRUGCOMPANYNAME")}
                 FROM ZCDDRUGCOMPANY
                WHERE ZCDDRUGCOMPANY.ZSHOWROOMAVAILABLE = 1;
                """
        }
    }
}
