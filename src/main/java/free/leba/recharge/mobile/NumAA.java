/*
 * Receives the number, email and reference from LoadingA and forwards them, with the chosen amount
 * and source labels, to one of three verification screens. Widgets are revealed in steps: a
 * category click shows the source group, and a source click fills the three amount buttons and
 * shows the amount group and the next button. The next button reads the checked buttons' texts
 * when clicked, so the labels set last are the ones sent. An interstitial ad is shown after the
 * next screen starts, when one is ready, and is reloaded each time it closes.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Lets the user pick a category (rdCredit or rdData), then a source (rdFixed or rdRandom), then
 * one of three amounts (b1, b2, b3). It then opens Verif1, Verif2 or Verif3.
 */
public class NumAA extends AppCompatActivity {
    /**
     * rgAmount's checked button supplies the amount text and rgSource's checked button the source
     * text sent to the next screen.
     */
    private RadioGroup rgAmount , rgSource;
    /**
     * rdSource and rdAmount are set only in the next-button handler, from the ids checked in the
     * two groups.
     */
    private RadioButton rdFixed , rdRandom , rdSource ,rdAmount, b1 ,b2 ,b3 ,rdCredit ,rdData;
    TextView txtAmount , txtSource;
    private Button nextBt;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_a);
        rgAmount=findViewById(R.id.RgR);
        rgSource=findViewById(R.id.RR);
        rdFixed=findViewById(R.id.RD1);
        rdRandom=findViewById(R.id.RD2);
        b1=findViewById(R.id.r01);
        b2=findViewById(R.id.r02);
        b3=findViewById(R.id.r03);
        rdCredit=findViewById(R.id.bt3);
        rdData=findViewById(R.id.bt4);
        txtAmount=findViewById(R.id.textView13);
        txtSource=findViewById(R.id.textView26);
        nextBt=findViewById(R.id.btnN);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // These keys match the ones LoadingA puts; a missing one is null and is forwarded as null.
        final String number=(String) getIntent().getSerializableExtra("Lnum");
        final String email=(String) getIntent().getSerializableExtra("Lema");
        final String reference=(String) getIntent().getSerializableExtra("Lreff");

        // Each click on rdCredit or rdData reassigns the rdFixed and rdRandom listeners. The
        // category clicked last decides which labels they write.
        rdCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSource.setVisibility(View.VISIBLE);
                rgSource.setVisibility(View.VISIBLE);
                // Fixed credit labels; clicking again just writes the same texts.
                rdFixed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String d1="5 euro" ;
                        String d2="10 euro";
                        String d3="15 euro";
                        b1.setText(d1);
                        b2.setText(d2);
                        b3.setText(d3);
                        // The amount group and the next button stay hidden until a source has been
                        // picked under a category.
                        txtAmount.setVisibility(View.VISIBLE);
                        rgAmount.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });
                rdRandom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each amount gets its own Random; nextInt(99) gives 0 to 98, so each
                        // label runs from 1 to 99, for example "42euro", and two or three can be
                        // equal.
                        Random c1 = new Random ();
                        int x =c1.nextInt(99)+ 1;
                        Random c2 = new Random ();
                        int y =c2.nextInt(99)+ 1;
                        Random c3 = new Random ();
                        int z =c3.nextInt(99)+ 1;
                        String d1=x + "euro";
                        String d2=y + "euro";
                        String d3=z + "euro";
                        b1.setText(d1);
                        b2.setText(d2);
                        b3.setText(d3);
                        txtAmount.setVisibility(View.VISIBLE);
                        rgAmount.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        rdData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSource.setVisibility(View.VISIBLE);
                rgSource.setVisibility(View.VISIBLE);
                rdFixed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These data labels replace the credit ones on b1 to b3 when rdData was
                        // clicked after rdCredit.
                        String d1="1 G" ;
                        String d2="5 G";
                        String d3="10 G";
                        b1.setText(d1);
                        b2.setText(d2);
                        b3.setText(d3);
                        txtAmount.setVisibility(View.VISIBLE);
                        rgAmount.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });
                rdRandom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Random c11 = new Random ();
                        // nextInt(19) plus one gives 1 to 19, written for example as "7Go".
                        int x2 =c11.nextInt(19)+ 1;
                        Random c22 = new Random ();
                        int y2 =c22.nextInt(19)+ 1;
                        Random c33 = new Random ();
                        int z2 =c33.nextInt(19)+ 1;
                        String d1=x2 + "Go";
                        String d2=y2 + "Go";
                        String d3=z2 + "Go";
                        b1.setText(d1);
                        b2.setText(d2);
                        b3.setText(d3);
                        txtAmount.setVisibility(View.VISIBLE);
                        rgAmount.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        // Picking a source again relabels b1 to b3 without clearing rgAmount, so a button checked
        // earlier stays checked and its new text is what gets sent.
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedRadioButtonId returns -1 when no amount is checked; the user is then
                // told to pick one and nothing opens.
                if  (rgAmount.getCheckedRadioButtonId() == -1)  {
                    if  (rgAmount.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(getApplicationContext(),getString(R.string.errspiner), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // b1, b2 and b3 belong to rgAmount, so at most one branch runs. Its index picks
                    // Verif1, Verif2 or Verif3.
                    if (b1.isChecked() ) {
                        // The text comes from the button checked in rgSource. If none is checked,
                        // the id is -1 and findViewById returns null.
                        int sourceId = rgSource.getCheckedRadioButtonId();
                        rdSource =findViewById(sourceId);
                        String source = rdSource.getText().toString();
                        // b1 is the checked amount in this branch, so this id resolves back to b1
                        // and its current label is sent as radio.
                        int amountId = rgAmount.getCheckedRadioButtonId();
                        rdAmount =findViewById(amountId);
                        String amount = rdAmount.getText().toString();
                        // The keys nmr, eml, radio, recharge and rfc are the same in all three
                        // branches; only the target class differs.
                        Intent intent = new Intent(NumAA.this,Verif1.class);
                        intent.putExtra("nmr", number);
                        intent.putExtra("eml", email);
                        intent.putExtra("radio",amount);
                        intent.putExtra("recharge",source);
                        intent.putExtra("rfc",reference);
                        startActivity(intent);
                        // The next screen is started first; without a loaded ad the move happens
                        // with no ad.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    // Same steps as the b1 branch, sending b2's label to Verif2.
                    if (b2.isChecked() ) {
                        int sourceId = rgSource.getCheckedRadioButtonId();
                        rdSource =findViewById(sourceId);
                        String source = rdSource.getText().toString();
                        int amountId = rgAmount.getCheckedRadioButtonId();
                        rdAmount =findViewById(amountId);
                        String amount = rdAmount.getText().toString();
                        Intent intent2 = new Intent(NumAA.this,Verif2.class);
                        intent2.putExtra("nmr", number);
                        intent2.putExtra("eml", email);
                        intent2.putExtra("radio",amount);
                        intent2.putExtra("recharge",source);
                        intent2.putExtra("rfc",reference);
                        startActivity(intent2);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    // Same steps again for b3, opening Verif3.
                    if (b3.isChecked() ) {
                        int sourceId = rgSource.getCheckedRadioButtonId();
                        rdSource =findViewById(sourceId);
                        String source = rdSource.getText().toString();
                        int amountId = rgAmount.getCheckedRadioButtonId();
                        rdAmount =findViewById(amountId);
                        String amount = rdAmount.getText().toString();
                        Intent intent3 = new Intent(NumAA.this,Verif3.class);
                        intent3.putExtra("nmr",number);
                        intent3.putExtra("eml", email);
                        intent3.putExtra("radio",amount);
                        intent3.putExtra("recharge",source);
                        intent3.putExtra("rfc",reference);
                        startActivity(intent3);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }

                }}});
    }



    /**
     * Builds a default request and loads it into the shared interstitial; called once from
     * onCreate and again from onAdClosed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);

    }
}
