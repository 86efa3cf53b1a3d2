package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.net.Uri;

import com.fendario.vetfacilbrasil.datamodel.CDDocument;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Downloads the PDF of the CDDocument given to execute, the same way DownloadFileTask downloads a
 * URL, and reports the document with the result. A document without a PDF URL gives a null file.
 */
abstract public class DownloadDocumentFileTask extends DownloadFileTask {

    private CDDocument mDocument;

    public DownloadDocumentFileTask(WeakReference<Context> context) {
        super(context);
    }

    @Override
    protected File doInBackground(Object... args) {
        Uri uri = null;
        if (args.length >= 1 && args[0] instanceof CDDocument) {
            mDocument = (CDDocument) args[0];
            uri = mDocument.getFinalDocumentUri();
        }
        return (uri != null) ? super.doInBackground(uri.toString()) : null;
    }

    @Override
    public final void onFileSuccessfullyDownloaded(WeakReference<Context> context, String url, File file) {
        onFileSuccessfullyDownloaded(context, mDocument, file);
    }

    @Override
    public final void onFileDownloadError(WeakReference<Context> context, String url, Exception exception) {
        onFileDownloadError(context, mDocument, exception);
    }

    abstract public void onFileSuccessfullyDownloaded(WeakReference<Context> context, CDDocument document, File file);
    abstract public void onFileDownloadError(WeakReference<Context> context, CDDocument document, Exception exception);
}
