/*
 * Reads the chosen clock number and the PIN from LockDataManager, which the gallery and
 * PinCodeIntroActivity wrote, and draws the matching face from the clock_faces resource array. The
 * face is looked up again on every create, so it follows the last stored choice. The OK button
 * compares the typed text with the stored PIN and closes only this screen on a match.
 */
package com.prinetec.watchpass.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.prinetec.watchpass.R;
import com.prinetec.watchpass.data.LockDataManager;

/**
 * The lock screen: the chosen clock and the time; only the stored PIN unlocks it.
 */
public class LockScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);

        final LockDataManager lockData = LockDataManager.getInstance(getApplicationContext());
        // The stored clock number is an index into clock_faces. The TypedArray must be recycled
        // once the id is read, as the step after the lookup does.
        TypedArray faces = getResources().obtainTypedArray(R.array.clock_faces);
        ((ImageView) findViewById(R.id.imgClock)).setImageResource(faces.getResourceId(lockData.getClockNumber(), 0));
        faces.recycle();

        final EditText edtPin = findViewById(R.id.edtPin);
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no PIN stored, getPinCode gives null and no typed text equals null, so the
                // screen then stays open.
                if (edtPin.getText().toString().equals(lockData.getPinCode())) {
                    finish();
                } else {
                    // A wrong try clears the field so the next try starts empty. Only finish()
                    // closes this screen.
                    edtPin.setText("");
                    Toast.makeText(LockScreenActivity.this, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
