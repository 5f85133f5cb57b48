/*
 * Callback interface that receives a download's progress as an int size.
 */
package com.galteria.education.parent.webservice;

public interface DownloadProgressListener {
    void onDownloadSize(int downloadSize);
}
