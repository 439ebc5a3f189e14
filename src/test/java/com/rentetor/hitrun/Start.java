/*
 * Runs the app once as a scripted session. It launches the launcher activity, replays each line of
 * the calls file against it and prints what changed, then pauses, stops and destroys the activity.
 * toastsSeen counts the toasts already printed, so each one prints once. A line that throws ends
 * the run before the teardown.
 */
package com.rentetor.hitrun;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's start on this machine: launches AppActivity under Robolectric as the launcher
 * activity, then plays the game's side from the calls file named by -Dcalls. Each line is a class,
 * a static method and its arguments, or "click TEXT" to tap the shown view with that text. After
 * each line it prints the return value, new toasts and what the frame holds; the game callbacks
 * print as they come. The default test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> controller = Game.launch();
        AppActivity activity = controller.get();
        System.out.println("started " + activity.getComponentName().flattenToShortString());
        int toastsSeen = 0;
        // System.getProperty gives null when -Dcalls is missing, and Paths.get then throws
        // NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The line is trimmed before it is split, so words[0] is empty only for a blank line,
            // which splits to one empty word.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("click")) {
                // The text is cut from the line rather than joined from the words, so spacing
                // inside it is kept: "click OK  now" taps "OK  now".
                String text = line.trim().substring("click".length()).trim();
                System.out.println(Game.click(activity, text) ? "clicked " + text : "nothing shows " + text);
            } else {
                // A call line needs at least a class and a method. A single word throws
                // ArrayIndexOutOfBoundsException at words[1].
                Object result = Game.call(words[0], words[1], Arrays.copyOfRange(words, 2, words.length));
                System.out.println("returns: " + result);
            }
            Game.idle();
            List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                // The toast text is read from the shadow's text field through reflection.
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
            }
            FrameLayout frame = activity.getFrame();
            for (int i = 0; i < frame.getChildCount(); i++) {
                View child = frame.getChildAt(i);
                System.out.println("frame: " + child.getClass().getSimpleName() + " " + Game.texts(child));
            }
        }
        // Tears the activity down in lifecycle order before finished is printed.
        controller.pause().stop().destroy();
        System.out.println("finished");
    }
}
