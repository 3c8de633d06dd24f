/*
 * Displays the radio, rfc, nmr and eml extras from the launching Intent for the user to confirm,
 * alongside a banner ad and an interstitial that is loaded in advance. Back returns to NumA, and
 * Validate moves on to RST2, showing the interstitial only if it has finished loading. Each time
 * the interstitial is closed, a new one is requested, so it can be shown again on a later
 * validation.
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

public class Verif2 extends AppCompatActivity {

    TextView rfcView;
    TextView numberView;
    TextView emailView;
    TextView radioView;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verif2);

        // The SDK is initialized with the app ID before the banner loads; this call repeats each
        // time the screen is created.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Verif2.this.requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        //find  values
        String radio = (String) getIntent().getSerializableExtra("radio");
        // A missing key gives null here, and a stored value that is not a String makes the cast
        // throw ClassCastException.
        String rfc = (String) getIntent().getSerializableExtra("rfc");
        String nmr = (String) getIntent().getSerializableExtra("nmr");
        String eml = (String) getIntent().getSerializableExtra("eml");

        rfcView = findViewById(R.id.textView150);
        // For a null extra, String.valueOf yields the four-letter text null, which the view shows
        // as is.
        rfcView.setText(String.valueOf(rfc));

        numberView = findViewById(R.id.textView160);
        numberView.setText(String.valueOf(nmr));

        emailView = findViewById(R.id.textView190);
        emailView.setText(String.valueOf(eml));

        radioView = findViewById(R.id.textView220);
        radioView.setText(String.valueOf(radio));

        Button btnBack = findViewById(R.id.btnbkk);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished, so NumA opens on top of it and this screen
                // remains beneath it in the back stack.
                Intent i = new Intent(Verif2.this, NumA.class);
                startActivity(i);
            }
        });

        Button btnValidate = findViewById(R.id.btnvdd);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ad check runs after RST2 has been started, so a ready interstitial covers
                // RST2; RST2 receives no extras.
                Intent i = new Intent(Verif2.this, RST2.class);
                startActivity(i);

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
    /**
     * Issues a default ad request to the interstitial; it is used both at startup and after every
     * close, keeping an ad loading for the next Validate press.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
