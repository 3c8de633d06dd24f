/*
 * Shows a confirmation screen for four values passed in by the starting Intent under the keys
 * radio, rfc, nmr and eml, with a banner ad and a preloaded interstitial. Each value is written
 * into its own TextView. Back opens NumA. Validate opens RST1 and then shows the interstitial if
 * it has loaded. Closing the interstitial starts a new load through requestNewInterstitial, so
 * later validations can show an ad again.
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

public class Verif1 extends AppCompatActivity {

    TextView rfcView;
    TextView numberView;
    TextView emailView;
    TextView radioView;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verif1);

        // Initializes the Mobile Ads SDK with the app ID before the banner request is made; this
        // runs every time the screen is created.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Verif1.this.requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        //find  values
        String radio = (String) getIntent().getSerializableExtra("radio");
        // getSerializableExtra returns Object, so each cast throws ClassCastException if a
        // non-String was stored under that key, and a missing key gives null.
        String rfc = (String) getIntent().getSerializableExtra("rfc");
        String nmr = (String) getIntent().getSerializableExtra("nmr");
        String eml = (String) getIntent().getSerializableExtra("eml");

        rfcView = findViewById(R.id.textView15);
        // String.valueOf turns a null extra into the literal text null instead of leaving the view
        // empty.
        rfcView.setText(String.valueOf(rfc));

        numberView = findViewById(R.id.textView16);
        numberView.setText(String.valueOf(nmr));

        emailView = findViewById(R.id.textView19);
        emailView.setText(String.valueOf(eml));

        radioView = findViewById(R.id.textView22);
        radioView.setText(String.valueOf(radio));

        Button btnBack = findViewById(R.id.btnbk);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new NumA without finishing this activity, so this screen stays on the
                // back stack beneath it.
                Intent i = new Intent(Verif1.this, NumA.class);
                startActivity(i);
            }
        });

        Button btnValidate = findViewById(R.id.btnvd);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RST1 is started before the ad, so a loaded interstitial appears over the new
                // screen; no extras are passed along to RST1.
                Intent i = new Intent(Verif1.this, RST1.class);
                startActivity(i);

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    /**
     * Loads a default request into the interstitial; it is called at creation and from onAdClosed,
     * so a new ad is prepared after each one is dismissed.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
