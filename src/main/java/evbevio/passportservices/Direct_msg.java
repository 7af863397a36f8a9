/*
 * Builds a WhatsApp chat link from a country code and phone number the user types and opens it
 * with an ACTION_VIEW intent, so a chat can start without a saved contact. onCreate binds both
 * fields and moves focus on after three code characters; open checks both fields and only then
 * starts the intent.
 */
package evbevio.passportservices;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

public class Direct_msg extends AppCompatActivity {

    EditText countryCodeInput;
    EditText phoneInput;
    String countryCode, phone, fullNumber;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_msg);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The watcher uses phoneInput, which is assigned below; that works because
        // afterTextChanged only runs on a later edit, after onCreate has finished.
        countryCodeInput = findViewById(R.id.countrycode);
        countryCodeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // jump to the phone field once three characters of country code are entered
                if (s.length() == 3) {
                    phoneInput.requestFocus();
                }
            }

        });
        phoneInput = findViewById(R.id.number);
    }



    public void open(View v) {
        countryCode = countryCodeInput.getText().toString();
        phone = phoneInput.getText().toString();

        // Joined with no plus sign or separator: 91 and 9876543210 give 919876543210.
        fullNumber = countryCode + phone;

        if (countryCodeInput.getText().length() <= 0) {
            Toast.makeText(Direct_msg.this, "Please Enter Country Code", Toast.LENGTH_LONG).show();
        } else if (phoneInput.getText().length() <= 0) {
            Toast.makeText(Direct_msg.this, "Please Enter Phone number", Toast.LENGTH_LONG).show();
        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://api.whatsapp.com/send?phone=" + fullNumber));
            startActivity(intent);
        }

    }
}
