/*
 * Main menu opened by the splash screen. Each tile starts a detail screen with a "type" extra, and
 * both the floating button and callimg place a phone call. Two tiles open Activty_Lacgdir, two
 * open Gado_Activity and two open Activty_BadelMoney. Each pair differs only in the type string,
 * which is written to the shared type field just before each putExtra. Back closes this screen and
 * the screens beneath it that share its affinity.
 */
package com.talvedex.hargaysa.money.exchange;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Activity_MainPage extends AppCompatActivity {

    RelativeLayout shilling,dolor;
    LinearLayout ll1;
    ImageView callimg;
    RelativeLayout lydolordir,lytdirshiiling,lykuibshil,lytkuiibsodolor;
    /**
     * Holds only the type of the last tapped tile. It is reassigned on every tap, so its value
     * between taps has no bearing on later launches.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__main_page);

    dolor =findViewById(R.id.lytdolor);
    shilling =findViewById(R.id.lyshiling);
    callimg=findViewById(R.id.callimg);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callagent();

            }
        });

lydolordir=findViewById(R.id.lydolordir);
lytdirshiiling=findViewById(R.id.lytdirshiiling);
lytkuiibsodolor=findViewById(R.id.lytkuiibsodolor);
lykuibshil=findViewById(R.id.lykuibshil);

lydolordir.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        // The dollar and shilling variants open the same screen. The receiving screen can tell
        // them apart only by this exact extra string.
        Intent i=new Intent(Activity_MainPage.this,Activty_Lacgdir.class);
        type="lacagdirisdollar";
        i.putExtra("type",type);
        startActivity(i);
    }
});
        lytdirshiiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(Activity_MainPage.this,Activty_Lacgdir.class);
                type="lacagdirisshiling";
                i.putExtra("type",type);
                startActivity(i);
            }
        });
        lytkuiibsodolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Gado_Activity gets "kuiibsodolor" or "kubiibsoshilig" as typed here. Any code
                // that compares the extra must use these exact spellings.
                Intent i=new Intent(Activity_MainPage.this,Gado_Activity.class);
                type="kuiibsodolor";
                i.putExtra("type",type);
                startActivity(i);

            }
        });

        lykuibshil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(Activity_MainPage.this,Gado_Activity.class);
                type="kubiibsoshilig";
                i.putExtra("type",type);
                startActivity(i);
            }
        });
    dolor.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Activty_BadelMoney receives "Dollar" or "Shilling". These are separate from the
            // "Dollor" value that Activity_Home sends to Activity_sarifo.
            Intent i=new Intent(Activity_MainPage.this,Activty_BadelMoney.class);
            type="Dollar";
            i.putExtra("type",type);
       startActivity(i);


        }
    });

        shilling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(Activity_MainPage.this,Activty_BadelMoney.class);
                type="Shilling";
                i.putExtra("type",type);
                startActivity(i);

            }
        });
        callimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // callimg and the floating button share callagent, so both ask for the same
                // permission and dial the same number.
                callagent();

            }
        });
    }
    public void callagent(){

        try {



            // On API 23 and above, a missing CALL_PHONE grant triggers only the request (code 101)
            // and an early return. No call is placed until a later tap after the user allows it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);

                    return;
                }
                else{

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The number is one fixed string literal. Activity_Home instead builds its URI
                    // by appending an int to "tel:".
                    callIntent.setData(Uri.parse("tel:0630000000"));
                    startActivity(callIntent);

                }


        }

        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity.
        super.onBackPressed();
        finish();
        // finishAffinity also finishes every activity below this one in the task that shares its
        // affinity, such as the splash screen. Back therefore leaves the app instead of returning
        // to a screen underneath.
        finishAffinity();

    }
}
