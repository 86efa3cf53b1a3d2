package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Entity for one row of ZCDPRESCRIPTIONTYPE. Relation fields and DAO references are transient and
 * set only once a session is attached. Until then getENT, getDrugs, delete, update and refresh
 * throw DaoException.
 */
public class CDPrescriptionType {

  private static final String TAG = "CDPrescriptionType";

  private Long PK;

  private CDPrimaryKey ENT;

  private Long ENTKey;

  private Integer OPT;

  private String prescriptionTypeId;

  private String prescriptionTypeName;

  private String prescriptionTypeDescr;

  private Integer sortSequence;

  private List<CDDrug> drugs;

  /**
   * Used to resolve relations
   */
  private transient DaoSession daoSession;

  /**
   * Used for active entity operations.
   */
  private transient CDPrescriptionTypeDao myDao;

  /**
   * Holds the ENTKey that ENT was last loaded for. getENT reloads whenever ENTKey no longer
   * matches it.
   */
  private transient Long ENT__resolvedKey;

  public CDPrescriptionType() {
  }

  public CDPrescriptionType(Long PK) {
    this.PK = PK;
  }

  public CDPrescriptionType(Long PK, Long ENTKey, Integer OPT, String prescriptionTypeId,
                            String prescriptionTypeName, String prescriptionTypeDescr, Integer sortSequence) {
    this.PK = PK;
    this.ENTKey = ENTKey;
    this.OPT = OPT;
    this.prescriptionTypeId = prescriptionTypeId;
    this.prescriptionTypeName = prescriptionTypeName;
    this.prescriptionTypeDescr = prescriptionTypeDescr;
    this.sortSequence = sortSequence;
  }

  /**
   * A null session detaches the entity, clearing myDao as well.
   */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getCDPrescriptionTypeDao() : null;
  }

  public Long getPK() {
    return PK;
  }

  public void setPK(Long PK) {
    this.PK = PK;
  }

  public Long getENTKey() {
    return ENTKey;
  }

  public void setENTKey(Long ENTKey) {
    this.ENTKey = ENTKey;
  }

  public Integer getOPT() {
    return OPT;
  }

  public void setOPT(Integer OPT) {
    this.OPT = OPT;
  }

  public String getPrescriptionTypeId() {
    return prescriptionTypeId;
  }

  public void setPrescriptionTypeId(String prescriptionTypeId) {
    this.prescriptionTypeId = prescriptionTypeId;
  }

  public String getPrescriptionTypeName() {
    return prescriptionTypeName;
  }

  public void setPrescriptionTypeName(String prescriptionTypeName) {
    this.prescriptionTypeName = prescriptionTypeName;
  }

  public String getPrescriptionTypeDescr() {
    return prescriptionTypeDescr;
  }

  public void setPrescriptionTypeDescr(String prescriptionTypeDescr) {
    this.prescriptionTypeDescr = prescriptionTypeDescr;
  }

  public Integer getSortSequence() {
    return sortSequence;
  }

  public void setSortSequence(Integer sortSequence) {
    this.sortSequence = sortSequence;
  }

  /**
   * To-one relationship, resolved on first access.
   */
  public CDPrimaryKey getENT() {
    Long __key = this.ENTKey;
    // The load runs outside the lock so the database read does not hold the monitor. ENT and its
    // resolved key are then stored together under the lock.
    if (ENT__resolvedKey == null || !ENT__resolvedKey.equals(__key)) {
      __throwIfDetached();
      CDPrimaryKeyDao targetDao = daoSession.getCDPrimaryKeyDao();
      CDPrimaryKey ENTNew = targetDao.load(__key);
      synchronized (this) {
        ENT = ENTNew;
        ENT__resolvedKey = __key;
      }
    }
    return ENT;
  }

  /**
   * called by internal mechanisms, do not call yourself.
   */
  public void setENT(CDPrimaryKey ENT) {
    synchronized (this) {
      this.ENT = ENT;
      // Keeps ENTKey in step with the object so the next getENT does not reload. A null ENT also
      // clears ENTKey.
      ENTKey = ENT == null ? null : ENT.getENT();
      ENT__resolvedKey = ENTKey;
    }
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   * Changes to to-many relations are not persisted, make changes to the target entity.
   */
  public List<CDDrug> getDrugs() {
    if (drugs == null) {
      __throwIfDetached();
      CDDrugDao targetDao = daoSession.getCDDrugDao();
      // Drugs are matched by this entity's PK, so an entity not yet inserted (PK null) finds none.
      List<CDDrug> drugsNew = targetDao
          ._queryCDPrescriptionType_Drugs(PK);
      synchronized (this) {
        // Another thread may have stored a list while this one queried. The first stored list
        // wins, so all callers share one instance.
        if (drugs == null) {
          drugs = drugsNew;
        }
      }
    }
    return drugs;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetDrugs() {
    drugs = null;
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

  /**
   * Load a persistent prescription type by ID from the database, using the given session
   * or the default one.
   *
   * @param prescriptionTypeId
   *          The id of the prescription type
   *
   * @return prescription type entity if available, null otherwise
   */
  public static CDPrescriptionType loadWithId(String prescriptionTypeId, DaoSession db) {
    QueryBuilder<CDPrescriptionType> entityQuery = DatabaseHelper.defaultDaoSection(db).getCDPrescriptionTypeDao().queryBuilder();
    entityQuery.where(CDPrescriptionTypeDao.Properties.PrescriptionTypeId.eq(prescriptionTypeId));
    try {
      // unique() throws DaoException when more than one row has this id.
      return entityQuery.unique();
    } catch (DaoException e) {
      BSLog.e(TAG, "loadWithId", e);
      //more than one match: use the last one
      List<CDPrescriptionType> selected = entityQuery.list();
      if(selected != null && !selected.isEmpty()) {
        return selected.get(selected.size()-1);
      }
    } catch( Exception e) {
      // Any other failure is logged and treated as not found.
      BSLog.e(TAG, "loadWithId", e);
    }
    return null;
  }

  /**
   * Load a persistent prescription type by ID from the database, using the default session.
   *
   * @param prescriptionTypeId
   *          The id of the prescription type
   *
   * @return prescription type entity if available, null otherwise
   */
  public static CDPrescriptionType loadWithId(String prescriptionTypeId) {
    return loadWithId(prescriptionTypeId, null);
  }

  /**
   * Create a new instance of {@code CDPrescriptionType} attached to the given or default session
   *
   * @return a new instance of {@code CDPrescriptionType} with the given id
   */
  public static CDPrescriptionType createWithId(String prescriptionTypeId, DaoSession db) {
    // The instance is attached to a session but not inserted, so PK stays null until the DAO
    // inserts it. No check is made for an existing row with the same id.
    CDPrescriptionType prescriptionType = new CDPrescriptionType();
    prescriptionType.__setDaoSession(DatabaseHelper.defaultDaoSection(db));
    prescriptionType.setPrescriptionTypeId(prescriptionTypeId);
    return prescriptionType;
  }

  /**
   * Create a new instance of {@code CDPrescriptionType} attached to the default session
   *
   * @return a new instance of {@code CDPrescriptionType} with the given id
   */
  public static CDPrescriptionType createWithId(String prescriptionTypeId) {
    return createWithId(prescriptionTypeId, null);
  }

  private static QueryBuilder<CDPrescriptionType> queryBuilder(DaoSession db) {
    QueryBuilder<CDPrescriptionType> qb = DatabaseHelper.defaultDaoSection(db).getCDPrescriptionTypeDao().queryBuilder();
    // loadAllItems and countAllItems share this filter, so the count matches what the list would
    // return.
    qb.where(CDPrescriptionTypeDao.Properties.PrescriptionTypeDescr.isNotNull());
    qb.where(CDPrescriptionTypeDao.Properties.PrescriptionTypeDescr.notEq(""));
    // SQLite sorts NULL first in ascending order, so types without a sortSequence come before
    // numbered ones.
    qb.orderAsc(CDPrescriptionTypeDao.Properties.SortSequence);

    return qb;
  }

  /**
   * Load all prescription types with a non-empty description, ordered by sort sequence
   */
  public static ArrayList<CDPrescriptionType> loadAllItems(DaoSession db) {
    return (ArrayList<CDPrescriptionType>) queryBuilder(db).list();
  }

  /**
   * Count all prescription types with a non-empty description
   */
  public static long countAllItems(DaoSession db) {
    return queryBuilder(db).count();
  }

  public ArrayList<CDDrug> getDrugsSortedArray() {
    if(this.getDrugs() == null) {
      return new ArrayList<CDDrug>();
    }
    // Copies the cached relation list so the filter works on its own list, not the one getDrugs
    // keeps.
    ArrayList<CDDrug> preArray = new ArrayList<CDDrug>(this.getDrugs());
    return CDDrug.filterArrayForValidContentAndSortByDrugNameAscending(preArray);
  }

}
