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
 * Lets the user pick a category (s3 or s4), then a source (apl2 or itr2), then one of three
 * amounts (b1, b2, b3). It then opens Verif1, Verif2 or Verif3.
 */
public class NumAA extends AppCompatActivity {
    private RadioGroup RG2 , Rdgb;
    private RadioButton apl2 , itr2 , rdBt ,rdS, b1 ,b2 ,b3 ,s3 ,s4;
    TextView txt01 , txt02;
    private Button nextBt;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_a);
        RG2=findViewById(R.id.RgR);
        Rdgb=findViewById(R.id.RR);
        apl2=findViewById(R.id.RD1);
        itr2=findViewById(R.id.RD2);
        b1=findViewById(R.id.r01);
        b2=findViewById(R.id.r02);
        b3=findViewById(R.id.r03);
        s3=findViewById(R.id.bt3);
        s4=findViewById(R.id.bt4);
        txt01=findViewById(R.id.textView13);
        txt02=findViewById(R.id.textView26);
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
        // These keys must match what LoadingA puts. A missing extra gives null, which is forwarded
        // as is.
        final String pn=(String) getIntent().getSerializableExtra("Lnum");
        final String rm=(String) getIntent().getSerializableExtra("Lema");
        final String refer=(String) getIntent().getSerializableExtra("Lreff");

        // Each click on s3 or s4 reassigns the apl2 and itr2 listeners. The category clicked last
        // decides which labels they write.
        s3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt02.setVisibility(View.VISIBLE);
                Rdgb.setVisibility(View.VISIBLE);
                // Fixed labels for the three amount buttons r01, r02 and r03.
                apl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String d1="5 euro" ;
                        String d2="10 euro";
                        String d3="15 euro";
                        // r01, r02 and r03 are the same RadioButtons as b1, b2 and b3, so these
                        // labels are what the user picks from.
                        b1.setText(d1);
                        b2.setText(d2);
                        b3.setText(d3);
                        txt01.setVisibility(View.VISIBLE);
                        RG2.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });
                // Three independent values, each in 1..99, since nextInt(99) returns 0..98. For
                // example, 0, 41 and 98 become "1euro", "42euro" and "99euro".
                itr2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        txt01.setVisibility(View.VISIBLE);
                        RG2.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        s4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt02.setVisibility(View.VISIBLE);
                Rdgb.setVisibility(View.VISIBLE);
                apl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String d1="1 G" ;
                        String d2="5 G";
                        String d3="10 G";
                        b1.setText(d1);
                        b2.setText(d2);
                        b3.setText(d3);
                        txt01.setVisibility(View.VISIBLE);
                        RG2.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });
                itr2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Random c11 = new Random ();
                        // nextInt(19) returns 0..18, so each value runs from 1 to 19. For example,
                        // 0 becomes "1Go".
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
                        txt01.setVisibility(View.VISIBLE);
                        RG2.setVisibility(View.VISIBLE);
                        nextBt.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        // getCheckedRadioButtonId() returns -1 when nothing is checked, so no screen opens until
        // an amount is chosen.
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if  (RG2.getCheckedRadioButtonId() == -1)  {
                    if  (RG2.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(getApplicationContext(),getString(R.string.errspiner), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // b1, b2 and b3 belong to RG2, so at most one branch runs. Its index picks
                    // Verif1, Verif2 or Verif3.
                    if (b1.isChecked() ) {
                        // The text comes from the button checked in Rdgb. If none is checked, the
                        // id is -1 and findViewById returns null.
                        int selectedId = Rdgb.getCheckedRadioButtonId();
                        rdBt =findViewById(selectedId);
                        String vrad = rdBt.getText().toString();
                        int selectedd = RG2.getCheckedRadioButtonId();
                        rdS =findViewById(selectedd);
                        String man = rdS.getText().toString();
                        // Verif screens read "nmr", "eml", "radio", "recharge" and "rfc". "radio"
                        // is the amount label and "recharge" is the source label.
                        Intent intent = new Intent(NumAA.this,Verif1.class);
                        intent.putExtra("nmr", pn);
                        intent.putExtra("eml", rm);
                        intent.putExtra("radio",man);
                        intent.putExtra("recharge",vrad);
                        intent.putExtra("rfc",refer);
                        startActivity(intent);
                        // The ad is shown after startActivity, so it appears over the Verif
                        // screen.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    if (b2.isChecked() ) {
                        int selectedId = Rdgb.getCheckedRadioButtonId();
                        rdBt =findViewById(selectedId);
                        String vrad = rdBt.getText().toString();
                        int selectedd = RG2.getCheckedRadioButtonId();
                        rdS =findViewById(selectedd);
                        String man = rdS.getText().toString();
                        Intent intent2 = new Intent(NumAA.this,Verif2.class);
                        intent2.putExtra("nmr", pn);
                        intent2.putExtra("eml", rm);
                        intent2.putExtra("radio",man);
                        intent2.putExtra("recharge",vrad);
                        intent2.putExtra("rfc",refer);
                        startActivity(intent2);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    if (b3.isChecked() ) {
                        int selectedId = Rdgb.getCheckedRadioButtonId();
                        rdBt =findViewById(selectedId);
                        String vrad = rdBt.getText().toString();
                        int selectedd = RG2.getCheckedRadioButtonId();
                        rdS =findViewById(selectedd);
                        String man = rdS.getText().toString();
                        Intent intent3 = new Intent(NumAA.this,Verif3.class);
                        intent3.putExtra("nmr",pn);
                        intent3.putExtra("eml", rm);
                        intent3.putExtra("radio",man);
                        intent3.putExtra("recharge",vrad);
                        intent3.putExtra("rfc",refer);
                        startActivity(intent3);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }

                }}});
    }



    /**
     * Builds a plain request and starts loading the interstitial asynchronously.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);

    }
}
