/*
 * Holds an object id and its like count, filled either from a Parse row whose class matches
 * getLikeCountControlClassSimpleName or from two ints. LikeCountControlList looks up constructors
 * with exactly these two signatures by reflection.
 */
package com.fendario.vetfacilbrasil.parse;

import com.parse.ParseObject;

public class LikeCountControl {

    private static final String TAG = LikeCountControl.class.getSimpleName();

    public int objectLikeId;
    public int objectLikeCount;

    public String getLikeCountControlClassName() {
        return "";
    }

    public String getLikeCountControlClassSimpleName() {
        return "";
    }

    public String getLikeCountControlIdKeyName() {
        return "";
    }

    public String getLikeCountControlCountKeyName() {
        return "";
    }

    public LikeCountControl(ParseObject parseObject) {
        parseDataFromPFObject(parseObject);
    }

    public LikeCountControl(int objectId, int likeCount) {
        this.objectLikeId = objectId;
        this.objectLikeCount = likeCount;
    }

    /**
     * Fields are copied only when the row is non-null and of the matching class, and each key is
     * read only if present; otherwise the previous values are kept, which is 0 for a fresh
     * instance.
     */
    public void parseDataFromPFObject(ParseObject parseObject) {
        if (parseObject != null && parseObject.getClassName().equals(getLikeCountControlClassSimpleName())) {
            if (parseObject.get(getLikeCountControlIdKeyName()) != null) {
                objectLikeId = parseObject.getInt(getLikeCountControlIdKeyName());
            }
            if (parseObject.get(getLikeCountControlCountKeyName()) != null) {
                objectLikeCount = parseObject.getInt(getLikeCountControlCountKeyName());
            }
        }
    }
}
