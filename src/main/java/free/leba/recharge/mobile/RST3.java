/*
 * Combines the share and rate actions of the other result screens with a menu button, on a screen
 * with a banner ad and an interstitial. onCreate initializes the mobile ads SDK, loads the banner,
 * and prepares an interstitial that reloads whenever it is closed. Share sends a text message
 * through the system chooser, and rate opens the app's store page. Menu starts IntroA and then
 * shows the interstitial when one has loaded.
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

public class RST3 extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rst3);
        // Initialization with the app id comes before the banner and interstitial requests below.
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
        Button btnShare = findViewById(R.id.btnshare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from building or launching the share chooser are caught and ignored,
                // so a failed share leaves this screen unchanged.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Leba TopUp");

                    String message = getString(R.string.shareViaMes);
                    // Blank lines keep the link apart from the localized message text.
                    message += "\n\n https://play.google.com/store/apps/details?id=free.leba.recharge.mobile \n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, message);

                    startActivity(Intent.createChooser(intent, getString(R.string.shareVia)));

                } catch(Exception e) {
                }

            }
        });

        Button btnRate = findViewById(R.id.btnrate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view intent with CATEGORY_BROWSABLE hands the https page to whichever app
                // handles it, such as a browser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=free.leba.recharge.mobile"));
                startActivity(intent);

            }
        });
        Button btnMenu = findViewById(R.id.btnmenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent (RST3.this,IntroA.class);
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
     * Each call issues a fresh default request; onAdClosed calls it so the next menu click can
     * show a new ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);

    }
}
