/*
 * Bundles a DAO session, a database object and a JSON dictionary into one immutable value that
 * callers pass around together; each field is set once in the constructor and read only through
 * its getter.
 */
package com.fendario.vetfacilbrasil.database;

import com.fendario.vetfacilbrasil.datamodel.DaoSession;

import org.json.JSONObject;

class VETDOUContentParameter {
    private final DaoSession daoSession;
    public DaoSession getDaoSession() {
        return daoSession;
    }

    private final Object dbObject;
    public Object getDbObject() {
        return dbObject;
    }

    private final JSONObject dictionary;
    public JSONObject getDictionary() {
        return dictionary;
    }

    public VETDOUContentParameter(DaoSession daoSession, Object dbObject, JSONObject dictionary) {
        this.daoSession = daoSession;
        this.dbObject = dbObject;
        this.dictionary = dictionary;
    }

}
