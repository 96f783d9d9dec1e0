/*
 * Opens the exchange, send-money and buy screens from their Activity_MainPage tiles and checks the
 * tel: codes that the btnsarifo button on each one dials. Each screen builds its dial string from
 * keypad input: a typed dot becomes a star, and the string ends with %23, the encoded #. Keys go
 * to whichever field has focus, which is why type sets the focus before pressing them. The tests
 * also cover each screen's validation order and messages, the CALL_PHONE request when the
 * permission is missing, dialling under a simulated API 22, and toolbar navigation back to the
 * menu.
 */
package com.talvedex.hargaysa.money.exchange;

import static com.talvedex.hargaysa.money.exchange.Screens.assertAskedForCall;
import static com.talvedex.hargaysa.money.exchange.Screens.dialled;
import static com.talvedex.hargaysa.money.exchange.Screens.follow;
import static com.talvedex.hargaysa.money.exchange.Screens.fromMenu;
import static com.talvedex.hargaysa.money.exchange.Screens.onApi22;
import static com.talvedex.hargaysa.money.exchange.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Activty_BadelMoney, Activty_Lacgdir and Gado_Activity, each opened from its menu tile. */
@RunWith(RobolectricTestRunner.class)
public class SendExchangeBuyTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int field, int... keys) {
        // Focus decides which field the shared keypad writes into, so it has to be set before any
        // key is pressed.
        screen.findViewById(field).requestFocus();
        press(screen, keys);
    }

    @Test
    public void exchangeDialsTheKeypadAmount() {
        Screens.grantCall();
        Activty_BadelMoney dollar = fromMenu(R.id.lytdolor, Activty_BadelMoney.class);
        assertEquals("Sarifo Dollar", text(dollar, R.id.txttype));
        // close removes the 7, so the amount reads 12.5.
        press(dollar, R.id.seven, R.id.close, R.id.one, R.id.two, R.id.dot, R.id.five);
        assertEquals("12.5", text(dollar, R.id.edtext));
        press(dollar, R.id.btnsarifo);
        // The dot in 12.5 is dialled as a star, giving *12*5 followed by the encoded #.
        assertEquals("tel:*377*307777*12*5%23", dialled(dollar));

        Activty_BadelMoney shilling = fromMenu(R.id.lyshiling, Activty_BadelMoney.class);
        press(shilling, R.id.one, R.id.zero, R.id.zero, R.id.btnsarifo);
        // The shilling tile opens the same screen with a different code prefix, and the whole
        // amount 100 is dialled as typed.
        assertEquals("tel:*277*307777*100%23", dialled(shilling));
    }

    @Test
    public void exchangeRefusesAnEmptyOrZeroAmount() {
        Screens.grantCall();
        Activty_BadelMoney screen = fromMenu(R.id.lytdolor, Activty_BadelMoney.class);
        press(screen, R.id.btnsarifo);
        // An empty amount puts an error on the field and dials nothing.
        assertEquals("FADLAN GALI AMOUNT", ((EditText) screen.findViewById(R.id.edtext)).getError().toString());
        press(screen, R.id.zero, R.id.btnsarifo);
        // A zero amount also dials nothing, though no error text is checked for it.
        assertNull(dialled(screen));
    }

    @Test
    public void sendMoneyDialsNumberAndAmountFromTheirFields() {
        Screens.grantCall();
        Activty_Lacgdir dollar = fromMenu(R.id.lydolordir, Activty_Lacgdir.class);
        assertEquals("Lacag Diris Dollar", text(dollar, R.id.txttype));
        // The dot typed into the number field does not show up in it, as the next assertion
        // confirms.
        type(dollar, R.id.txtusername, R.id.six, R.id.dot, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five);
        type(dollar, R.id.txtlacag, R.id.nin, R.id.close, R.id.two, R.id.dot, R.id.five);
        assertEquals("612345", text(dollar, R.id.txtusername));
        press(dollar, R.id.btnsarifo);
        // The number and the amount are joined with stars, and the amount 2.5 is dialled as 2*5.
        assertEquals("tel:*880*612345*2*5%23", dialled(dollar));

        Activty_Lacgdir shilling = fromMenu(R.id.lytdirshiiling, Activty_Lacgdir.class);
        assertEquals("Lacag Diris Shilling", text(shilling, R.id.txttype));
        type(shilling, R.id.txtusername, R.id.six, R.id.one);
        type(shilling, R.id.txtlacag, R.id.eigth);
        press(shilling, R.id.btnsarifo);
        assertEquals("tel:*220*61*8%23", dialled(shilling));
    }

    @Test
    public void sendMoneyChecksNumberThenAmountThenZero() {
        Screens.grantCall();
        Activty_Lacgdir screen = fromMenu(R.id.lydolordir, Activty_Lacgdir.class);
        // Each press stops at the first check that fails: first the number, then the amount, then
        // a zero amount.
        press(screen, R.id.btnsarifo);
        assertEquals("Fadlan Gali Mobile number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txtusername, R.id.six);
        press(screen, R.id.btnsarifo);
        assertEquals("Fadlan Soo Gali Lacagta", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txtlacag, R.id.zero);
        press(screen, R.id.btnsarifo);
        assertEquals("Lacgta lama ekaan karto 0", ShadowToast.getTextOfLatestToast());
        // After all three refusals, no call has been started.
        assertNull(dialled(screen));
    }

    @Test
    public void buyDialsMerchantCodeAndAmount() {
        Screens.grantCall();
        Gado_Activity dollar = fromMenu(R.id.lytkuiibsodolor, Gado_Activity.class);
        assertEquals("Ku iibso Dollar", text(dollar, R.id.txttype));
        type(dollar, R.id.txtusername, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six);
        type(dollar, R.id.txtpassword, R.id.one, R.id.dot, R.id.five);
        press(dollar, R.id.btnsarifo);
        // The merchant code comes before the amount, and 1.5 is dialled as 1*5.
        assertEquals("tel:*883*123456*1*5%23", dialled(dollar));

        Gado_Activity shilling = fromMenu(R.id.lykuibshil, Gado_Activity.class);
        assertEquals("Ku iibso Shilling", text(shilling, R.id.txttype));
        type(shilling, R.id.txtusername, R.id.seven, R.id.seven, R.id.seven, R.id.seven, R.id.seven, R.id.seven);
        type(shilling, R.id.txtpassword, R.id.two, R.id.zero);
        press(shilling, R.id.btnsarifo);
        assertEquals("tel:*223*777777*20%23", dialled(shilling));
    }

    @Test
    public void buyChecksAmountThenCodeLength() {
        Screens.grantCall();
        Gado_Activity screen = fromMenu(R.id.lytkuiibsodolor, Gado_Activity.class);
        type(screen, R.id.txtusername, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five);
        // The five-digit code is also too short, yet the missing amount is reported first.
        press(screen, R.id.btnsarifo);
        assertEquals("Fadlan Gali Lacagta", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txtpassword, R.id.five);
        press(screen, R.id.btnsarifo);
        // Now that an amount is present, the code-length rule fails because the code has five
        // digits, not six.
        assertEquals("Margent code Waa in uusan kayaraan 6 digit", ShadowToast.getTextOfLatestToast());
        assertNull(dialled(screen));
    }

    @Test
    public void withoutCallPermissionTheButtonOnlyAsksForIt() {
        Activty_BadelMoney screen = fromMenu(R.id.lytdolor, Activty_BadelMoney.class);
        press(screen, R.id.five, R.id.btnsarifo);
        // There is no grantCall, so the button requests CALL_PHONE with request code 101 and
        // starts no ACTION_CALL.
        assertAskedForCall(screen);
    }

    @Test
    public void onApi22TheButtonsDialWithoutARuntimeGrant() {
        Activty_BadelMoney exchange = fromMenu(R.id.lytdolor, Activty_BadelMoney.class);
        press(exchange, R.id.five);
        // Only the button press runs at API 22; the amount was typed at the normal SDK level.
        onApi22(() -> press(exchange, R.id.btnsarifo));
        assertEquals("tel:*377*307777*5%23", dialled(exchange));

        Activty_Lacgdir send = fromMenu(R.id.lydolordir, Activty_Lacgdir.class);
        type(send, R.id.txtusername, R.id.six);
        type(send, R.id.txtlacag, R.id.five);
        onApi22(() -> press(send, R.id.btnsarifo));
        // A one-digit number is accepted and dialled as it stands.
        assertEquals("tel:*880*6*5%23", dialled(send));

        Gado_Activity buy = fromMenu(R.id.lytkuiibsodolor, Gado_Activity.class);
        type(buy, R.id.txtusername, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six);
        type(buy, R.id.txtpassword, R.id.five);
        onApi22(() -> press(buy, R.id.btnsarifo));
        assertEquals("tel:*883*123456*5%23", dialled(buy));
    }

    @Test
    public void toolbarNavigationOpensTheMainMenu() {
        Gado_Activity screen = fromMenu(R.id.lykuibshil, Gado_Activity.class);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's first child acts as the navigation control and starts Activity_MainPage.
        toolbar.getChildAt(0).performClick();
        follow(screen, Activity_MainPage.class);
    }
}
