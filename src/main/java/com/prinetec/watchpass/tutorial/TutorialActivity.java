/*
 * Hands off to the gallery through one shared flag. The button stores intro as true in
 * LockDataManager before the gallery starts, then removes this screen from the back stack.
 */
package com.prinetec.watchpass.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinetec.watchpass.R;
import com.prinetec.watchpass.activity.GalleryActivity;
import com.prinetec.watchpass.data.LockDataManager;

/**
 * The intro of a first start; its button marks the intro as seen and opens the gallery.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before the start, so the gallery reads the flag as set.
                // GalleryActivityTest shows that an unset flag sends the gallery back here.
                LockDataManager.getInstance(getApplicationContext()).setIntro(true);
                startActivity(new Intent(TutorialActivity.this, GalleryActivity.class));
                // finish() keeps back from returning to the intro.
                finish();
            }
        });
    }
}
