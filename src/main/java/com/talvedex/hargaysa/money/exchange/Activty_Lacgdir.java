/*
 * Collects a phone number and an amount from an on-screen keypad and dials them as a
 * star-separated code through ACTION_CALL. onCreate reads the "type" extra to set the account
 * prefix and screen label, and hides the soft keyboard on both fields. It sends each keypad press
 * to whichever field has focus, defaulting to the number field. The submit button checks that both
 * fields are filled and that the amount is not exactly "0" before calling callphone. callphone
 * checks CALL_PHONE, then builds the tel: URI from prefix, number, '*', amount and an encoded '#'.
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

public class Activty_Lacgdir extends AppCompatActivity {
    Button txtzero,txtone,txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteigth,txtnine,txtdot,txtclear,btnsarifo;
    /**
     * editText holds the phone number (layout id txtusername) and txtlacag holds the amount. Every
     * keypad handler keeps them apart by checking which one has focus.
     */
    EditText editText,txtlacag;
    Intent intent;
    TextView txttype;
    /**
     * account is the dial prefix chosen from the type extra. It stays null when the type matches
     * neither known value.
     */
    String account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activty_iibso_dolor);
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new Activity_MainPage on top without finishing this one, so this screen
                // stays in the back stack.
                Intent intent = new Intent(Activty_Lacgdir.this,Activity_MainPage.class);
                startActivity(intent);
            }
        });
        intent = getIntent();
    String type = intent.getStringExtra("type");
        txttype = findViewById(R.id.txttype);

        // The match ignores case, so "LacagDirisDollar" also selects "*880*". The label is set in
        // the same branch, so label and prefix always agree.
        if(type.equalsIgnoreCase("lacagdirisdollar")){
            account="*880*";
            txttype.setText("Lacag Diris Dollar");

        }
        else if(type.equalsIgnoreCase("lacagdirisshiling")){
            account="*220*";
            txttype.setText("Lacag Diris Shilling");
        }


        editText = findViewById(R.id.txtusername);
        txtlacag = findViewById(R.id.txtlacag);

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

        // Both fields hide the soft keyboard on API 21 and up, which leaves the keypad buttons as
        // the only input path. Older versions only make the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
            txtlacag.setShowSoftInputOnFocus(false);
        } else {
            editText.setTextIsSelectable(true);
            txtlacag.setTextIsSelectable(true);
        }

        // Together with onTextChanged, this moves the cursor to the end of the number after every
        // keypad press. For example, after "12" becomes "123", the cursor lands at position 3.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                editText.setSelection(0);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                final int pos = editText.getText().length();
                editText.setSelection(pos);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The same end-of-text cursor handling, applied to the amount field.
        txtlacag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                txtlacag.setSelection(0);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                final int pos = txtlacag.getText().length();
                txtlacag.setSelection(pos);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        txtzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The digit goes to the focused field. With neither field focused, for example
                // before the user taps one, digits go to the number field. The same three-way
                // choice repeats for every digit button.
                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"0");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"0");
                }
                else{
                    // The fallback writes to the number field, matching the first branch.
                    String text=editText.getText().toString();
                    editText.setText(text+"0");
                }



            }
        });

        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"1");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"1");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"1");
                }



            }
        });

        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"2");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"2");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"2");
                }



            }
        });


        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"3");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"3");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"3");
                }

            }
        });

        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"4");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"4");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"4");
                }
            }
        });

        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"5");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"5");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"5");
                }

            }
        });

        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"6");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"6");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"6");
                }


            }
        });

        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"7");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"7");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"7");
                }


            }
        });

        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"8");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"8");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"8");
                }


            }
        });

        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editText.hasFocus()){
                    String text=editText.getText().toString();
                    editText.setText(text+"9");
                }
                else if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+"9");
                }
                else{
                    String text=editText.getText().toString();
                    editText.setText(text+"9");
                }


            }
        });

        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only the amount field accepts a decimal point; a dot press leaves the number
                // field unchanged.
                if(txtlacag.hasFocus()){
                    String text=txtlacag.getText().toString();
                    txtlacag.setText(text+".");
                }
            }
        });

        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clear empties only the focused field, and all of its text at once. With no field
                // focused, it clears the number field.
                if(editText.hasFocus()){
                    editText.setText("");
                }
                else if(txtlacag.hasFocus()){
                    txtlacag.setText("");
                }
                else{
                    editText.setText("");
                }


            }
        });

        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in order, so when both fields are empty only the number message
                // appears. The number is checked only for emptiness. The amount rejects only ""
                // and the exact text "0", so "00" or "0.5" still reach callphone.
                if (editText.getText().toString().equalsIgnoreCase("")) {

                    Toast.makeText(Activty_Lacgdir.this, "Fadlan Gali Mobile number", Toast.LENGTH_SHORT).show();
                } else if (txtlacag.getText().toString().equalsIgnoreCase("")) {

                    Toast.makeText(Activty_Lacgdir.this, "Fadlan Soo Gali Lacagta", Toast.LENGTH_SHORT).show();
                } else if (txtlacag.getText().toString().equalsIgnoreCase("0")) {

                    Toast.makeText(Activty_Lacgdir.this, "Lacgta lama ekaan karto 0", Toast.LENGTH_SHORT).show();
                } else {
                    callphone();
                }


            }
        });

    }

    /**
     * Dials prefix, number and amount through ACTION_CALL, but only once CALL_PHONE is granted.
     */
    public void callphone(){


        try{
        // Runtime permission applies above API 22. When it is missing, the request goes out with
        // code 101 and the method returns without dialling. Pressing submit again repeats the
        // check.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){


          if(ActivityCompat.checkSelfPermission(Activty_Lacgdir.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){

              ActivityCompat.requestPermissions(Activty_Lacgdir.this,new String[]{Manifest.permission.CALL_PHONE},101);
              return;
          }
        }
              // Only the amount is inspected for a dot. The number field text goes into the URI as
              // typed.
              String amount=txtlacag.getText().toString();

            // the decimal point is dialled as '*'; %23 is the encoded closing '#'
            if(amount.contains(".")){
                String decimalvalue=amount.replace(".","*");
                Intent intent=new Intent(Intent.ACTION_CALL);
                // The char '*' is appended as text because the left side is already a String. For
                // example, account "*880*", number "1234" and amount "2.5" give
                // tel:*880*1234*2*5%23.
                intent.setData(Uri.parse("tel:" +account+editText.getText().toString()+'*'+decimalvalue+"%23"));
                startActivity(intent);
            }
            else{
                Intent intent=new Intent(Intent.ACTION_CALL);
                // A whole amount is used unchanged: with the same prefix and number, "20" gives
                // tel:*880*1234*20%23.
                intent.setData(Uri.parse("tel:" +account+editText.getText().toString()+'*'+txtlacag.getText().toString()+"%23"));
                startActivity(intent);
            }



        }catch(Exception ex){
            // Any exception raised while building or starting the call is only printed, and no
            // message reaches the user.
            ex.printStackTrace();


        }
    }
}
