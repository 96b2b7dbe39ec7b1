/*
 * Takes a PIN from the field and, when it has exactly four characters, stores it through
 * LockDataManager and returns RESULT_OK. Any other length keeps the screen open with a toast.
 */
package com.prinetec.watchpass.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prinetec.watchpass.R;
import com.prinetec.watchpass.data.LockDataManager;

/**
 * Asks for the four-digit PIN that unlocks the lock screen and stores it.
 */
public class PinCodeIntroActivity extends AppCompatActivity {

    /**
     * Only the length is checked: "12" fails with a toast, and "1234" passes.
     */
    private static final int PIN_LENGTH = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code_intro);

        final EditText edtPin = findViewById(R.id.edtPin);
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = edtPin.getText().toString();
                if (pin.length() != PIN_LENGTH) {
                    Toast.makeText(PinCodeIntroActivity.this, R.string.pin_short, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before the result is set, so a caller acting on RESULT_OK already finds
                // the PIN that the lock screen and ScreenService read.
                LockDataManager.getInstance(getApplicationContext()).setPinCode(pin);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
