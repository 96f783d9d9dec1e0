/*
 * Drives MainActivity in Robolectric by clicking its keypad, switch arrow and confirm button, then
 * reads back the field text, icon resources, the dialog and the ACTION_CALL it starts. Each test
 * gets its own activity from the field initializer, and the static Screens helpers do the
 * clicking, dialog answering and dial reading. Dialling is checked both with CALL_PHONE granted
 * and under a simulated API 22.
 */
package com.talvedex.hargaysa.money.exchange;

import static com.talvedex.hargaysa.money.exchange.Screens.answer;
import static com.talvedex.hargaysa.money.exchange.Screens.dialled;
import static com.talvedex.hargaysa.money.exchange.Screens.onApi22;
import static com.talvedex.hargaysa.money.exchange.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainActivity, opened from an explicit intent as nothing in the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /**
     * JUnit creates a new test instance for each method, so every test starts with a fresh
     * activity that setup() has taken through create, start and resume.
     */
    private final MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, so the icons
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchConvertsTheAmountBothWays() {
        assertEquals("dolor", text(R.id.txtmanage));
        // btnc removes the typed 9, which leaves 10; the arrow then switches to slsh and shows
        // 8000.0, the same 1 to 800 ratio as 5 dolor to 4000.0 in the confirm test.
        press(screen, R.id.btnnine, R.id.btnc, R.id.btnone, R.id.btnzeo, R.id.imgarrow);
        assertEquals("slsh", text(R.id.txtmanage));
        assertEquals("8000.0", text(R.id.ed1));
        assertEquals(R.drawable.slshilinicon, image(R.id.imgindicate));
        assertEquals(R.drawable.newdolorimg, image(R.id.imgssl));

        // Typing 8000 after the clear and switching back gives 10.0, which reverses the first
        // conversion.
        press(screen, R.id.btnc, R.id.btneigth, R.id.btnzeo, R.id.btnzeo, R.id.btnzeo, R.id.imgarrow);
        assertEquals("dolor", text(R.id.txtmanage));
        assertEquals("10.0", text(R.id.ed1));
        assertEquals(R.drawable.newdolorimg, image(R.id.imgindicate));
    }

    @Test
    public void confirmShowsTheConversionAndHaaDials() {
        Screens.grantCall();
        press(screen, R.id.btnfive, R.id.btnconfirm);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exchange", shadowOf(dialog).getTitle().toString());
        assertEquals("Mahubtaa in aad sarifanayso 5 dolor una dhiganta 4000.0 SLSH",
                shadowOf(dialog).getMessage().toString());
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        // %23 is the percent-encoded # that ends the dialled code.
        assertEquals("tel:*799*5550100%23", dialled(screen));
    }

    @Test
    public void onApi22HaaDialsWithoutARuntimeGrant() {
        press(screen, R.id.btnfive, R.id.btnconfirm);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // No grantCall here, so the dial only goes through because SDK_INT reads 22 while the
        // click and its posted work run.
        onApi22(() -> answer(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:*799*5550100%23", dialled(screen));
    }

    @Test
    public void confirmRefusesAnEmptyAmount() {
        press(screen, R.id.btnconfirm);
        assertEquals("fadlan Qor cadadka aad sarifanayso",
                ((EditText) screen.findViewById(R.id.ed1)).getError().toString());
        // Robolectric resets its dialog record between tests, so null means this press opened no
        // dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
