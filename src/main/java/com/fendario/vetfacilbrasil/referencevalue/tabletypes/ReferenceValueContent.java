/*
 * Base for the reference table sets. It holds a cat list and a dog list and has subclasses fill
 * both through two abstract methods that are run while the object is constructed.
 */
package com.fendario.vetfacilbrasil.referencevalue.tabletypes;

import java.util.ArrayList;

public abstract class ReferenceValueContent {

    public ArrayList<ReferenceValueTable> collectionCat;
    public ArrayList<ReferenceValueTable> collectionDog;

    /**
     * The populate calls run inside this constructor, before any subclass field initializers, so
     * overrides must not read subclass instance fields.
     */
    public ReferenceValueContent() {
        collectionCat = new ArrayList<>();
        collectionDog = new ArrayList<>();
        // Subclasses fill both species' tables during construction
        populateCollectionCat();
        populateCollectionDog();
    }

    public abstract void populateCollectionCat();
    public abstract void populateCollectionDog();

}
