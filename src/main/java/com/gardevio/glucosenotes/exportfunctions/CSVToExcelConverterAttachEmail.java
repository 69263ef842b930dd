/*
 * Converts the semicolon-separated CSV export in the diet diary folder into an .xls workbook, then
 * calls SendCsvOrExcel.sendXlsAttachment. onPreExecute shows a progress dialog, and doInBackground
 * reads and converts the file off the main thread. onPostExecute dismisses the dialog and, on
 * success, deletes the CSV before sending. Any failure while reading or writing makes
 * doInBackground return false, which only shows an error toast.
 */
package com.gardevio.glucosenotes.exportfunctions;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.gardevio.glucosenotes.ExportActivity;
import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.constants.Constants;

import es.dmoral.toasty.Toasty;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;

public class CSVToExcelConverterAttachEmail extends AsyncTask<String, Void, Boolean> {
    /**
     * Created in the constructor from the given context, so the dialog exists before onPreExecute
     * tries to show it.
     */
    ProgressDialog mProgressDialog;
    private Context mContext;

    public CSVToExcelConverterAttachEmail(Context context) {
        this.mContext = context;
        mProgressDialog = new ProgressDialog(mContext);

    }

    @Override
    protected void onPreExecute() {
        try {

        mProgressDialog.setMessage("Exporting to Excel Attachment");
        mProgressDialog.setIndeterminate(true);

        mProgressDialog.setCancelable(true);

        mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("all")
    @Override
    protected Boolean doInBackground(String... args) {
        String excelFile = mContext.getResources().getString(R.string.export_target_excel_file);
        // This is the same path as outputFile; removing it first means a failed run leaves no
        // earlier spreadsheet behind.
        File excelOldFile = new File (mContext.getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), excelFile);
        if (excelOldFile.exists()) {
            excelOldFile.delete();
        }

        File inputFile = new File (mContext.getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), mContext.getResources().getString(R.string.export_csv_filename));
        File outputFile = new File(mContext.getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY()), mContext.getResources().getString(R.string.export_target_excel_file));

        FileInputStream fis = null;
        ArrayList sb = null;
        try {
            fis = new FileInputStream(inputFile);
            DataInputStream object = new DataInputStream(fis);

            String line = "";
            sb = new ArrayList();
            // DataInputStream.readLine turns each byte into one char without decoding, so
            // multibyte UTF-8 text arrives as several chars. The loop collects one string list per
            // line.
            while ((line = object.readLine()) != null) {
                ArrayList<String> stringList = new ArrayList<String>();
                // split drops trailing empty fields, so the line a;b;; yields only two cells,
                // while a;;b keeps its empty middle field.
                String[] commaSeparated = line.split(";");
                for (int i = 0; i < commaSeparated.length; i++) {
                    stringList.add(commaSeparated[i]);
                }
                sb.add(stringList);
                System.out.println();
            }
        } catch (Exception e) {
            System.out.println("shit");
            return false;
        } finally {
            if (fis != null) {
                try { fis.close(); } catch (Exception closeEx) { }
            }
        }
        try {


            HSSFWorkbook hwb = new HSSFWorkbook();
            HSSFSheet sheet = hwb.createSheet(mContext.getResources().getString(R.string.app_name));

            // Row k of the sheet is line k of the CSV, and cell p is field p of that line. A blank
            // line still yields one cell holding an empty string, written as text.
            for(int k=0;k<sb.size();k++){
                ArrayList<String> arMainList=(ArrayList<String>)sb.get(k);
                HSSFRow excelRow = sheet.createRow(k);
                for(int p=0;p<arMainList.size();p++){
                    HSSFCell excelCell = excelRow.createCell((short) p);
                    String data=arMainList.get(p).toString();
                    // A leading = marks a value that must stay text. For example, ="007" loses its
                    // quotes and then every = sign, leaving 007 stored as a string with its
                    // leading zeros intact.
                    if(data.startsWith("=")){
                        excelCell.setCellType(CellType.STRING);
                        data=data.replaceAll("\"", "");
                        data=data.replaceAll("=", "");
                        excelCell.setCellValue(data);

                    }else if(data.startsWith("\"")){
                        // Quoted fields are stored as text after every quote mark is removed, so
                        // "12" becomes the string 12, not a number.
                        data=data.replaceAll("\"", "");
                        excelCell.setCellType(CellType.STRING);
                        data=ExportActivity.convertUTF8ToString(data);
                        excelCell.setCellValue(data);
                    }else{

                        data=data.replaceAll("\"", "");
                        // Only one or two digits, optionally followed by a comma or point and one
                        // or two more digits, count as numbers. So 5.25 and 7,5 match, while 123
                        // or 7. are written as text.
                        if(data.toString().trim().matches("^[0-9]{1,2}([,.][0-9]{1,2})?$")&&!data.isEmpty()){
                            Log.e("Excelexport", " using numeric data");
                            excelCell.setCellType(CellType.NUMERIC);
                            // the pattern accepts a decimal comma, which parseDouble does not
                            Log.e("Gardevio", " Data is "+String.format(Locale.getDefault(), "%.2f", Double.parseDouble(data.trim().replace(',', '.'))));
                            // The value written is the parsed number, e.g. "12,5" is stored as
                            // 12.5 in every locale.
                            excelCell.setCellValue(Double.parseDouble(data.trim().replace(',', '.')));
                        }else{
                            excelCell.setCellType(CellType.STRING);
                            excelCell.setCellValue(ExportActivity.convertUTF8ToString(data));
                        }


                    }

                }
                System.out.println();
            }
            FileOutputStream fileOut = new FileOutputStream(outputFile);
            // The finally block closes the stream even when write throws. The exception then
            // reaches the outer catch, and the task reports false.
            try {
                hwb.write(fileOut);
            } finally {
                fileOut.close();
            }
            System.out.println(mContext.getResources().getString(R.string.export_excel_file_generated));
        } catch ( Exception ex ) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            // The dialog may never have been shown if onPreExecute failed, hence the isShowing
            // check before dismissing it.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (result) {
            Toasty.success(mContext, mContext.getResources().getString(R.string.export_successfully_build), Toast.LENGTH_LONG).show();
            File path = mContext.getExternalFilesDir(Constants.INSTANCE.getDIRECTORY_DIET_DIARY());

            // The CSV is removed only after a successful conversion, so a failed run leaves it in
            // place.
            File file = new File(path, mContext.getResources().getString(R.string.export_csv_filename));
            if (file.exists()) { file.delete(); }

            SendCsvOrExcel.sendXlsAttachment(mContext);
        } else {
            Toasty.error(mContext, mContext.getResources().getString(R.string.export_failed_to_build_file), Toast.LENGTH_SHORT).show();
        }
    }
    public static String convertStringToUTF8(String s) {
        String out = null;
        try {
            // Encodes the string as UTF-8 and reads those bytes back as ISO-8859-1, so each byte
            // becomes one char; a two-byte character such as ü comes out as two chars. It returns
            // null only if a charset name is unsupported.
            out = new String(s.getBytes("UTF-8"), "ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }

    public static String convertCS1(String s) {
        String out = null;
        try {
            // Reverses that mapping: each char up to U+00FF becomes one byte, and the bytes are
            // decoded as UTF-8, turning the two-char output of convertStringToUTF8 back into the
            // original. Chars outside Latin-1 are replaced before decoding.
            out = new String(s.getBytes("ISO-8859-1"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }public static String convertCS(String s) {
        String out = null;
        try {
            // Writes the text with the ISO-8859-2 table and reads the bytes with the CP1250 table.
            // Characters whose byte position differs between the two tables come out as different
            // characters.
            out = new String(s.getBytes("ISO-8859-2"), "CP1250");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }


}
