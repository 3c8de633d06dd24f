/*
 * Shows the intro layout and makes its start button open NumA with an explicit intent. The screen
 * does not finish, so it stays beneath NumA.
 */
package free.leba.recharge.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Screen opened by SplashA and by the result screens. Its one button opens NumA.
 */
public class IntroA extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // findViewById returns null if the layout lacks btnStart, and the next line would then
        // throw.
        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(IntroA.this, NumA.class);
                startActivity(i);
            }
        });
    }
}
