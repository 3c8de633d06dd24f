/*
 * Result screen with a banner ad, a rate button and a menu button. The mobile ads SDK is
 * initialized with the app id before the banner loads, and an interstitial is prepared that
 * reloads each time it closes. Rate opens the app's store page through a browsable view intent.
 * Menu starts IntroA and then shows the interstitial if it has loaded.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class RST2 extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rst2);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        Button btnRate = findViewById(R.id.btnrt);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with CATEGORY_BROWSABLE and an https address lets any app that
                // handles web pages open it, such as a browser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=free.leba.recharge.mobile"));
                startActivity(intent);
            }
        });
        Button btnMenu = findViewById(R.id.btnMnu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent (RST2.this,IntroA.class);
                startActivity(i);
                // The ad is shown only after IntroA has been started, and only if it finished
                // loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
    }
    /**
     * Each call issues a fresh default request; onAdClosed calls it so a later menu click can show
     * a new ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);

    }
}
