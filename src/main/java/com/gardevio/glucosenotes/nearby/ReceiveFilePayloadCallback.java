/*
 * Receives a database zip over a Nearby connection and hands it to the restore helper. A FILE
 * payload is kept in incomingFilePayloads under its id and given the configured zip file name;
 * when a SUCCESS transfer update arrives for that id, it moves to completedFilePayloads and
 * processFilePayload runs. A BYTES message of the form id:filename can also supply the name, so
 * processing happens on whichever call comes last, since it needs both a completed payload and a
 * name for the same id. The received file is copied to the app's external files directory, the
 * received copy is deleted, and DoRestoreWork starts.
 */
package com.gardevio.glucosenotes.nearby;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.backups.SyncCheck;
import com.gardevio.glucosenotes.backupszip.NearbyBackupRestoreHelperZipwithPassword;
import com.gardevio.glucosenotes.progressbar.Progressbar;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Handles incoming payload transfers.
 */
public class ReceiveFilePayloadCallback extends PayloadCallback implements SyncCheck {
    private final Context context;
    /**
     * Files whose transfer is still running, keyed by payload id.
     */
    private final SimpleArrayMap<Long, Payload> incomingFilePayloads = new SimpleArrayMap<>();
    /**
     * Files whose transfer reported SUCCESS, waiting to be paired with a name.
     */
    private final SimpleArrayMap<Long, Payload> completedFilePayloads = new SimpleArrayMap<>();
    /**
     * Names waiting to be paired with a completed file of the same id.
     */
    private final SimpleArrayMap<Long, String> filePayloadFilenames = new SimpleArrayMap<>();

    private SyncCheck syncCheck;
    private Progressbar progressbar;
    private NearbyBackupRestoreHelperZipwithPassword nearbyBackupRestoreHelperZipwithPassword;

    /**
     * Builds its own restore helper bound to the caller's SyncCheck, so restore results reach the
     * activity rather than the empty SyncCheck methods below.
     */
    public ReceiveFilePayloadCallback(Context context, SyncCheck syncCheck, Progressbar progressbar) {
        this.context = context;
        this.syncCheck=syncCheck;
        this.progressbar=progressbar;
        nearbyBackupRestoreHelperZipwithPassword = new NearbyBackupRestoreHelperZipwithPassword(this.context, this.syncCheck);
    }

    @Override
    public void onPayloadReceived(String endpointId, Payload payload) {
    Log.e("Nearby", " on payload received called " );
        if (payload.getType() == Payload.Type.BYTES) {
            // The bytes are read as UTF-8 text and expected to hold an id:filename message.
            String payloadFilenameMessage = new String(payload.asBytes(), StandardCharsets.UTF_8);
            processFilePayload(addPayloadFilename(payloadFilenameMessage));


        } else if (payload.getType() == Payload.Type.FILE) {
            // A FILE payload always gets the configured zip name, so it can be processed without
            // any BYTES message.
            filePayloadFilenames.put(payload.getId(),context.getResources().getString(R.string.databasezipfile));
            Log.e("Nearby", "onPayloadReceived type is FILE" );
            // Add this to our tracking map, so that we can retrieve the payload later.
            incomingFilePayloads.put(payload.getId(), payload);
        }
    }


    /**
     * Splits on colons; for example, "42:notes.zip" stores "notes.zip" under id 42. A message with
     * no colon throws ArrayIndexOutOfBoundsException, a non-numeric id throws
     * NumberFormatException, and with extra colons only the second segment is kept.
     */
    private long addPayloadFilename(String payloadFilenameMessage) {
        String[] parts = payloadFilenameMessage.split(":");
        long payloadId = Long.parseLong(parts[0]);
        String filename = parts[1];
        Log.e("Nearby", "the filename received is "+filename +" "+parts );
        filePayloadFilenames.put(payloadId, filename);
        return payloadId;
    }

    private void processFilePayload(long payloadId) {
        Payload filePayload = completedFilePayloads.get(payloadId);
        String filename = filePayloadFilenames.get(payloadId);

        // If either half is still missing, it returns and waits for the other call. Both entries
        // are removed first, so a repeated call for the same id does nothing.
        if (filePayload != null && filename != null) {

            completedFilePayloads.remove(payloadId);
            filePayloadFilenames.remove(payloadId);
            Log.e("Nearby", "processFilePayload filename is  "+filename );

                File zippedfile = null;
                progressbar.showOnlyProgressDialog(context.getResources().getString(R.string.gdrive_please_wait), "alert_icon");
                try{
                     zippedfile = filePayload.asFile().asJavaFile();
                    InputStream is = new FileInputStream(zippedfile);
                    // The fixed destination path overwrites any zip already there.
                    File outputFile = new File(context.getExternalFilesDir(null), context.getResources().getString(R.string.databasezipfile));
                    OutputStream os;
                    // If the output cannot be opened, the input is closed here, because
                    // copyStream, which closes both streams, never runs.
                    try {
                        os = new FileOutputStream(outputFile);
                    } catch (IOException e) {
                        is.close();
                        throw e;
                    }
                    copyStream(is, os);

                } catch (IOException e) {
                    // On a copy failure the dialog is hidden and the restore is skipped.
                    progressbar.hideProgressdialog();
                    Log.e("Nearby", "Copying the received file failed", e);
                    return;
                }
                finally {

                    // Deletes the received copy whether or not the copy succeeded; the dialog is
                    // hidden here only when that file exists.
                    if (zippedfile != null && zippedfile.exists()) {

                        zippedfile.delete();
                        progressbar.hideProgressdialog();
                    }


                }


                File deletezippedFile = new File(context.getExternalFilesDir(null), context.getResources().getString(R.string.databasezipfile));
                if (deletezippedFile.exists()){
                    Log.e("Nearby", " The copied file exists !!");
                }

                // Reached only after a successful copy, since the catch returns.
                nearbyBackupRestoreHelperZipwithPassword.DoRestoreWork( false, "password");

        }
    }

    // Handle Payload Transfer Update
    @Override
    public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
        Log.e("Nearby","onPayloadTransferUpdate called and status is  "+ update.getStatus() );
        // Only SUCCESS is acted on; in-progress, failed and canceled updates are ignored.
        if (update.getStatus() == PayloadTransferUpdate.Status.SUCCESS) {
            long payloadId = update.getPayloadId();
            Payload payload = incomingFilePayloads.get(payloadId);
            incomingFilePayloads.remove(payloadId);
            // For an id not in incomingFilePayloads the stored value is null, so
            // processFilePayload returns without doing anything, while the toast below still
            // shows.
            completedFilePayloads.put(payloadId, payload);
            if (payload == null){
                Log.e("Nearby", "Payload is null");
            }



            processFilePayload(payloadId);
            Toasty.info(context,context.getResources().getString(R.string.nearby_filetransfer_complete),   Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Copies all the contents of the passed in InputStream and writes the contents of that stream to
     * the passed in OutputStream.
     *
     * @param in  The InputStream to pull all the data from.
     * @param out The OutputStream to write all the data to.
     * @throws IOException If anything goes wrong, an {@link IOException} will be thrown, such as one
     *                     of the usual disk-based Exceptions, or if there is a problem reading the passed in
     *                     InputStream.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks; for example, 2500 bytes are read as 1024, 1024 and 452
        // before read returns -1. Both streams are closed in the finally block, even if a read or
        // write throws.
        try {
            byte[] buffer = new byte[1024];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * The SyncCheck methods are empty; restore results go to the SyncCheck given to the
     * constructor.
     */
    @Override
    public void onBackupDone(Boolean b) {

    }

    @Override
    public void onSynckDone(Boolean b) {

    }

    @Override
    public void onSynckBackupRestoreDone(Boolean b) {

    }
}
