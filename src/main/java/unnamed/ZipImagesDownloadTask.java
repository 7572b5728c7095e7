/*
 * Runs one zip download for a DownloadZipImages screen and reads and writes that activity's fields
 * as it goes. onPreExecute on the main thread builds the address and the target file and shows a
 * progress dialog. doInBackground then streams the response into that file and publishes
 * whole-number percentages. onProgressUpdate feeds those percentages to the dialog, and
 * onPostExecute dismisses it before it either finishes the activity or shows its error dialog. The
 * address and zipFile must come from onPreExecute before the background step reads them.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.daltetra.csic.botanic.activities.DownloadZipImages;
import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image zip of the activity's especieId from the address in the "zipUrl" setting
 * (R.string.zip_images_url unless the preference is set) into the app's files dir, then closes
 * the screen; on any failure it shows the activity's error dialog instead. Type 0 is the only
 * type DownloadZipImages starts.
 */
public final class ZipImagesDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    public final DownloadZipImages activity;
    public final int taskType;
    /**
     * Set on the main thread in onPreExecute, then read on the background thread and in the
     * failure log.
     */
    public String address;

    public ZipImagesDownloadTask(DownloadZipImages activity, int type) {
        this.activity = activity;
        this.taskType = type;
    }

    @Override
    protected void onPreExecute() {
        address = AppCsic.prefs.getString("zipUrl", activity.getString(R.string.zip_images_url)) + activity.especieId + ".zip";
        // The local name matches the last segment of the URL, and an older file with that name is
        // overwritten.
        activity.zipFile = new File(activity.getFilesDir(), activity.especieId + ".zip");
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.download_progress));
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user cannot close the dialog while bytes are arriving; onPostExecute is the one
        // place that dismisses it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // A missing zip answers 404; a refused connection throws here, caught below.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // This is -1 when the server sends no length, and then no progress is published
                // and the bar stays at 0.
                long length = connection.getContentLengthLong();
                long total = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(activity.zipFile)) {
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                        total += n;
                        if (length > 0) {
                            // The product is taken in long before dividing, so large files don't
                            // overflow: 4096 of 8192 bytes gives 50.
                            publishProgress((int) (total * 100 / length));
                        }
                    }
                } catch (IOException e) {
                    // A half-written zip is not kept.
                    activity.zipFile.delete();
                    // Rethrown so the outer catch logs it and reports false.
                    throw e;
                }
                return true;
            } finally {
                // Runs on the non-200 return, on success and on a thrown error alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("ZipImagesDownloadTask", "download of " + address + " failed", e);
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the one percentage published in each call.
        activity.progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        activity.progressDialog.dismiss();
        // doInBackground only returns true or false, so the unboxing never meets null.
        if (saved) {
            activity.finish();
        } else {
            activity.showErrorDialog();
        }
    }
}
