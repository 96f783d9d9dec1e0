package com.talvedex.hargaysa.money.exchange;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash activity showing activity__splashscreen with its action bar hidden, then opening the
 * main menu; the menu's back closes this screen too.
 */
public class Activity_Splashscreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__splashscreen);
        getSupportActionBar().hide();
        startActivity(new Intent(this, Activity_MainPage.class));

    }

}
