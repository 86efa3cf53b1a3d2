/*
 * Declares an empty final class with no members.
 */
package com.fendario.vetfacilbrasil.datamodel;

public final class CDContentRelation$$ExternalSyntheticBackport0 {
}
