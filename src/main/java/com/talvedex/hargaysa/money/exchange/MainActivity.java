/*
 * Switches an amount between the "dolor" and "slsh" modes shown in txtmanage, using a fixed
 * factor, and asks for confirmation before dialing a fixed USSD-style number. The digit and clear
 * buttons edit editText directly. The arrow image flips the txtmanage text, and a TextWatcher on
 * txtmanage reacts by swapping the icons and rewriting editText in the new unit. The confirm
 * button refuses empty or "0" input; confirmpayment then shows a dialog with the converted figure.
 * Its positive button calls callphone, which needs CALL_PHONE at runtime above API 22.
 */
package com.talvedex.hargaysa.money.exchange;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class MainActivity extends AppCompatActivity{


    EditText editText;
    Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btnc,btn0,btncofirm;
    /**
     * Holds the current mode text, "dolor" or "slsh". confirmpayment reads it as state, and
     * changing it triggers the conversion watcher.
     */
    TextView txtmanage;
    /**
     * convertcur flips the mode; the other three images are swapped to match it.
     */
    ImageView convertcur,imgdolor,imgslsh,imgindicate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        editText = findViewById(R.id.ed1);
        btn0 = findViewById(R.id.btnzeo);
        btn1 = findViewById(R.id.btnone);
        btn2 = findViewById(R.id.btntwo);
        btn3 = findViewById(R.id.btntree);
        btn4 = findViewById(R.id.btnfour);
        btn5 = findViewById(R.id.btnfive);
        btn6 = findViewById(R.id.btnsix);
        btn7 = findViewById(R.id.btnseven);
        btn8 = findViewById(R.id.btneigth);
        btn9 = findViewById(R.id.btnnine);
        btnc = findViewById(R.id.btnc);
        btncofirm = findViewById(R.id.btnconfirm);
        txtmanage = findViewById(R.id.txtmanage);
        convertcur = findViewById(R.id.imgarrow);
        imgdolor = findViewById(R.id.imgdolor);
        imgslsh = findViewById(R.id.imgssl);
        imgindicate = findViewById(R.id.imgindicate);




        convertcur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click only changes the text. The conversion and icon swap happen in the
                // txtmanage watcher, which fires on this setText. Text other than the two values
                // makes the click do nothing.
                if (txtmanage.getText().toString().equalsIgnoreCase("dolor")){
                    txtmanage.setText("slsh");
                }else if (txtmanage.getText().toString().equalsIgnoreCase("slsh")){
                    txtmanage.setText("dolor");
                }
            }
        });

       // switching the currency converts the entered amount at a fixed rate of 800
       txtmanage.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

               if (txtmanage.getText().toString().equalsIgnoreCase("dolor")){
                   imgdolor.setImageResource(R.drawable.newdolorimg);
                   imgslsh.setImageResource(R.drawable.slshilinicon);
                   imgindicate.setImageResource(R.drawable.newdolorimg);
                   // Conversion is skipped for an empty field or exactly "0". For example, "1600"
                   // becomes 1600 / 800 = 2.0 and is written back as "2.0".
                   if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("0")){
                       double  slshprice = Double.parseDouble(editText.getText().toString());
                       double  doloramount = slshprice/800;
                       // editText has no watcher in this class, so writing the converted value
                       // back triggers nothing further.
                       editText.setText(String.valueOf(doloramount));
                   }

               }else if (txtmanage.getText().toString().equalsIgnoreCase("slsh")){
                   imgdolor.setImageResource(R.drawable.slshilinicon);
                   imgslsh.setImageResource(R.drawable.newdolorimg);
                   imgindicate.setImageResource(R.drawable.slshilinicon);
                   // For example, "2.0" becomes 2.0 * 800 = 1600.0, so a round trip leaves
                   // "1600.0" rather than the original "1600".
                   if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("0")){
                       double dolorprice = Double.parseDouble(editText.getText().toString());
                       double slshamount = (dolorprice * 800);
                       editText.setText(String.valueOf(slshamount));
                   }
               }
           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
        // The digit keys always append at the end. After a conversion the text may contain '.', so
        // pressing 5 on "2.0" gives "2.05".
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"0");
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"1");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"2");
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"3");
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"4");
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"5");
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"6");
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"7");
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"8");
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                editText.setText(value+"9");
            }
        });
        btnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Clears the whole amount; the mode in txtmanage is left unchanged.
              editText.setText("");
            }
        });
        btncofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the exact strings "" and "0" are refused, so "00" passes and reaches
                // confirmpayment.
                if (editText.getText().toString().equalsIgnoreCase("") || editText.getText().toString().equalsIgnoreCase("0") ){
                   editText.setError("fadlan Qor cadadka aad sarifanayso");
                }else {
                    confirmpayment();
                }

            }
        });



    }
    /**
     * Builds the dialog text from the current mode. In "dolor" mode the amount is multiplied by
     * 800, and in "slsh" mode it is divided, so 5 in "dolor" mode shows 4000.0 SLSH.
     * Double.parseDouble throws NumberFormatException if editText holds anything that is not a
     * number.
     */
    public void confirmpayment(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setTitle("Exchange");

        if (txtmanage.getText().toString().equalsIgnoreCase("dolor")){
            double dolorprice = Double.parseDouble(editText.getText().toString());
            double slshamount = (dolorprice * 800);
            alertDialogBuilder.setMessage("Mahubtaa in aad sarifanayso " + editText.getText().toString() + " dolor una dhiganta " + slshamount + " SLSH");
            alertDialogBuilder.setIcon(R.drawable.newdolorimg);
        }else if (txtmanage.getText().toString().equalsIgnoreCase("slsh")){
            double slshprice = Double.parseDouble(editText.getText().toString());
            double doloramount = (slshprice /  800);
            alertDialogBuilder.setMessage("Mahubtaa in aad sarifanayso " + editText.getText().toString() + " SLSH una dhiganta " + doloramount + " $");
            alertDialogBuilder.setIcon(R.drawable.newdolorimg);
        }

        // The positive button dials and the negative one only cancels the dialog; neither changes
        // editText or txtmanage.
        alertDialogBuilder

                .setPositiveButton("Haa",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int id){
                        callphone();
                    }
                })

                .setNegativeButton("Maya",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int id){
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Dials one fixed number whatever amount or mode is shown. The permission step matches
     * Gado_Activity.callphone.
     */
    public void callphone(){

        try {

            // Above API 22, a missing CALL_PHONE grant leads to a request with code 101 and a
            // return without dialing, so the user must confirm again once it is granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new

                            String[] {Manifest.permission.CALL_PHONE}
                            , 101);

                    return;
                }
            }


                Intent ii = new Intent(Intent.ACTION_CALL);

                // %23 is the percent-encoded '#'. Left bare, Uri.parse would treat it as a
                // fragment marker and drop it from the number.
                ii.setData(Uri.parse("tel:*799*5550100%23"));

                startActivity(ii);



        } catch (Exception e) {

            // A failed launch is only logged, so the user sees no feedback after pressing the
            // positive button.
            e.printStackTrace();

        }
    }


}
