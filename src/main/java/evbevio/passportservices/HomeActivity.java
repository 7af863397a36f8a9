/*
 * Main menu reached from the last guide screen: one image opens SearchFriendActivity and the other
 * opens Direct_msg, each followed by an ad attempt. Two interstitials are kept: a Google Mobile
 * Ads one, created once in onCreate, reloaded after every close and shown after the first image,
 * and an Audience Network one, rebuilt in every onResume and shown after the direct-message image.
 * Pressing back opens BackActivity and finishes this screen rather than returning to the guide
 * screens.
 */
package evbevio.passportservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import evbevio.passportservices.splashexitforsmartappcorner.activity.BackActivity;

public class HomeActivity extends AppCompatActivity {
    ImageView imageView, directImage;

    private InterstitialAd interstitialAd;

    /**
     * Reloads through the interstitialAd field on close, so a used ad is replaced before the next
     * click on the search image.
     */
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

                loadAd();
            }
        });

        return interstitialAd;
    }

    private void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Runs on each onResume, so coming back from SearchFriendActivity or Direct_msg replaces
     * fbInterstitial with a new ad and a new request.
     */
    private void loadFbAd() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        fbInterstitial.loadAd();
    }

    private void showFbAd() {
        // Covers both a pending or failed request and the field still being null; in either case
        // only the screen change happens.
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    /**
     * Declared after the methods that use it; Java field scope covers the whole class, so the
     * order has no effect.
     */
    private com.facebook.ads.InterstitialAd fbInterstitial;
    @Override
    public void onBackPressed() {

        startActivity(new Intent(HomeActivity.this, BackActivity.class));
        // finish removes this screen, so leaving BackActivity does not land back here.
        finish();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageView = findViewById(R.id.image);
        directImage = findViewById(R.id.iv_direct);

        interstitialAd = createInterstitial();
        loadAd();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SearchFriendActivity.class));
                showAd();
            }
        });

        directImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, Direct_msg.class));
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
