/*
 * Checks the tiles and call button on Activity_Home, and the Activity_sarifo converter those tiles
 * open, driving each screen through clicks in Robolectric. fromHome clicks a tile, checks the
 * zoomin transition and then builds Activity_sarifo from the intent that Home sent, so the type
 * extra reaches it as it does in the app. confirm types an amount, presses btnsarifo and returns
 * the Exchange dialog. The tests then answer that dialog's buttons and read the resulting tel:
 * data through Screens. They also cover validation, the toolbar toast and back navigation to Home.
 */
package com.talvedex.hargaysa.money.exchange;

import static com.talvedex.hargaysa.money.exchange.Screens.answer;
import static com.talvedex.hargaysa.money.exchange.Screens.dialled;
import static com.talvedex.hargaysa.money.exchange.Screens.follow;
import static com.talvedex.hargaysa.money.exchange.Screens.onApi22;
import static com.talvedex.hargaysa.money.exchange.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Activity_Home and the Activity_sarifo screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndSarifoTest {

    /**
     * A new Activity_Home is built on each call, so follow reads the intent from this tile's
     * click.
     */
    private static Activity_sarifo fromHome(int tile) {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        home.findViewById(tile).performClick();
        assertEquals(R.anim.zoomin, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        return follow(home, Activity_sarifo.class);
    }

    /**
     * Checks the dialog's title before returning it, so callers only need to deal with the message
     * and the buttons.
     */
    private static AlertDialog confirm(Activity_sarifo screen, int... keys) {
        press(screen, keys);
        press(screen, R.id.btnsarifo);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exchange", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void homeTilesOpenSarifoWithTheirType() {
        Activity_sarifo shilling = fromHome(R.id.shilinlyt);
        assertEquals("Shilling", shilling.getIntent().getStringExtra("type"));
        assertEquals("Sarifo Shilling", ((TextView) shilling.findViewById(R.id.txttolbar)).getText().toString());
        // The dolor tile sends the type extra spelled "Dollor".
        assertEquals("Dollor", fromHome(R.id.dolor).getIntent().getStringExtra("type"));
    }

    @Test
    public void homeFabDials141() {
        Screens.grantCall();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        assertEquals("tel:141", dialled(home));
    }

    @Test
    public void sarifoConvertsConfirmsAndDials() {
        Screens.grantCall();
        Activity_sarifo dollar = fromHome(R.id.dolor);
        // close removes the 7, which leaves 5; that converts to 4000.0 SLSH.
        AlertDialog dialog = confirm(dollar, R.id.seven, R.id.close, R.id.five);
        assertEquals("Mahubtaa in aad sarifanayso 5 dolor una dhiganta 4000.0 SLSH",
                shadowOf(dialog).getMessage().toString());
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        // For the same confirm, Activity_sarifo dials a different code from the one MainActivity
        // dials.
        assertEquals("tel:*799*000000%23", dialled(dollar));

        Activity_sarifo shilling = fromHome(R.id.shilinlyt);
        dialog = confirm(shilling, R.id.one, R.id.zero, R.id.zero, R.id.zero);
        // 1000 SLSH becomes 1.25 $, dividing by the same 800 that turns 5 dolor into 4000.0.
        assertEquals("Mahubtaa in aad sarifanayso 1000 SLSH una dhiganta 1.25 $",
                shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog without starting any activity, so dialled
        // returns null.
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(dialled(shilling));
    }

    @Test
    public void onApi22HomeAndSarifoDialWithoutARuntimeGrant() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // This test grants nothing, so the fab can dial only through the API 22 path.
        onApi22(() -> home.findViewById(R.id.fab).performClick());
        assertEquals("tel:141", dialled(home));

        Activity_sarifo dollar = fromHome(R.id.dolor);
        AlertDialog dialog = confirm(dollar, R.id.five);
        onApi22(() -> answer(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:*799*000000%23", dialled(dollar));
    }

    @Test
    public void sarifoRefusesAnEmptyAmountOrDots() {
        // Empty input, a single dot and two dots must all fail validation; building a new screen
        // for each case keeps keys from one case out of the next.
        for (int[] keys : new int[][] {{}, {R.id.dot}, {R.id.dot, R.id.dot}}) {
            Activity_sarifo screen = fromHome(R.id.dolor);
            press(screen, keys);
            press(screen, R.id.btnsarifo);
            assertEquals("Fadlan qor cadad ka aad sarifanayso",
                    ((EditText) screen.findViewById(R.id.edtx)).getError().toString());
            assertNull(ShadowAlertDialog.getLatestDialog());
        }
    }

    @Test
    public void sarifoToolbarSaysKalaaboAndBackOpensHome() {
        Activity_sarifo screen = fromHome(R.id.shilinlyt);
        ((Toolbar) screen.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertEquals("Kalaabo", ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        // Back sets the zoomaout enter animation and starts Activity_Home, and follow checks that
        // class.
        assertEquals(R.anim.zoomaout, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        follow(screen, Activity_Home.class);
    }
}
