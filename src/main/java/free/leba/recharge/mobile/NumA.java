/*
 * Collects a phone number and an email, checks them, then asks the user to retype a random number
 * before moving on. The first button validates the input, shows an interstitial ad if one is
 * ready, and reveals the check field and the second button. The second button compares the typed
 * and shown numbers and, on a match, builds a reference from the email and starts LoadingA with
 * number, email and reference. The ad reloads each time it is closed, so one can be ready again
 * for later clicks.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hbb20.CountryCodePicker;

import java.util.Random;

public class NumA extends AppCompatActivity {

    EditText edNumber ,edEmail;
    TextView edCheck,txtCheck;
    CountryCodePicker ccp;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading a fresh ad after each close lets isLoaded be true again on a later valid
                // click.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        ccp=findViewById(R.id.ccp);
        edNumber=findViewById(R.id.phNbr);
        edEmail=findViewById(R.id.editText);
        edCheck=findViewById(R.id.editText2);
        txtCheck=findViewById(R.id.textView17);
        final Button btnValidate=findViewById(R.id.btnV);
        final Button btnShow = findViewById(R.id.btnA);
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edEmail.getText().toString().trim();

                String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

           if ( !email.matches(emailPattern) || edNumber.getText().toString().length() == 0)  {
               // An empty number is reported first, so if both fields are wrong only the number
               // message shows.
               if (edNumber.getText().toString().length() == 0) {
                   Toast.makeText(getApplicationContext(), getString(R.string.numero), Toast.LENGTH_SHORT).show();
               } else {
                   Toast.makeText(getApplicationContext(), getString(R.string.email), Toast.LENGTH_SHORT).show();
                }
           } else{


               // If no ad has loaded yet, the flow goes on without one.
               if (interstitialAd.isLoaded()) {
                   interstitialAd.show();
               }
               btnValidate.setVisibility(View.VISIBLE);
               edCheck.setVisibility(View.VISIBLE);
               txtCheck.setVisibility(View.VISIBLE);
               // captcha: the user has to type the number shown in txtCheck
               Random random = new Random();
               // nextInt(999) gives 0 to 998, so the shown number runs from 1 to 999.
               int cvaleur = random.nextInt(999) + 1;
               txtCheck.setText(String.valueOf(cvaleur));
               // Each valid click replaces this listener, so only the latest one runs; it reads
               // txtCheck at click time and compares with the number shown last.
               btnValidate.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       String typed = edCheck.getText().toString();
                       String shown = txtCheck.getText().toString();
                       // The comparison is on exact text, so a typed "07" does not match a shown
                       // 7.
                       if (typed.equals(shown)) {
                           Random refRandom = new Random();
                           int valeur = refRandom.nextInt(999) + 1;
                           String vr = String.valueOf(valeur);
                           String Nm = edNumber.getText().toString();
                           String Em = edEmail.getText().toString();
                           // The email may have been cleared since the first button checked it.
                           if (Em.isEmpty()) {
                               Toast.makeText(getApplicationContext(), getString(R.string.email), Toast.LENGTH_SHORT).show();
                               return;
                           }
                           String ref =Em.charAt(0)+ vr;

                           Intent i = new Intent(NumA.this, LoadingA.class);
                           i.putExtra("numeroL", Nm);
                           i.putExtra("emailL", Em);
                           i.putExtra("referenceL", ref);
                           startActivity(i);
                       } else {
                           Toast.makeText(getApplicationContext(), getString(R.string.capatcha), Toast.LENGTH_SHORT).show();

                       }
                   }
               });
           }
            }

        });

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);

    }
}
