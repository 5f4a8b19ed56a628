package com.nj.wellsign.young.quill;

/**
 * The note book kept for a PDF: the file and the UUID of its book in the note cache.
 */
public class NoteInfo {
    private final String filePath;
    private final String uuid;

    public NoteInfo(String filePath, String uuid) {
        this.filePath = filePath;
        this.uuid = uuid;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUuid() {
        return uuid;
    }
}
