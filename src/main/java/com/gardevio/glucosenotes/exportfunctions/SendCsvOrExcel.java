package com.gardevio.glucosenotes.exportfunctions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.constants.Constants;

import java.io.File;

/**
 * Mails the export file of the diet-diary folder: the file goes through the FileProvider as the
 * attachment of a send intent.
 */
public class SendCsvOrExcel {
    private static final String AUTHORITY = "com.gardevio.glucosenotes.fileprovider";

    public static void sendCsvAttachment(Context context) {
        send(context, context.getString(R.string.export_csv_filename), "text/csv");
    }

    public static void sendXlsAttachment(Context context) {
        send(context, context.getString(R.string.export_target_excel_file), "application/vnd.ms-excel");
    }

    private static void send(Context context, String fileName, String mimeType) {
        File file = new File(context.getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), fileName);
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeType);
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + fileName);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.export_send_with));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
