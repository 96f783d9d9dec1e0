/*
 * Menu screen that opens the Activity_sarifo exchange screen with a "type" extra naming the
 * starting currency, and places a phone call from its floating button. Each currency layout's
 * listener sets the shared type field, passes it as the extra, then plays the zoomin transition
 * that Activity_sarifo's back handler reverses with zoomaout.
 */
package com.talvedex.hargaysa.money.exchange;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Activity_Home extends AppCompatActivity {
 RelativeLayout shilinglayt,dolorlayout;
 Context mycontext;
 String type;
 int SPLASH_DISPLAY_TIME=1000;
 ImageView imgv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__home);
        mycontext=this;

        shilinglayt=findViewById(R.id.shilinlyt);
        dolorlayout=findViewById(R.id.dolor);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callagent();

            }
        });
        shilinglayt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This spelling matters: Activity_sarifo compares the extra, ignoring case,
                // against "Shilling" to choose its shilling-to-dollar branch.
                type="Shilling";

                Intent i=new Intent(Activity_Home.this,Activity_sarifo.class);
                i.putExtra("type",type);
                startActivity(i);
                overridePendingTransition(R.anim.zoomin,R.anim.no_animation);
            }
        });

        dolorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Activity_sarifo takes "Dolor" or "Dollor", case ignored, for its
               // dollar-to-shilling branch, so this value must stay one of those.
               type="Dollor";

               Intent i=new Intent(Activity_Home.this,Activity_sarifo.class);
               i.putExtra("type",type);
               startActivity(i);
               overridePendingTransition(R.anim.zoomin,R.anim.no_animation);
            }
        });

    }
    public void callagent(){

        try {



            // From API 23 on (above LOLLIPOP_MR1) CALL_PHONE is a runtime permission. When it is
            // not granted, this method only asks for it and returns, so the call is placed on a
            // later tap once the user allows it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);

                    return;
                }
                else{

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + 141));
                    startActivity(callIntent);

                }


        }

        catch (Exception e){
            // The catch keeps a failed call start, such as a SecurityException or
            // ActivityNotFoundException, from ending the activity.
            e.printStackTrace();
        }
    }

}
