/*
 * Result screen with a banner ad, a share button and a menu button. onCreate initializes the
 * mobile ads SDK with the app id before loading the banner, then prepares an interstitial that
 * reloads itself whenever it closes. Share opens the system chooser with a text made from a string
 * resource plus a fixed link. Menu starts IntroA and shows the interstitial if one is ready.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class RST1 extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rst1);
        // Initialization comes before the first load call on this screen.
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

        Button btnShare =findViewById(R.id.btnPar);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the chooser is caught and dropped, so a
                // failed share leaves the screen as it was.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Leba TopUp");

                    String message = getString(R.string.shareViaMes);
                    // The link goes after the localized text, set apart by blank lines.
                    message += "\n\n https://play.google.com/store/apps/details?id=free.leba.recharge.mobile \n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, message);

                    // createChooser asks the user to pick the sharing app each time, under the
                    // shareVia title.
                    startActivity(Intent.createChooser(intent, getString(R.string.shareVia)));

                } catch(Exception e) {
                }

            }
        });
        Button btnMenu = findViewById(R.id.btnMn);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent (RST1.this,IntroA.class);
                startActivity(i);
                // If no ad is ready, IntroA opens without one.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
    }
    /**
     * Called from onCreate and from onAdClosed, so a new ad starts loading after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);

    }
}
