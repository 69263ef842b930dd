/*
 * Shows a contact screen with subject and message fields and, when the send button is pressed,
 * hands their text to an email app through an ACTION_SEND intent. onCreate sets up the toolbar
 * with an up arrow, adjusts the status bar flags and attaches the click listener. The listener
 * reads the fields at click time, so any edits made before the press are sent. Choosing the home
 * item closes the activity.
 */
package com.gardevio.glucosenotes.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gardevio.glucosenotes.R;

public class Contact extends AppCompatActivity {

    Button btnSend;
    EditText edtSubject, edtMessage;
    /**
     * Set only inside the click handler; each press overwrites the previous values.
     */
    String subject, message;
    /**
     * An array because EXTRA_EMAIL takes a String array of recipients; onCreate fills it once with
     * a single entry.
     */
    String[] email;
    Toolbar toolbar;
    ActionBar actionBar;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed first so that getSupportActionBar on the following lines
        // returns the bar built from it.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.alert_icon);
        actionBar.setTitle(getResources().getString(R.string.contact));

        // draws the system bar background instead of a translucent status bar
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getIntent();
        email = new String[] {"feedback@mailhost.example"};

        edtSubject = findViewById(R.id.edtSubject);
        edtMessage = findViewById(R.id.edtMessage);
        btnSend = findViewById(R.id.btnSend);

        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The app name is added after a space, so a subject typed as "Bug" becomes "Bug "
                // followed by the app name, and an empty field still gives a leading space.
                subject = edtSubject.getText().toString() + " " +getResources().getString(R.string.app_name);
                message = edtMessage.getText().toString();

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The message/rfc822 type limits the apps offered to those that handle email
                // messages.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(emailIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        try {
            return super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                // Finishing closes the screen when the up arrow is pressed; the call still falls
                // through to the superclass so other items get default handling.
                finish();
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
