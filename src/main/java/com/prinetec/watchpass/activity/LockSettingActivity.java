/*
 * Previews the face whose index the caller passed in the clock_number extra and, on apply, hands
 * RESULT_OK back to the caller. It stores nothing itself.
 */
package com.prinetec.watchpass.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.prinetec.watchpass.R;

/**
 * Shows the clock chosen in the gallery (extra clock_number); its button applies it.
 */
public class LockSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);

        // A missing extra reads as 0, the first entry of clock_faces.
        TypedArray faces = getResources().obtainTypedArray(R.array.clock_faces);
        ((ImageView) findViewById(R.id.imgClock)).setImageResource(faces.getResourceId(getIntent().getIntExtra("clock_number", 0), 0));
        faces.recycle();

        findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set before finish() so the caller sees RESULT_OK. Leaving by back
                // gives the default canceled result instead.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
