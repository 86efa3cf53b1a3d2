/*
 * Holds one company product line row and resolves its relations lazily: ENT through ENTKey, the
 * drug company through companyKey, and the drug product lines by this PK. Relations load through
 * the DaoSession set by __setDaoSession. Loading a relation that is not yet resolved, and delete,
 * update and refresh, throw DaoException when the entity is detached. Static helpers look a line
 * up by line id and drug company id, or create an unsaved instance tied to a session. The
 * sorted-array methods filter the line's product lines and drugs by company showroom availability,
 * drug availability and publish date. The nested comparators order lines by name or by sort
 * sequence.
 */
package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.datamodel.kotlin.CDCompanyProductLineKotlin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class CDCompanyProductLine {

    private static final String TAG = "CDCompanyProductLine";

    private Long PK;
    private Long ENTKey;
    private Integer OPT;
    private Integer sortSequence;
    private Integer productLineId;
    private String productLineName;
    private Long companyKey;
    private CDPrimaryKey ENT;

    private CDDrugCompany company;
    /**
     * The companyKey value that company was last loaded or set for; a mismatch with companyKey
     * makes getCompany query again.
     */
    private transient Long company__resolvedKey;
    /**
     * Null means not yet loaded or reset; getDrugProductLines then queries again.
     */
    private List<CDDrugProductLine> drugProductLines;

    private transient Long ENT__resolvedKey;
    private transient DaoSession daoSession;
    /**
     * Null means detached; every DAO-backed call checks it through __throwIfDetached.
     */
    private transient CDCompanyProductLineDao myDao;

    public CDCompanyProductLine() {
    }

    public CDCompanyProductLine(Long PK) {
        this.PK = PK;
    }

    /**
     * Fills only the column fields; relation fields stay unresolved until their getters run.
     */
    public CDCompanyProductLine(
            Long PK,
            Long ENTKey,
            Integer OPT,
            Integer sortSequence,
            Integer productLineId,
            String productLineName,
            Long companyKey
    ) {
        this.PK = PK;
        this.ENTKey = ENTKey;
        this.OPT = OPT;
        this.sortSequence = sortSequence;
        this.productLineId = productLineId;
        this.productLineName = productLineName;
        this.companyKey = companyKey;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing myDao as well.
        myDao = daoSession != null ? daoSession.getCDCompanyProductLineDao() : null;
    }

    public Long getPK() {
        return this.PK;
    }

    public void setPK(Long PK) {
        this.PK = PK;
    }

    public Long getENTKey() {
        return this.ENTKey;
    }

    public void setENTKey(Long ENTKey) {
        this.ENTKey = ENTKey;
    }

    public Integer getOPT() {
        return this.OPT;
    }

    public void setOPT(Integer OPT) {
        this.OPT = OPT;
    }

    public Integer getSortSequence() {
        return this.sortSequence;
    }

    public void setSortSequence(Integer sortSequence) {
        this.sortSequence = sortSequence;
    }

    public Integer getProductLineId() {
        return this.productLineId;
    }

    public void setProductLineId(Integer productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return this.productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public Long getCompanyKey() {
        return this.companyKey;
    }

    public void setCompanyKey(Long companyKey) {
        this.companyKey = companyKey;
    }


    /** To-one relationship, resolved on first access. */
    public CDPrimaryKey getENT() {
        // Reloads on first access or after ENTKey changes; e.g. ENT loaded for key 5, then
        // setENTKey(7), makes the next call load key 7. With ENTKey null the resolved key stays
        // null, so every call queries again.
        Long __key = this.ENTKey;
        if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
            CDPrimaryKey ENTNew = targetDao.load(__key);
            // Assigning the object and its resolved key together under the lock keeps the pair
            // consistent for other threads.
            synchronized (this) {
                ENT = ENTNew;
            	ENT__resolvedKey = __key;
            }
        }
        return ENT;
    }

    public void setENT(CDPrimaryKey ENT) {
        synchronized (this) {
            this.ENT = ENT;
            // The foreign key is taken from the target's ENT value rather than its PK, and marking
            // it resolved stops getENT from reloading.
            ENTKey = ENT == null ? null : ENT.getENT();
            ENT__resolvedKey = ENTKey;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CDDrugCompany getCompany() {
        Long __key = this.companyKey;
        if (company__resolvedKey == null || !company__resolvedKey.equals(__key)) {
            __throwIfDetached();
            CDDrugCompanyDao targetDao = daoSession.getCDDrugCompanyDao();
            CDDrugCompany companyNew = targetDao.load(__key);
            synchronized (this) {
                company = companyNew;
            	company__resolvedKey = __key;
            }
        }
        return company;
    }

    public void setCompany(CDDrugCompany company) {
        synchronized (this) {
            this.company = company;
            // Here the foreign key is the company's PK, and it is marked resolved so getCompany
            // returns this object without a query.
            companyKey = company == null ? null : company.getPK();
            company__resolvedKey = companyKey;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CDDrugProductLine> getDrugProductLines() {
        if (drugProductLines == null) {
            __throwIfDetached();
            CDDrugProductLineDao targetDao = daoSession.getCDDrugProductLineDao();
            // Queries the product lines whose foreign key equals this PK; changing the returned
            // list does not change the database.
            List<CDDrugProductLine> drugProductLinesNew = targetDao._queryCDCompanyProductLine_DrugProductLines(PK);
            synchronized (this) {
                // Checked again under the lock so a list that another thread stored first is kept,
                // not replaced.
                if(drugProductLines == null) {
                    drugProductLines = drugProductLinesNew;
                }
            }
        }
        return drugProductLines;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDrugProductLines() {
        drugProductLines = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    //region Kotlin

    public static CDCompanyProductLine loadWithId(int lineId, int companyId, DaoSession daoSession) {
        // The one-argument overload passes null here, so the session comes from
        // DatabaseHelper.defaultDaoSection.
        daoSession = DatabaseHelper.defaultDaoSection(daoSession);
        QueryBuilder<CDCompanyProductLine> qb = daoSession.getCDCompanyProductLineDao().queryBuilder();
        // Both joins use the same company key, so a single company must be showroom-available and
        // have drug company id companyId.
        Join<CDCompanyProductLine, CDDrugCompany> companyJoin = qb.join(
                CDCompanyProductLineDao.Properties.CompanyKey,
                CDDrugCompany.class,
                CDDrugCompanyDao.Properties.PK
        ).where(CDDrugCompanyDao.Properties.ShowroomAvailable.eq(true));
        Join<CDCompanyProductLine, CDDrugCompany> joinResult = qb.join(
                CDCompanyProductLineDao.Properties.CompanyKey,
                CDDrugCompany.class,
                CDDrugCompanyDao.Properties.PK
        ).where(CDDrugCompanyDao.Properties.DrugCompanyId.eq(companyId));
        qb.where(CDCompanyProductLineDao.Properties.ProductLineId.eq(lineId));
        try {
            // unique() returns null for no match and throws DaoException for more than one; that
            // case falls through to the list fallback below, while any other exception returns
            // null.
            return qb.unique();
        } catch (DaoException ex) {
            BSLog.e(TAG, "loadWithId", ex);
        } catch (Exception ex) {
            BSLog.e(TAG, "loadWithId", ex);
            return null;
        }
        // More than one row matched: fall back to the last one
        ArrayList<CDCompanyProductLine> lines = (ArrayList<CDCompanyProductLine>) qb.list();
        if (lines != null && !lines.isEmpty()) {
            // No ordering is set on the query, so the last row is whichever the database returns
            // last.
            return lines.get(lines.size() - 1);
        }
        return null;
    }

    public static CDCompanyProductLine loadWithId(int lineId, int companyId) {
        return loadWithId(lineId, companyId, null);
    }

    public interface OnSingleCompanyProductLineLoadComplete {
        void done(CDCompanyProductLine line);
    }

    public static void loadCompanyProductLineWithIdInBackground(int lineId, int companyId, OnSingleCompanyProductLineLoadComplete complete) {
        // Runs the lookup through the Kotlin companion, which receives the complete callback.
        CDCompanyProductLineKotlin.Companion.loadWithIdInBackground(lineId, companyId, complete);
    }

    public interface OnMultipleCompanyProductLineLoadComplete {
        void done(List<CDCompanyProductLine> lines);
    }

    public static CDCompanyProductLine createWithId(int lineId, DaoSession session) {
        CDCompanyProductLine companyProductLine = new CDCompanyProductLine();
        // The result is unsaved, with a null PK; only the session and the line id are set.
        companyProductLine.__setDaoSession(DatabaseHelper.defaultDaoSection(session));
        companyProductLine.setProductLineId(lineId);
        return companyProductLine;
    }

    public static CDCompanyProductLine createWithId(int lineId) {
        return createWithId(lineId, null);
    }

    //endregion Kotlin

    private boolean localShowroomAvailable() {
        // getCompany may query the company and throws DaoException if the entity is detached and
        // the company is not resolved yet.
        if (getCompany() != null) {
            return getCompany().getShowroomAvailable();
        }
        return false;
    }

    public ArrayList<CDDrugProductLine> getDrugProductLinesSortedArray() {
        if (getDrugProductLines() == null) {
            return new ArrayList<>();
        }
        ArrayList<CDDrugProductLine> sortedArray = new ArrayList<>();
        boolean showroomAvailable = localShowroomAvailable();
        boolean listed;
        // A company without showroom availability yields an empty list, even when product lines
        // exist.
        if (!showroomAvailable) {
            return sortedArray;
        }
        for (CDDrugProductLine pdtProductLine : getDrugProductLines()) {
            listed = pdtProductLine.getDrug() != null;
            if (listed) {
                // A null unavailable flag counts as available.
                listed = pdtProductLine.getDrug().getUnavailable() == null || !pdtProductLine.getDrug().getUnavailable();
                if (listed) {
                    sortedArray.add(pdtProductLine);
                }
            }
        }
        // Collections.sort is stable, so the second sort orders by sequence and keeps name order
        // among equal sequences; e.g. C(0), A(1), B(1) from B(1), A(1), C(0).
        Collections.sort(sortedArray, new CDDrugProductLine.CDDrugProductLineComparatorName());
        Collections.sort(sortedArray, new CDDrugProductLine.CDDrugProductLineComparatorSortSequence());
        return sortedArray;
    }

    public ArrayList<CDDrug> getDrugsForProductLineSortedArray() {
        ArrayList<CDDrug> prds = new ArrayList<>();
        boolean showroomAvailable = localShowroomAvailable();
        boolean listed;
        if (!showroomAvailable) {
            return prds;
        }
        // Iterates the already filtered product lines, then also requires the drug to be
        // published.
        for (CDDrugProductLine dpl : getDrugProductLinesSortedArray()) {
            listed = dpl.getDrug() != null;
            if (listed) {
                listed = dpl.getDrug().getUnavailable() == null || !dpl.getDrug().getUnavailable();
                if (listed) {
                    // Only drugs already published
                    listed = dpl.getDrug().getPublishedAtGMTNotNull() <= VETUtil.dateForCoreData(new Date());
                    if (listed) {
                        prds.add(dpl.getDrug());
                    }
                }
            }
        }
        // The final order is case-insensitive by item, so the sequence order of the product lines
        // is not kept.
        Collections.sort(prds, new CDItem.CDItemCaseInsensitiveComparator());
        return prds;
    }

    public static class CDCompanyProductLineComparatorName implements Comparator<CDCompanyProductLine> {
        @Override
        public int compare(CDCompanyProductLine o1, CDCompanyProductLine o2) {
            // Null names compare as empty strings under the localized case-insensitive collator.
            String name1 = o1.getProductLineName() != null ? o1.getProductLineName() : "";
            String name2 = o2.getProductLineName() != null ? o2.getProductLineName() : "";
            return VETUtil.localizedCaseInsensitiveCollator().compare(name1, name2);
        }
    }

    public static class CDCompanyProductLineComparatorSortSequence implements Comparator<CDCompanyProductLine> {
        @Override
        public int compare(CDCompanyProductLine o1, CDCompanyProductLine o2) {
            // A null sequence counts as 0, e.g. null against 2 gives a negative result, so the
            // null one sorts first.
            Integer seq1 = o1.getSortSequence() != null ? o1.getSortSequence() : 0;
            Integer seq2 = o2.getSortSequence() != null ? o2.getSortSequence() : 0;
            return seq1.compareTo(seq2);
        }
    }

}
