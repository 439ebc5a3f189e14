/*
 * Drives the app under Robolectric the way a device and the game script would. launch resolves and
 * starts the launcher activity, call and click act on it, and idle, capturePrinted and texts let a
 * caller see the outcome. Actions that post to the UI thread take effect only after idle, so a
 * caller acts, idles, then reads. capturePrinted replaces System.out and is never undone here.
 */
package com.rentetor.hitrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Plays the device and the game's side for the start and the tests. */
final class Game {
    private Game() {
    }

    /** Launches the launcher activity as the device would. */
    static ActivityController<AppActivity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The activity comes from the package manager, so this starts whatever activity the
        // manifest marks as launcher. asSubclass throws ClassCastException if that activity isn't
        // an AppActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends AppActivity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(AppActivity.class);
        // The cast is unchecked because buildActivity is typed by the subclass found at run time.
        @SuppressWarnings("unchecked")
        ActivityController<AppActivity> controller = (ActivityController<AppActivity>) Robolectric.buildActivity(activity, launch);
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // when launch returns.
        return controller.setup();
    }

    /** Catches what is printed, and so the scripts that the bridge hands to the game. */
    static ByteArrayOutputStream capturePrinted() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush is on, so each println is in the buffer at once. The old System.out is not
        // kept, so later prints go only to this buffer.
        System.setOut(new PrintStream(printed, true));
        return printed;
    }

    /** Lets the UI thread run its due work. */
    static void idle() {
        // Runs only the tasks due now. Delayed tasks wait for idleFor, as in TTSDKTest's splash
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A static call from the game's script, as the engine's bridge makes it: the method of that
     * name and argument count, the arguments converted to its parameter types.
     */
    static Object call(String className, String methodName, String... args) throws Exception {
        // getMethods lists public methods only, inherited ones included. The first method that
        // matches the name, is static and has the right argument count is used, so among overloads
        // with the same count the choice follows reflection's order.
        for (Method method : Class.forName(className).getMethods()) {
            if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // convert changes only primitive int, long, float, double and boolean. Any
                    // other parameter type gets the raw string, so a method taking Integer would
                    // fail in invoke.
                    values[i] = convert(args[i], method.getParameterTypes()[i]);
                }
                // An exception thrown by the method comes back wrapped in
                // InvocationTargetException.
                return method.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.length + " arguments");
    }

    private static Object convert(String arg, Class<?> type) {
        if (type == int.class) {
            // parseInt throws NumberFormatException on text such as 1.5.
            return Integer.parseInt(arg);
        } else if (type == long.class) {
            return Long.parseLong(arg);
        } else if (type == float.class) {
            return Float.parseFloat(arg);
        } else if (type == double.class) {
            return Double.parseDouble(arg);
        } else if (type == boolean.class) {
            // parseBoolean gives true only for true in any letter case, so yes gives false.
            return Boolean.parseBoolean(arg);
        }
        return arg;
    }

    /** Taps the shown view with this text, in a shown dialog or else in the activity. */
    static boolean click(Activity activity, String text) {
        // Shown dialogs are searched before the activity, so a text shown in both is tapped in the
        // dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && click(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return click(activity.getWindow().getDecorView(), text);
    }

    private static boolean click(View view, String text) {
        // contentEquals compares the whole text, so OK doesn't match OKAY. Views that aren't shown
        // are skipped.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // A match with no click listener returns false, and the search goes on to later views.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts that a view and its children show, in order. */
    static String texts(View view) {
        // A TextView, Button included, gives its own text even when empty. Other views join their
        // children's non-empty texts with " | ", e.g. a banner holding 广告 and 关闭 gives "广告 | 关闭".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = texts(group.getChildAt(i));
                if (!child.isEmpty()) {
                    texts.append(texts.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return texts.toString();
    }
}
