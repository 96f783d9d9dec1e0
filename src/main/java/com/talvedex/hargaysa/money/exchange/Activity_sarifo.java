/*
 * Exchange screen with an on-screen keypad. The digit, dot and clear buttons edit the text field,
 * and btnsarifo checks the entry, shows a dialog with the converted amount and, on "Haa", dials a
 * USSD code. The currency direction comes from the "type" extra, read once in onCreate into
 * typelook, and both the toolbar title and confirmpayment use it. Control runs from onCreate to
 * the btnsarifo listener, then to confirmpayment and callphone. Back returns to Activity_Home with
 * a zoom-out transition.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Activity_sarifo extends AppCompatActivity {
    TextView txttolbar;
    EditText editText;
    Button txtclear, txtzero, txtone, txttwo, txtthree, txtfour, txtfive, txtsix, txtseven, txteigth, txtnine, txtdot;
    Button btnsarifo;
    FloatingActionButton fbcall;
    Intent ii;
/**
 * Set from the launching intent. confirmpayment calls equalsIgnoreCase on it, so the extra must be
 * present before btnsarifo is pressed.
 */
String typelook;

@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sarifo);
        editText=findViewById(R.id.edtx);

        txttolbar=findViewById(R.id.txttolbar);

        ii=getIntent();
        typelook=ii.getStringExtra("type");

    Toolbar toolbar=findViewById(R.id.toolbar);
    // The navigation icon only shows a toast and does not close the screen, so back is the only
    // way out.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
              Toast.makeText(Activity_sarifo.this, "Kalaabo", Toast.LENGTH_SHORT).show();
        }
    });

   // For example, a "Shilling" extra gives the title "Sarifo Shilling".
   txttolbar.setText("Sarifo "+typelook);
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
    txtzero.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
       // Each key appends its character to whatever the field already holds, so pressing 1, dot, 5
       // gives "1.5". Repeated dots are not blocked here, and parseDouble rejects them later.
       String edtxt= editText.getText().toString();
       editText.setText(edtxt+"0");
        }
    });
        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"1");
            }
        });
        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            String edtxt= editText.getText().toString();
            editText.setText(edtxt+"2");

            }
        });
        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"3");
            }
        });
        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"4");
            }
        });
        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"5");
            }
        });
        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"6");
            }
        });
        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"7");
            }
        });
        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"8");
            }
        });
        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+"9");
            }
        });
        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           String edtxt= editText.getText().toString();
           editText.setText(edtxt+".");
            }
        });
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           // After a clear, the field is empty and pressing btnsarifo shows the error instead of
           // the dialog.
           editText.setText("");
            }
        });


        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

// Only the empty string and a literal "0" are rejected; inputs such as "00" or "0.0" pass and
// reach parseDouble, and one that does not parse, such as ".", gets the same error as empty.
if(!editText.getText().toString().equalsIgnoreCase("")&&!editText.getText().toString().equalsIgnoreCase("0")){
    try{
        // confirmpayment parses the text before it shows anything. A NumberFormatException
        // therefore reaches this catch before any dialog appears.
        confirmpayment();
    }catch(NumberFormatException ex){
        editText.setError("Fadlan qor cadad ka aad sarifanayso");
    }
}
else{

    editText.setError("Fadlan qor cadad ka aad sarifanayso");
}
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed finishes this screen, then Home is brought back: the Home below is
        // reused rather than a second one stacked on it.
        startActivity(new Intent(this,Activity_Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
        overridePendingTransition(R.anim.zoomaout,R.anim.no_animation);

    }
    public void confirmpayment(){

    AlertDialog.Builder alt=new AlertDialog.Builder(this);

    alt.setTitle("Exchange");

// Dollar to shilling: the amount is multiplied by 800, so "5" becomes 4000.0. The message shows
// "4000.0" because a double is concatenated as-is.
if(typelook.equalsIgnoreCase("Dolor")||typelook.equalsIgnoreCase("Dollor")){

    double changedshiling=Double.parseDouble(editText.getText().toString())*800;

    alt.setMessage("Mahubtaa in aad sarifanayso "+editText.getText().toString()+" dolor una dhiganta "+changedshiling+" SLSH");
alt.setIcon(R.drawable.newdolorimg);


}
        else if(typelook.equalsIgnoreCase("Shilling")){


        // Shilling to dollar: the amount is divided by 800, so "2000" becomes 2.5 and "100"
        // becomes 0.125.
        double changeddolor=Double.parseDouble(editText.getText().toString())/800;

        alt.setMessage("Mahubtaa in aad sarifanayso "+editText.getText().toString()+" SLSH una dhiganta "+changeddolor+" $");
        alt.setIcon(R.drawable.newdolorimg);


        }


        // If typelook matches neither branch, the dialog still opens with its title and buttons
        // but no message or icon.
        alt.setPositiveButton("Haa", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The converted amount is not passed on, and callphone always dials the same fixed
                // code.
                callphone();
            }
        });

        alt.setNegativeButton("Maya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Cancel only dismisses the dialog, and the field keeps its text so the user can
                // edit and retry.
                dialogInterface.cancel();
            }
        });

    alt.show();

    }

    public void callphone(){
        try {

            // On API 23 and above, a missing CALL_PHONE grant only triggers the request and
            // returns. Confirming again after the grant places the call.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);

                    return;
                }
                else{

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // "%23" is the URI-escaped form of "#". An unescaped "#" would start a URI
                    // fragment and be cut off from the dialed code.
                    String ussd="*799*000000%23";
                    callIntent.setData(Uri.parse("tel:" + ussd));

                    startActivity(callIntent);

                }


        }

        catch (Exception e){
            // Any failure to start the call is printed and swallowed, so the screen stays open
            // with its dialog dismissed.
            e.printStackTrace();
        }

    }
}
