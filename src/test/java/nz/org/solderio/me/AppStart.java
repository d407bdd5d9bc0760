/*
 * A Robolectric test that drives the app as a device would. It keeps its own back stack of
 * activity controllers, paired with the start requests that opened each screen above the first,
 * and moves both as the app starts and finishes activities. Each script step acts on the current
 * screen or its top dialog. settle then pumps the main looper and follows the screens that opened
 * or closed, and show writes a text dump and a PNG. A request aimed at no component is held in
 * asked until a pick step answers it.
 */
package nz.org.solderio.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.stubs.StubServer;
import nz.org.solderio.me.widgets.MEEditText;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app as its host does, inside Robolectric, from the manifest's
 * launcher activity, against the stub server. It takes the steps of -Dme.script (one a line:
 * type ID TEXT, click ID-or-TEXT-or-DESCRIPTION, select ID POSITION, menu ID, dialog BUTTON-TEXT,
 * pick FILE, back, restart), and after the start and each step prints what the screen shows and
 * saves it as target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The top of this deque is the screen in view; the bottom is the first screen opened from the
     * launcher intent.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Each entry is the start that opened the screen at the same depth. The bottom screen has
     * none, so this deque stays exactly one shorter than screens.
     */
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
    /**
     * Counts saved screenshots and numbers their files 00.png, 01.png and so on.
     */
    private int step;
    /**
     * Kept so that restart opens the same first screen.
     */
    private Intent launch;
    /**
     * The last request the app sent to the device, such as a camera or a gallery. pick answers it
     * and clears it.
     */
    private ShadowActivity.IntentForResult asked;
    /**
     * The activity that made that request; it receives the answer.
     */
    private Activity asker;

    @Test
    public void run() throws Exception {
        StubServer server = TestServer.get();
        server.reset();
        // Old shots are removed so that numbering from 00 does not mix runs. listFiles gives null
        // when the folder is absent.
        File[] old = new File("target/screens").listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        // This bare Activity only lends a PackageManager, used to look up the manifest's launcher
        // intent.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show();
        String script = System.getProperty("me.script");
        // Without -Dme.script, the run only opens and shows the first screen.
        List<String> lines = script == null ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            // The # test uses the untrimmed line, so a # after leading spaces is run as a step.
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                System.out.println("\n> " + line);
                // The line splits into at most three words, so the last one keeps its spaces:
                // "type email a b" gives [type, email, a b].
                perform(line.trim().split(" ", 3));
                show();
            }
        }
        // The server's log of received requests is emptied at the end of the run.
        server.requests.clear();
    }

    private void open(Intent intent) throws Exception {
        // The intent must name a component; its class is loaded and driven through create, start
        // and resume by setup.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return screens.peek().get();
    }

    private void perform(String[] words) throws IOException {
        Activity activity = current();
        switch (words[0]) {
            case "type":
                View field = find(words[1]);
                // A type step with no text clears the field.
                String text = words.length > 2 ? words[2] : "";
                if (field instanceof MEEditText) {
                    ((MEEditText) field).setText(text);
                } else {
                    ((EditText) field).setText(text);
                }
                break;
            case "click":
                // Words 1 and 2 are joined again, so a label with spaces, such as "Sign in", still
                // matches.
                View view = find(words.length > 2 ? words[1] + " " + words[2] : words[1]);
                // The touch lands on the first clickable view inside the one found, or on the
                // found view. It is then sent to the nearest clickable ancestor, so a label found
                // inside a clickable row still reaches that row.
                View inside = clickableInside(view);
                View touched = inside != null ? inside : view;
                view = touched;
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                touch(view, touched);
                break;
            case "pick":
                // The device answers the screen the app asked it for last with this file.
                File picked = new File(words.length > 2 ? words[1] + " " + words[2] : words[1]).getAbsoluteFile();
                // With EXTRA_OUTPUT, as for a camera capture, the file is copied to the path the
                // app gave and the answer carries no data. Otherwise, as for a gallery pick, the
                // answer's data is the file's URI.
                Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    Files.copy(picked.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
                }
                Intent answer = output != null ? new Intent() : new Intent().setData(Uri.fromFile(picked));
                // A pick needs a request still waiting in asked; the activity that asked receives
                // RESULT_OK.
                shadowOf(asker).receiveResult(asked.intent, Activity.RESULT_OK, answer);
                asked = null;
                break;
            case "select":
                ((AdapterView<?>) find(words[1])).setSelection(Integer.parseInt(words[2]));
                break;
            case "menu":
                // A fake item carrying the id is handed to the current screen as an options-menu
                // choice; nothing checks that the menu holds it.
                MenuItem item = new RoboMenuItem(id(words[1]));
                activity.onOptionsItemSelected(item);
                break;
            case "dialog":
                String label = words.length > 2 ? words[1] + " " + words[2] : words[1];
                // Only the latest dialog is searched. button1, button2 and button3 are its
                // positive, negative and neutral buttons.
                View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                for (int button : new int[]{android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
                    View found = decor.findViewById(button);
                    // Labels match without regard to case, and hidden buttons are skipped. When
                    // nothing matches, the step does nothing.
                    if (found != null && found.isShown() && label.equalsIgnoreCase(((TextView) found).getText().toString())) {
                        found.performClick();
                    }
                }
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "restart":
                // The user leaves the app and starts it again from the launcher; what it stored stays.
                while (!screens.isEmpty()) {
                    screens.pop().pause().stop().destroy();
                }
                requests.clear();
                try {
                    open(launch);
                } catch (Exception e) {
                    // open's checked exception is wrapped, since perform declares only
                    // IOException.
                    throw new IllegalStateException(e);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + words[0]);
        }
        // Each step ends by letting the app settle, and show settles once more before it draws.
        settle();
    }

    /** Lets the server answer and the screens react, then follows the screens started or finished. */
    private void settle() {
        // Forty rounds of 25 ms looper time plus 25 ms real sleep give about one second of each
        // for answers to arrive. Each round handles at most one started or finished screen.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The next recorded start is taken off the shadow's queue, so each start is handled
            // once.
            ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
            // An implicit intent, such as a camera or gallery request, goes to the device. It is
            // only recorded here, for a later pick.
            if (started != null && started.intent.getComponent() == null) {
                System.out.println("   (the app asks the device to open " + started.intent.getAction() + " "
                        + started.intent.getData() + ")");
                asked = started;
                asker = current();
            } else if (started != null) {
                // The screen underneath is paused and stopped as a device would do it, and the
                // request is pushed beside the new screen.
                screens.peek().pause().stop();
                requests.push(started);
                try {
                    open(started.intent);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            } else if (current().isFinishing() && screens.size() > 1) {
                ShadowActivity finished = shadowOf(current());
                ActivityController<? extends Activity> done = screens.pop();
                ShadowActivity.IntentForResult request = requests.pop();
                done.pause().stop().destroy();
                // A plain startActivity records request code -1. For a non-negative code, the
                // result the finished screen set goes to the screen now on top.
                if (request.requestCode >= 0) {
                    shadowOf(current()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                }
                // The uncovered screen goes back through restart and resume.
                screens.peek().restart().resume();
            }
            // Runs every round, after the top screen has been handled.
            dropFinishedBelowTop();
        }
    }

    /** A screen that finished while another opened over it goes away. */
    private void dropFinishedBelowTop() {
        Iterator<ActivityController<? extends Activity>> screen = screens.iterator();
        Iterator<ShadowActivity.IntentForResult> request = requests.iterator();
        // The top screen is skipped, and so is its request when it has one; the top is left to
        // settle.
        screen.next();
        if (request.hasNext()) {
            request.next();
        }
        while (screen.hasNext()) {
            ActivityController<? extends Activity> below = screen.next();
            // Requests line up with screens from the top, so a lower screen has one only while one
            // is left; the bottom screen has none.
            boolean openedByRequest = request.hasNext();
            if (openedByRequest) {
                request.next();
            }
            if (below.get().isFinishing()) {
                // Destroyed without a pause or stop, since any screen below the top was already
                // stopped when it was covered.
                below.destroy();
                screen.remove();
                if (openedByRequest) {
                    request.remove();
                }
            }
        }
    }

    private int id(String name) {
        // getIdentifier gives 0 when no id has that name, and find then looks by text alone.
        return current().getResources().getIdentifier(name, "id", current().getPackageName());
    }

    /** Looks in the dialog on top first, then on the screen. */
    private View find(String idOrText) {
        int id = id(idOrText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing.
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View view = null;
        // The dialog's root is searched before the activity's. In each root the id is tried first,
        // then text or content description.
        for (View root : new View[]{top, current().getWindow().getDecorView()}) {
            if (root != null && view == null) {
                view = id == 0 ? null : root.findViewById(id);
                view = view != null ? view : findText(root, idOrText);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("Nothing on the screen is " + idOrText);
        }
        return view;
    }

    /** A finger on the middle of the touched view: the innermost clickable view under it takes the touch. */
    private static void touch(View view, View touched) {
        int[] at = new int[2];
        int[] origin = new int[2];
        touched.getLocationInWindow(at);
        view.getLocationInWindow(origin);
        // The coordinates are relative to view, which receives the events. Example: a 100x40
        // touched child at window (20, 300) inside a view at (0, 280) gives x 70 and y 40.
        float x = at[0] - origin[0] + touched.getWidth() / 2f;
        float y = at[1] - origin[1] + touched.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A compound widget takes its taps on the first clickable view inside it. */
    private static View clickableInside(View view) {
        // Depth first, trying the first child first. It returns the view itself when clickable,
        // and null when nothing inside is.
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableInside(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // Only shown views match, either by TextView text or by content description, with case
        // ignored. The first match in depth-first order wins.
        if (view.isShown() && (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())
                || text.equalsIgnoreCase(String.valueOf(view.getContentDescription())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() throws Exception {
        // Settles first, so the dump shows the screen after the work still pending.
        settle();
        Activity activity = current();
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        save(root);
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is showing is listed after the screen, under its own heading.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty field shows its hint in parentheses. An unlabelled compound button shows
            // "switch", and every compound button gets [x] or [ ].
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (shown.isEmpty() && view instanceof android.widget.CompoundButton) {
                shown = "switch";
            }
            if (!shown.isEmpty()) {
                // Only ids with a nonzero top byte get a name. View.generateViewId values stay
                // below 0x01000000 and have no resource entry.
                String name = view.getId() > 0 && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
                System.out.println("   " + name + shown + (view instanceof android.widget.CompoundButton
                        ? (((android.widget.CompoundButton) view).isChecked() ? " [x]" : " [ ]") : ""));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void save(View root) throws Exception {
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifiers set.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // step++ names the files in order: 00.png for the start, then one for each script step.
        File file = new File(dir, String.format("%02d.png", step++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }
}
