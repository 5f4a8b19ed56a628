package com.nj.wellsign.young.verticalScreen.hq.doc;

/**
 * The file a display opens: its id and path, the page layout (2 vertical scroll, 6 horizontal
 * paging), how it is opened, whether it may be changed, and what happens to changes on close.
 */
public class DM_FileDescriptor {
    /** On close, write the changes to the file. */
    public static final int OP_SAVE = 1;
    /** On close, drop the changes. */
    public static final int OP_DISCARD = 2;

    public String mFileId;
    public String mFilePath;
    public int mLayout;
    public int mDocOpenType;
    public boolean mFileCanModify;
    public boolean mDocIsModified;
    public int mDocSaveOp = OP_SAVE;
    /** Where changes are saved (null: to mFilePath). */
    public String mDocSavePath;
    /** 2: the document is closed against the path it was opened from (mDocOpenPath). */
    public int mDocSaveType;
    public String mDocOpenPath;
}
