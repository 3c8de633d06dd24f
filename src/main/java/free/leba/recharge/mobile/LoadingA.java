/*
 * Shows a loading screen for five seconds, then opens NumAA and closes itself. The number, email
 * and reference that NumA sent under the keys ending in L are read once in onCreate. They are
 * passed on unchanged under the keys Lnum, Lema and Lreff, which NumAA reads.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class LoadingA extends AppCompatActivity {

    /**
     * Delay in milliseconds before NumAA opens; 5000 is five seconds.
     */
    private static int SPLASH_TIME_OUT=5000;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // A missing extra reads as null and is passed on as null.
        final String numero=(String) getIntent().getSerializableExtra("numeroL");
        final String email=(String) getIntent().getSerializableExtra("emailL");
        final String reference=(String) getIntent().getSerializableExtra("referenceL");



        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i=new Intent(LoadingA.this , NumAA.class);
                i.putExtra("Lnum",numero);
                i.putExtra("Lema",email);
                i.putExtra("Lreff",reference);
                startActivity(i);
                // Finishing removes this screen from the back stack, so Back from NumAA does not
                // come back here.
                finish();

            }
        },SPLASH_TIME_OUT);


    }

    @Override
    protected void onDestroy() {
        // Leaving this screen cancels the pending start, so NumAA does not open afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
