/*
 * Starts a download task for the species whose id arrives in the intent extra "idEspecie", and
 * reports failures through showErrorDialog. onCreate stores the activity itself in activity and
 * the id in especieId before it starts ZipImagesDownloadTask, so both fields are set by the time
 * the task begins. zipFile and progressDialog are public fields that this class never assigns. The
 * error dialog reuses the dialog_csic layout, hides its close button and turns its single button
 * into a cancel button.
 */
package com.daltetra.csic.botanic.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;

import java.io.File;

import unnamed.DialogCloseListener;
import unnamed.ZipImagesDownloadTask;

/**
 * 
 * @description Activity that handles the download of the zip Images <br>
 */
public class DownloadZipImages extends Activity {

    public String especieId;
    public File zipFile;
    public ProgressDialog progressDialog;
    public DownloadZipImages activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Null when the launching intent has no "idEspecie" extra.
        especieId = getIntent().getStringExtra("idEspecie");

        // The task gets this activity and the value 0, and starting it is the last step of
        // onCreate.
        new ZipImagesDownloadTask(this, 0).execute();

    }

    /**
     * 
     * Shows an alert to notify the user about a download Error.
     */
    public final void showErrorDialog() {

        final String errorTitle = getString(R.string.download_error_title);
        final String errorMessage = getString(R.string.download_error);
        final DownloadZipImages activity = this.activity;
        
        // The dialog is built only while the activity is still alive. When activity is null or
        // finishing, the method does nothing.
        if (activity != null && !activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_csic);

            TextView title = (TextView) dialog.findViewById(R.id.textViewTitle);
            TextView message = (TextView) dialog.findViewById(R.id.textViewText);

            title.setText(errorTitle);
            message.setText(errorMessage);

            // hide the close button
            ImageView closeButton = (ImageView) dialog.findViewById(R.id.closeButton);
            closeButton.setVisibility(View.GONE);

            TextView buttonOK = (TextView) dialog.findViewById(R.id.buttonOK);
            buttonOK.setText(activity.getResources().getString(R.string.download_cancel));
            // The only button shows the cancel text and is handled by DialogCloseListener, which
            // gets both the dialog and this activity.
            buttonOK.setOnClickListener(new DialogCloseListener(dialog, this));

            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dim level of 0.7 takes effect through FLAG_DIM_BEHIND, which is added on the
            // next line.
            lp.dimAmount = 0.7f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();

        }
    }
}
