/*
 * Collects two values, margentcode and lacagta, through an on-screen keypad and then dials a
 * USSD-style string built from them. onCreate first reads the "type" extra to choose the label and
 * the account prefix. It then wires every keypad button to write into whichever field has focus,
 * and attaches TextWatchers that keep the cursor at the end, because each key press replaces the
 * whole text. The btnsarifo button checks both fields before calling callphone. callphone secures
 * the CALL_PHONE permission and starts an ACTION_CALL intent whose number joins account,
 * margentcode and lacagta.
 */
package com.talvedex.hargaysa.money.exchange;

import android.Manifest;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class Gado_Activity extends AppCompatActivity{

    /**
     * Each digit button and txtdot append one character to the focused field, txtclear empties
     * that field, and btnsarifo validates both fields and dials.
     */
    Button txtzero,txtone,txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteigth,txtnine,
            txtclear, txtdot,btnsarifo;
    /**
     * The keypad writes into whichever of these two has focus, and callphone reads both of them to
     * build the number.
     */
    EditText margentcode,lacagta;
    TextView txttype;
    /**
     * Holds the launching intent so onCreate can read its "type" extra.
     */
    Intent intent;
    /**
     * Dial prefix picked in onCreate from the "type" extra. It stays unset when the extra matches
     * neither value, and callphone puts it at the start of the number as it is.
     */
    String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gado_);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Starts Activity_MainPage as a new activity without finishing this one, so this screen
        // stays on the back stack below it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Gado_Activity.this,Activity_MainPage.class);
                startActivity(intent);
            }
        });
        txttype = findViewById(R.id.txttype);
        intent = getIntent();
        // getStringExtra returns null when "type" is absent, and equalsIgnoreCase is called on the
        // result directly, so the launching code must always supply this extra.
        String typ =  intent.getStringExtra("type");
        // Matching ignores case, so "KuIibsoDolor" takes the same branch as "kuiibsodolor".
        if (typ.equalsIgnoreCase("kuiibsodolor")){
          txttype.setText("Ku iibso Dollar");
           account = "*883*";
        }else if (typ.equalsIgnoreCase("kubiibsoshilig")){
            txttype.setText("Ku iibso Shilling");
            account = "*223*";
        }

        margentcode = findViewById(R.id.txtusername);
        lacagta = findViewById(R.id.txtpassword);

        // setShowSoftInputOnFocus is public only from API 21, so there it keeps the system
        // keyboard hidden and leaves the keypad as the input. Older devices make the fields
        // text-selectable instead.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            margentcode.setShowSoftInputOnFocus(false);
            lacagta.setShowSoftInputOnFocus(false);
        }else{
            margentcode.setTextIsSelectable(true);
            lacagta.setTextIsSelectable(true);
        }

        txtzero      = findViewById(R.id.zero);
        txtone       = findViewById(R.id.one);
        txttwo       = findViewById(R.id.two);
        txtthree     = findViewById(R.id.three);
        txtfour      = findViewById(R.id.four);
        txtfive      = findViewById(R.id.five);
        txtsix       = findViewById(R.id.six);
        txtseven     = findViewById(R.id.seven);
        txteigth     = findViewById(R.id.eigth);
        txtnine      = findViewById(R.id.nin);
        txtdot       = findViewById(R.id.dot);
        txtclear     = findViewById(R.id.close);
        btnsarifo    = findViewById(R.id.btnsarifo);

          // Every key listener below follows one rule. It appends to margentcode if that field has
          // focus, otherwise to lacagta if that has focus, otherwise to margentcode. Since setText
          // replaces the whole text, the watchers further down then move the cursor to the end.
          txtzero.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                 if (margentcode.hasFocus()){
                     String value = margentcode.getText().toString();
                     margentcode.setText(value + "0");
                 }else if (lacagta.hasFocus()){
                     String value = lacagta.getText().toString();
                     lacagta.setText(value + "0");
                 }else {
                     String value = margentcode.getText().toString();
                     margentcode.setText(value + "0");
                 }
              }
          });
        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "1");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "1");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "1");
                }
            }
        });
        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "2");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "2");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "2");
                }
            }
        });
        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value+"3");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "3");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "3");
                }
            }
        });
        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "4");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "4");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "4");
                }
            }
        });
        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "5");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "5");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "5");
                }
            }
        });
        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "6");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "6");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "6");
                }
            }
        });
        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "7");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "7");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "7");
                }
            }
        });
        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "8");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "8");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "8");
                }
            }
        });
        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "9");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + "9");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + "9");
                }
            }
        });
        // Nothing stops a second '.', so "1.2.3" can be entered, and callphone would turn it into
        // "1*2*3".
        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + ".");
                }else if (lacagta.hasFocus()){
                    String value = lacagta.getText().toString();
                    lacagta.setText(value + ".");
                }else {
                    String value = margentcode.getText().toString();
                    margentcode.setText(value + ".");
                }
            }
        });

        // Clears the whole focused field rather than its last character. With neither field
        // focused, it clears margentcode.
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()) {

                    margentcode.setText("");

                }else if (lacagta.hasFocus()){

                    lacagta.setText("");
                }
                else {

                    margentcode.setText("");
                }
            }
        });
        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // lacagta is checked first, so with both fields empty only its message appears.
                // Otherwise its content is not checked here: a lone "." passes.
                if (lacagta.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(Gado_Activity.this, "Fadlan Gali Lacagta", Toast.LENGTH_SHORT).show();
                }else if(margentcode.getText().toString().length() < 6){
                    Toast.makeText(Gado_Activity.this, "Margent code Waa in uusan kayaraan 6 digit", Toast.LENGTH_SHORT).show();
                }else {
                    callphone();
                }

            }
        });

        // keep the cursor at the end of the text after every change
        margentcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The cursor is parked at the start first. onTextChanged then moves it past the
                // last character once the new text is in place.
                margentcode.setSelection(0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getText() already holds the changed text here, so its length is the index just
                // after the last character. For example, "12" becoming "123" puts the cursor at 3.
                int cursorPosition = margentcode.getText().length();
                margentcode.setSelection(cursorPosition);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same cursor handling as the margentcode watcher, applied to lacagta.
        lacagta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lacagta.setSelection(0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int cursorPosition = lacagta.getText().length();
                lacagta.setSelection(cursorPosition);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }
    /**
     * Builds the number as account, then margentcode, then '*', then the amount, then '#', and
     * starts it with ACTION_CALL. Any exception from the permission check or the launch is only
     * printed, so a failed dial shows nothing to the user.
     */
    public void callphone(){

        try {

            // Runtime permissions apply above API 22. If CALL_PHONE is not yet granted, the method
            // requests it with code 101 and returns without dialing, so the button must be pressed
            // again once the permission is held.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new

                            String[] {Manifest.permission.CALL_PHONE}
                            , 101);

                    return;
                }
            }

              String amount = lacagta.getText().toString();
                // Worked case: account "*883*", margentcode "123456" and amount "12.5" give
                // "tel:*883*123456*12*5%23".
                if (amount.contains(".")){

                    // the USSD code takes the decimal point as '*'
                    String decimalvalue = amount.replace(".","*");

                    Intent ii = new Intent(Intent.ACTION_CALL);

                    // %23 is the percent-encoded '#'. A bare '#' would be parsed by Uri.parse as
                    // the start of a URI fragment and left out of the number.
                    ii.setData(Uri.parse("tel:" + account + margentcode.getText().toString() + "*" + decimalvalue + "%23"));

                    startActivity(ii);

                    // Returning here stops the plain branch below from dialing a second time.
                    return;

                   }

                // Without a '.', the amount goes in unchanged. For example, type "kubiibsoshilig",
                // code "123456" and amount "50" give "tel:*223*123456*50%23".
                Intent ii = new Intent(Intent.ACTION_CALL);

                ii.setData(Uri.parse("tel:" + account + margentcode.getText().toString() +"*" + lacagta.getText().toString()+"%23"));

                startActivity(ii);



        } catch (Exception e) {

            // The failure is only logged; the user gets no toast or other feedback.
            e.printStackTrace();

        }
    }
}
