/*
 * Plain holder for one Z_PRIMARYKEY row, keyed by ENT and read and written by CDPrimaryKeyDao;
 * CDPrescriptionType reaches it through its ENTKey, either lazily in getENT or from the deep join.
 */
package com.fendario.vetfacilbrasil.datamodel;

public class CDPrimaryKey {

  private Long ENT;

  private Integer MAX;

  private String NAME;

  private Integer SUPER;

  public CDPrimaryKey() {
  }

  public CDPrimaryKey(Long ENT) {
    this.ENT = ENT;
  }

  public CDPrimaryKey(Long ENT, Integer MAX, String NAME,
      Integer SUPER) {
    this.ENT = ENT;
    this.MAX = MAX;
    this.NAME = NAME;
    this.SUPER = SUPER;
  }

  public Long getENT() {
    return ENT;
  }

  public void setENT(Long ENT) {
    this.ENT = ENT;
  }

  public Integer getMAX() {
    return MAX;
  }

  public void setMAX(Integer MAX) {
    this.MAX = MAX;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
  }

  public Integer getSUPER() {
    return SUPER;
  }

  public void setSUPER(Integer SUPER) {
    this.SUPER = SUPER;
  }
  
}
