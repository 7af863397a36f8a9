/*
 * Last guide screen: its next button opens HomeActivity and then shows a Google Mobile Ads
 * interstitial when one is ready. The ad is created and first requested in onCreate, and each
 * close of a shown ad triggers a new request through the listener.
 */
package evbevio.passportservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Guide3_Activity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    private InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

                // Reloading after close means a later click on this screen can show another ad
                // instead of finding only a used one.
                loadAd();
            }
        });

        return interstitialAd;
    }

    private void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showAd() {
        // Skips the ad while it is still loading or after it failed, so the click only navigates.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide3_);

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        Button nextButton = findViewById(R.id.next3);

        // Must be assigned before loadAd, which calls through this field.
        interstitialAd = createInterstitial();
        loadAd();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Guide3_Activity.this, HomeActivity.class));
                showAd();
            }
        });
    }

}
