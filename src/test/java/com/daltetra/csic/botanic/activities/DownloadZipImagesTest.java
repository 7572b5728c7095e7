/*
 * Serves a temporary folder over local HTTP and points the "zipUrl" preference at it, then starts
 * DownloadZipImages three times. A species whose zip exists must be saved byte for byte and the
 * screen must close. A missing species, and the same species once the server has stopped, must
 * each leave the screen open with the error dialog, which closes the screen when its OK button is
 * pressed. start polls the main looper until the progress dialog closes, because the download runs
 * off the main thread.
 */
package com.daltetra.csic.botanic.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ZipServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadZipImagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savesTheSpeciesZipElseShowsTheErrorDialog() throws Exception {
        byte[] zip = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // These bytes are served as 001.zip and must come back unchanged.
        Files.write(folder.newFile("001.zip").toPath(), zip);
        // The port the server actually got is read back from its address for the URL.
        HttpServer server = ZipServer.start(0, folder.getRoot());
        // The trailing '/' lets the task append "001.zip" directly.
        AppCsic.prefs.edit().putString("zipUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();

        DownloadZipImages found = start("001");
        assertTrue(found.isFinishing());
        assertArrayEquals(zip, Files.readAllBytes(new File(found.getFilesDir(), "001.zip").toPath()));

        // The folder has no 999.zip, so the response is not 200.
        closesOnTheErrorDialog(start("999"));
        // With the server stopped the connection fails, so the task reports failure through its
        // catch.
        server.stop(0);
        closesOnTheErrorDialog(start("001"));
    }

    private static DownloadZipImages start(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadZipImages.class).putExtra("idEspecie", id);
        DownloadZipImages activity = Robolectric.buildActivity(DownloadZipImages.class, intent).setup().get();
        // The download runs on a background thread and reports back on the main looper.
        for (int i = 0; i < 1000 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void closesOnTheErrorDialog(DownloadZipImages activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // OK both closes the dialog and finishes the activity.
        dialog.findViewById(R.id.buttonOK).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
