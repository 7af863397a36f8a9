/*
 * Shows an exit prompt with two buttons: yes finishes this screen and starts nothing, while no
 * starts HomeActivity and then finishes this screen, so the prompt does not stay behind the home
 * screen.
 */
package evbevio.passportservices.splashexitforsmartappcorner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import evbevio.passportservices.HomeActivity;
import evbevio.passportservices.R;

/* Exit screen: asks whether to leave the app */
public class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        Button yes = findViewById(R.id.yes);
        Button no = findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen is finished and no other is started, which the exit test checks
                // by finding no started intent.
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started before finish, so the task is never left without a screen at
                // this step.
                startActivity(new Intent(BackActivity.this, HomeActivity.class));
                finish();
            }
        });
    }
}
