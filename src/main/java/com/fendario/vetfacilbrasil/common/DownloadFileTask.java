/*
 * Downloads the URL passed as the first execute argument into the content folder, naming the file
 * after the URL's last path segment. `onPreExecute` optionally opens a horizontal progress dialog.
 * `doInBackground` streams the response body to disk while publishing the kilobytes read so far.
 * `onPostExecute` dismisses the dialog and calls one of two abstract callbacks, depending on
 * whether an exception was recorded. Subclasses supply those callbacks, and the context is held
 * through a weak reference.
 */
package com.fendario.vetfacilbrasil.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.fendario.vetfacilbrasil.fendario.BSLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

abstract public class DownloadFileTask extends AsyncTask<Object, Integer, File> {
    private static final String TAG = DownloadFileTask.class.getSimpleName();

    /**
     * Held weakly so a closed screen can be collected while the download runs; `onPreExecute`
     * checks that it is still alive.
     */
    private final WeakReference<Context> mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Written on the background thread and read in `onPostExecute`, which `AsyncTask` runs after
     * `doInBackground` returns.
     */
    private Exception exceptionWhenDownloading;
    private String mUrlAddress;
    private final boolean mHideProgressDialog;

    public DownloadFileTask(WeakReference<Context> mContext) {

        this.mContext = mContext;
        this.mHideProgressDialog = false;
    }

    public DownloadFileTask(WeakReference<Context> mContext, boolean hideProgressDialog) {
        this.mContext = mContext;
        this.mHideProgressDialog = hideProgressDialog;
    }

    /**
     * Only a `String` first argument starts a download. With no arguments, another type, or no
     * last path segment, nothing is fetched and null is returned with no exception recorded.
     */
    @Override
    protected File doInBackground(Object... args) {
        String stringUrl = null;
        String filename = null;
        File resultFile = null;

        if (args.length >= 1){
            Object object = args[0];
            if (object instanceof  String) {
                mUrlAddress = (String) object;

                Uri uri = null;
                // Parse failures are swallowed, leaving `uri` null, so `filename` stays null and
                // the download is skipped.
                try{
                    uri = Uri.parse(mUrlAddress);
                }
                catch (Exception exception){}

                stringUrl = mUrlAddress;
                if (uri != null){
                    filename = uri.getLastPathSegment();
                }
            }
        }

        if (stringUrl != null && filename != null) {
            HttpURLConnection connection = null;
            FileOutputStream output = null;
            InputStream input = null;
            try {
                URL url = new URL(stringUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // `FileOutputStream` truncates an existing file of the same name.
                File file = new File(VetSmartContentSources.contentFolderPath(), filename);
                resultFile = file;

                output = new FileOutputStream(file);
                input = connection.getInputStream();

                if (!mHideProgressDialog) {
                    // The maximum is in kilobytes to match the progress unit: 3,145,728 bytes
                    // gives 3072, and an unknown length of -1 gives 0.
                    int fileLength = connection.getContentLength() / 1024;
                    mProgressDialog.setMax(fileLength);
                }

                long total = 0;
                int read = 0;
                // 1 MiB read buffer.
                byte[] buffer = new byte[1048576];
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                    total += read;

                    // Whole kilobytes read so far; for example, 2,500,000 bytes publishes 2441.
                    int currentProgress = (int) (total / 1024);
                    publishProgress(currentProgress);
                }
                output.close();
            } catch (final Exception e) {
                BSLog.e(TAG, "resetDatabase", e);
                onDownloadError(e);
            } finally {
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {}
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {}
                if (connection != null) connection.disconnect();
            }
        }
        return resultFile;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Runs on the UI thread; progress is applied only when the dialog is enabled.
        if (!mHideProgressDialog) {
            mProgressDialog.setProgress(progress[0]);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is created only when enabled and while the context is still alive.
        if (!mHideProgressDialog && mContext != null && mContext.get() != null){
            mProgressDialog = new ProgressDialog(mContext.get());
            mProgressDialog.setMessage("Carregando\u2026");
            mProgressDialog.setCancelable(true);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);

        if (!mHideProgressDialog) {
            mProgressDialog.dismiss();
        }

        // The callback is chosen by the recorded exception, not by whether `file` is null.
        if (exceptionWhenDownloading == null){
            onFileSuccessfullyDownloaded(mContext, mUrlAddress, file);
        }
        else{
            onFileDownloadError(mContext, mUrlAddress, exceptionWhenDownloading);
        }
    }

    private void onDownloadError(Exception exception){
        exceptionWhenDownloading = exception;
    }

    abstract public void onFileSuccessfullyDownloaded(WeakReference<Context> context, String url, File file);
    abstract public void onFileDownloadError(WeakReference<Context> context, String url, Exception exception);

}
