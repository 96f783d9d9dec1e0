/*
 * Lets the user type an amount on an on-screen keypad and turns it into a phone call to a
 * star-separated code that ends in '#'. onCreate reads the "type" extra and uses it to set the
 * label and the account prefix. It also wires the keypad buttons to append to one EditText, and
 * wires the submit button to validate the amount and call callphone. callphone checks the
 * CALL_PHONE permission, then builds a tel: URI from account and the typed amount and starts
 * ACTION_CALL. confirmpayment offers a dialog path to the same callphone and writes its own
 * account first, so whichever method wrote account last decides the dialled prefix.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class Activty_BadelMoney extends AppCompatActivity {
    EditText editText;
    Button txtzero,txtone,txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteigth,txtnine,txtdot,txtclear,btnsarifo;
    TextView txttype;
    /**
     * typelook holds the launching intent's "type" extra and selects both the label text and
     * account. account stays null until a matching type assigns it.
     */
    String typelook,account;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activty__badel_money);
        Toolbar toolbar=findViewById(R.id.toolbar);
        // Starts a fresh Activity_MainPage on top instead of finishing, so this screen remains in
        // the back stack beneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activty_BadelMoney.this,Activity_MainPage.class);
                startActivity(intent);
            }
        });
        editText = findViewById(R.id.edtext);
        txtzero=findViewById(R.id.zero);
        txtone=findViewById(R.id.one);
        txttwo=findViewById(R.id.two);
        txtthree=findViewById(R.id.three);
        txtfour=findViewById(R.id.four);
        txtfive=findViewById(R.id.five);
        txtsix=findViewById(R.id.six);
        txtseven=findViewById(R.id.seven);
        txteigth=findViewById(R.id.eigth);
        txtnine=findViewById(R.id.nin);
        txtdot=findViewById(R.id.dot);
        txtclear=findViewById(R.id.close);
        btnsarifo=findViewById(R.id.btnsarifo);
        txttype=findViewById(R.id.txttype);


        // Hiding the soft keyboard (API 21 and up) limits input to the keypad buttons below. Older
        // versions only make the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setTextIsSelectable(true);
        }


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editText.setSelection(0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after each keypad press replaces the whole text. It puts the cursor after
                // the last character of the new text: after pressing 1 then 2, the length is 2, so
                // the cursor sits at position 2.
                final int pos = editText.getText().length();
                editText.setSelection(pos);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


       intent = getIntent();
       typelook = intent.getStringExtra("type");
       Log.d("lookupppp",typelook);
       // For example, type "Dollar" shows "Sarifo Dollar".
       txttype.setText("Sarifo "+typelook);

        // Each digit button reads the current text, appends its character and writes the result
        // back with setText. No length or leading-zero limit applies, so pressing 0 twice gives
        // "00".
        txtzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  String text=editText.getText().toString();
                  editText.setText(text+"0");
            }
        });

        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"1");
            }
        });

        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"2");
            }
        });

        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"3");
            }
        });

        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"4");
            }
        });

        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"5");
            }
        });

        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"6");
            }
        });

        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"7");
            }
        });

        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"8");
            }
        });

        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+"9");
            }
        });

        // The dot is appended even when the text already has one. callphone later replaces every
        // dot with '*'.
        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=editText.getText().toString();
                editText.setText(text+".");
            }
        });

        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the whole field instead of removing one character.
                editText.setText("");
            }
        });

        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                          // Only the exact texts "" and "0" are rejected, so "00" or "0.5" pass. A
                          // valid amount goes straight to callphone without the confirmpayment
                          // dialog.
                          if(!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("0")) {

                              callphone();
                          }
                          else{
                              // The error shows on the field itself and no call is made.
                              editText.setError("FADLAN GALI AMOUNT");
                          }
            }
        });

        // Sets account only for "Dollar" or "Shilling", in any letter case. Listeners registered
        // above fire only on clicks, which cannot arrive before onCreate returns, so this
        // assignment is in place before callphone can run.
        if(typelook.equalsIgnoreCase("Dollar")){
            account="*377*307777*";
        }

        else if(typelook.equalsIgnoreCase("Shilling")){
            account="*277*307777*";
        }

    }
    /**
     * Shows a confirmation dialog with the converted amount and calls callphone when the positive
     * button is pressed. For a matching type it reassigns account before callphone runs, which
     * replaces the prefix set in onCreate.
     */
    public void confirmpayment(){


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exchange");


        if(typelook.equalsIgnoreCase("Dolor")){

            account="*377*300001*";
            // Multiplies by 800: "2.5" gives 2000.0, and that value is shown in the message.
            double ratedolor=Double.parseDouble(editText.getText().toString())*800;

            builder.setMessage("Mahubtaa in aad sarifanayso "+editText.getText().toString()+" dolor una dhiganta "+ratedolor+" SLSH");
            builder.setIcon(R.drawable.newdolorimg);
        }
        else if(typelook.equalsIgnoreCase("Shilling")){
            account="*277*300001*";
            // Divides by the same 800: "4000" gives 5.0. If neither branch matches, the dialog
            // shows only its title and the two buttons.
            double rateshiling=Double.parseDouble(editText.getText().toString())/800;
            builder.setMessage("Mahubtaa in aad sarifanayso "+editText.getText().toString()+" SLSH una dhiganta "+rateshiling+" $");
            builder.setIcon(R.drawable.newdolorimg);
        }


        builder.setPositiveButton("Haa", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callphone();
            }
        });
        builder.setNegativeButton("Maya", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling dismisses the dialog with no call and leaves the typed amount in the
                // field.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Dials account followed by the typed amount through ACTION_CALL, but only once CALL_PHONE is
     * granted.
     */
    public void callphone(){


        try{
            // The runtime check applies above API 22. When the permission is missing, the request
            // goes out with code 101 and the method returns without dialling. A later call checks
            // again.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){


                if(ActivityCompat.checkSelfPermission(Activty_BadelMoney.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){

                    ActivityCompat.requestPermissions(Activty_BadelMoney.this,new String[]{Manifest.permission.CALL_PHONE},101);
                    return;
                }
            }
                String amount=editText.getText().toString();

                // the decimal point is dialled as '*'; %23 is the encoded closing '#'
                if(amount.contains(".")){
                    String decimalvalue=amount.replace(".","*");
                    Intent intent=new Intent(Intent.ACTION_CALL);
                    // For example, account "*277*307777*" and amount "12.5" give
                    // tel:*277*307777*12*5%23.
                    intent.setData(Uri.parse("tel:" +account+decimalvalue+"%23"));
                    startActivity(intent);
                }
                else{
                    Intent intent=new Intent(Intent.ACTION_CALL);
                    // A whole amount is appended unchanged: "50" gives the prefix, then 50, then
                    // %23.
                    intent.setData(Uri.parse("tel:" +account+editText.getText().toString()+"%23"));
                    startActivity(intent);
                }



        }catch(Exception ex){
            // Any exception from building or starting the call is only printed to the log, and the
            // user sees nothing.
            ex.printStackTrace();


        }
    }
}
