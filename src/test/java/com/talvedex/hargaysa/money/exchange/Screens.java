package com.talvedex.hargaysa.money.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Opens screens the way the app does and reads what they dial. */
final class Screens {
    private Screens() {
    }

    static void grantCall() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Starts the screen that {@code from} asked for, with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the menu tile and opens the screen it starts. */
    static <T extends Activity> T fromMenu(int tile, Class<T> screen) {
        Activity_MainPage menu = Robolectric.buildActivity(Activity_MainPage.class).setup().get();
        menu.findViewById(tile).performClick();
        return follow(menu, screen);
    }

    static void press(Activity screen, int... keys) {
        for (int key : keys) {
            screen.findViewById(key).performClick();
        }
    }

    /** Runs the steps as on API 22, where CALL_PHONE is granted at install and never asked for. */
    static void onApi22(Runnable steps) {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Presses a dialog's button and runs what it posts. */
    static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tel: data of the ACTION_CALL the screen started, or null when it dialled nothing. */
    static String dialled(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        return intent.getDataString();
    }

    static void assertAskedForCall(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }
}
