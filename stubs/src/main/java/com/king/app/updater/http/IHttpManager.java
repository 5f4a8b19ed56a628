// Stand-in for AppUpdater (com.king.app.updater.http.IHttpManager), written from its callers in this tree.
package com.king.app.updater.http;

import java.io.File;
import java.io.IOException;

/** Fetches the update file from its URL into the given file. */
public interface IHttpManager {
    void download(String url, File file) throws IOException;
}
