/*
 * Holds one interface package, made of its version, its date and its remote file, plus the items
 * parsed from that file's downloaded bytes. Callers fill the content by calling
 * setPackageFileContentWithData once the data is available. The nested comparator orders packages
 * by version and treats a missing version as 0.
 */
package com.fendario.vetfacilbrasil.database;

import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.parse.ParseFile;

import java.util.ArrayList;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;

class VETDOUInterfacePackage {

    private static final String TAG = "VETDOUInterfacePackage";

    // The package date
    private final DateTime packageDate;
    public DateTime getPackageDate() {
        return packageDate;
    }

    // The package version
    private final Integer packageVersion;
    public Integer getPackageVersion() {
        return packageVersion;
    }

    // Interface file of the package
    private final ParseFile packageInterfaceFile;
    public ParseFile getPackageInterfaceFile() {
        return packageInterfaceFile;
    }

    // Interface package content
    private ArrayList<Object> packageFileContent;
    public ArrayList<Object> getPackageFileContent() {
        return packageFileContent;
    }

    public VETDOUInterfacePackage(Integer version, DateTime date, ParseFile interfaceFile) {
        this.packageVersion = version;
        this.packageDate = date;
        this.packageInterfaceFile = interfaceFile;
        this.packageFileContent = new ArrayList<>();
    }

    /**
     * Replaces any earlier content with a fresh list before parsing. If the bytes are not a valid
     * JSON array, the error is only logged and the list stays empty. The bytes are decoded with
     * the platform default charset.
     */
    public void setPackageFileContentWithData(byte[] data) {
        this.packageFileContent = new ArrayList<>();
        try {
            JSONArray itemsData = new JSONArray(new String(data));
            for (int i = 0 ; i < itemsData.length() ; i++) {
                this.packageFileContent.add(itemsData.get(i));
            }
        } catch (JSONException e) {
            BSLog.e(TAG, "setPackageFileContentWithData", e);
        }
    }

    public static class VETDOUInterfacePackageComparator implements Comparator<VETDOUInterfacePackage> {
        @Override
        public int compare(VETDOUInterfacePackage lhs, VETDOUInterfacePackage rhs) {
            // A null version counts as 0, so versions null, 3 and 1 sort in ascending order as
            // null, 1, 3.
            Integer leftVersion = lhs.packageVersion != null ? lhs.packageVersion : 0;
            Integer rightVersion = rhs.packageVersion != null ? rhs.packageVersion : 0;
            return leftVersion.compareTo(rightVersion);
        }
    }
}
