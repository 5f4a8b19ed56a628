package com.nj.wellsign.young.verticalScreen.hq.doc.model;

/**
 * An object on a document page that the overlay can move.
 */
public class DM_Object {
}
