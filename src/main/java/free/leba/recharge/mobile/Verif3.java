/*
 * Presents the four values passed in the starting Intent (radio, rfc, nmr and eml) for
 * confirmation, together with a banner ad and a preloaded interstitial. Back leads to NumA.
 * Validate leads to RST3, and the interstitial is then shown if it has loaded by that point. The
 * close listener reloads the interstitial through requestNewInterstitial, so a fresh ad is
 * prepared after each dismissal.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Verif3 extends AppCompatActivity {

    TextView rfcView;
    TextView numberView;
    TextView emailView;
    TextView radioView;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verif3);

        // Initializes Mobile Ads with the app ID ahead of the banner request, once for each
        // creation of this activity.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Verif3.this.requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        //find  values
        String radio = (String) getIntent().getSerializableExtra("radio");
        // Each extra is read as Object and cast to String; a missing key yields null, and a value
        // of another type throws ClassCastException.
        String rfc = (String) getIntent().getSerializableExtra("rfc");
        String nmr = (String) getIntent().getSerializableExtra("nmr");
        String eml = (String) getIntent().getSerializableExtra("eml");

        rfcView = findViewById(R.id.textView151);
        // A null value becomes the text null through String.valueOf, so the view is never left
        // empty.
        rfcView.setText(String.valueOf(rfc));

        numberView = findViewById(R.id.textView161);
        numberView.setText(String.valueOf(nmr));

        emailView = findViewById(R.id.textView191);
        emailView.setText(String.valueOf(eml));

        radioView = findViewById(R.id.textView221);
        radioView.setText(String.valueOf(radio));

        Button btnBack = findViewById(R.id.btnbk2);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NumA is started without calling finish, so this activity stays on the back stack
                // below it.
                Intent i = new Intent(Verif3.this, NumA.class);
                startActivity(i);
            }
        });

        Button btnValidate = findViewById(R.id.btnvd2);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RST3 is launched first and the interstitial is shown afterwards, so a loaded ad
                // appears over RST3; no data is passed on to it.
                Intent i = new Intent(Verif3.this, RST3.class);
                startActivity(i);

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
    /**
     * Sends a default ad request to the interstitial; it is called during onCreate and again
     * whenever the ad is closed.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
