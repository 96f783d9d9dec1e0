package com.talvedex.hargaysa.money.exchange;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash activity showing activity__splashscreen; the action bar calls here run after
 * setContentView.
 */
public class Activity_Splashscreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__splashscreen);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().hide();

    }

}
