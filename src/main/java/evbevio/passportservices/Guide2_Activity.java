/*
 * Second guide screen: its next button opens the third guide screen and then shows an Audience
 * Network interstitial if one has loaded. The ad is built and requested in onResume rather than
 * onCreate, so every return to this screen replaces the field with a new ad and a new request; all
 * listener callbacks are empty.
 */
package evbevio.passportservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Guide2_Activity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    private void loadFbAd() {
        // Any previous ad object is simply replaced; the placement id comes from the
        // fb_interstitial string.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    private void showFbAd() {
        // isAdLoaded stays false while the request from onResume is pending or has failed, and
        // then the click only navigates.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2_);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        Button nextButton = findViewById(R.id.next2);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Guide2_Activity.this, Guide3_Activity.class));
                showFbAd();

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadFbAd();
    }
}
