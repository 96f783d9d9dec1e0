/*
 * Checks the app's entry path and its main menu. The launcher class is read from the package
 * manager's launch intent, so the test follows whatever the manifest declares. It expects the
 * splash screen with no action bar, then follows it into Activity_MainPage. The menu tests click
 * every tile and read the class and type extra of each started intent. They check that the call
 * icon and the fab dial the same number when the permission is granted, request it when it is not,
 * and dial under a simulated API 22. A last test checks that back finishes the menu.
 */
package com.talvedex.hargaysa.money.exchange;

import static com.talvedex.hargaysa.money.exchange.Screens.assertAskedForCall;
import static com.talvedex.hargaysa.money.exchange.Screens.dialled;
import static com.talvedex.hargaysa.money.exchange.Screens.follow;
import static com.talvedex.hargaysa.money.exchange.Screens.onApi22;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    /** The start: the manifest's launcher shows its layout without an action bar, then the menu. */
    @Test
    public void launcherShowsSplashThenOpensMainMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so its component names the
        // start activity without the test hard-coding it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends AppCompatActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        // The launch intent is passed on so the splash starts the way the launcher would start it.
        AppCompatActivity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(splash instanceof Activity_Splashscreen);
        // The first child of android.R.id.content is the inflated layout's root, and the second
        // child of that root is the view expected to show the app name.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) layout.getChildAt(1)).getText().toString());
        assertFalse(splash.getSupportActionBar().isShowing());
        // follow asserts that the splash started Activity_MainPage, then builds the menu from that
        // intent.
        Activity_MainPage menu = follow(splash, Activity_MainPage.class);
        assertNotNull(menu.findViewById(R.id.lytdolor));
    }

    @Test
    public void eachTileOpensItsScreenWithItsType() {
        // Each row holds a tile id, the screen class it should start and the exact type extra the
        // menu sends, spelled as it stands.
        Object[][] tiles = {
                {R.id.lytdolor, Activty_BadelMoney.class, "Dollar"},
                {R.id.lyshiling, Activty_BadelMoney.class, "Shilling"},
                {R.id.lydolordir, Activty_Lacgdir.class, "lacagdirisdollar"},
                {R.id.lytdirshiiling, Activty_Lacgdir.class, "lacagdirisshiling"},
                {R.id.lytkuiibsodolor, Gado_Activity.class, "kuiibsodolor"},
                {R.id.lykuibshil, Gado_Activity.class, "kubiibsoshilig"},
        };
        Activity_MainPage menu = Robolectric.buildActivity(Activity_MainPage.class).setup().get();
        for (Object[] tile : tiles) {
            menu.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so a single menu serves all
            // six clicks and each intent is read in turn.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            assertEquals(tile[2], intent.getStringExtra("type"));
        }
    }

    @Test
    public void callIconAndFabDialTheAgent() {
        Screens.grantCall();
        Activity_MainPage menu = Robolectric.buildActivity(Activity_MainPage.class).setup().get();
        // Both views must dial the same number; dialled consumes each intent, so each pass reads
        // only the call its own click started.
        for (int view : new int[] {R.id.callimg, R.id.fab}) {
            menu.findViewById(view).performClick();
            assertEquals("tel:0630000000", dialled(menu));
        }
    }

    @Test
    public void callWithoutPermissionOnlyAsksForIt() {
        Activity_MainPage menu = Robolectric.buildActivity(Activity_MainPage.class).setup().get();
        // Without a grant, the click must request CALL_PHONE and start no ACTION_CALL.
        menu.findViewById(R.id.callimg).performClick();
        assertAskedForCall(menu);
    }

    @Test
    public void onApi22CallDialsWithoutARuntimeGrant() {
        Activity_MainPage menu = Robolectric.buildActivity(Activity_MainPage.class).setup().get();
        // The API 22 path skips the runtime request, so the click dials straight away.
        onApi22(() -> menu.findViewById(R.id.callimg).performClick());
        assertEquals("tel:0630000000", dialled(menu));
    }

    @Test
    public void backFromMenuLeavesTheApp() {
        Activity menu = Robolectric.buildActivity(Activity_MainPage.class).setup().get();
        menu.onBackPressed();
        // isFinishing returning true shows that back called finish on the menu.
        assertTrue(menu.isFinishing());
    }
}
