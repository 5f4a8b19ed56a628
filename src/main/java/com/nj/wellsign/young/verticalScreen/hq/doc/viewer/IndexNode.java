package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

/**
 * Pairs a document with a page index. Both fields are public and can be changed.
 */
class IndexNode {
	public DV_Document mDocument;
	public int mPageIndex;

	public IndexNode(DV_Document doc, int index) {
		mDocument = doc;
		mPageIndex = index;
	}
}
