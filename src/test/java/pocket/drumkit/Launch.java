/*
 * Launches Main the way the launcher would, prints the text of every TextView under the content
 * view, then sets the music stream volume from the "volume" system property. It then clicks each
 * pad named in the comma-separated "pads" property and prints every raw sound the shadowed
 * SoundPool recorded for that click, with its left and right volumes. Pad names become view ids
 * through the resource name "button_" plus the name.
 */
package pocket.drumkit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: launches Main in Robolectric, the phone's stand-in, as the launcher would, and plays it:
 * mvn -B -q test -Dtest=Launch -Dvolume=5 -Dpads=bd,sd,xx,rt
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pocket.drumkit");
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, launch).setup();
        Main main = controller.get();
        printTexts(main.findViewById(android.R.id.content));

        AudioManager audio = main.getSystemService(AudioManager.class);
        // Integer.getInteger falls back to the current music volume when the property is absent or
        // not a number, so leaving it out keeps the volume unchanged.
        int volume = Integer.getInteger("volume", audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // The private field name must match Main exactly, or the reflective read fails before any
        // pad is clicked.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(main, "m_SoundPool"));
        for (String pad : System.getProperty("pads", "").split(",")) {
            View button = main.findViewById(
                    main.getResources().getIdentifier("button_" + pad, "id", main.getPackageName()));
            if (button == null) {
                if (!pad.isEmpty()) {
                    System.out.println(pad + ": no such pad");
                }
                continue;
            }
            // Clearing first means only this click's playbacks are printed, not those of earlier
            // pads.
            pool.clearPlayed();
            button.performClick();
            // Every static field of R.raw is a sound resource id, so getInt(null) reads each id
            // and no sound has to be listed by hand.
            for (Field sound : R.raw.class.getFields()) {
                for (ShadowSoundPool.Playback played : pool.getResourcePlaybacks(sound.getInt(null))) {
                    System.out.printf("%s: %s, left %.3f, right %.3f%n",
                            pad, sound.getName(), played.leftVolume, played.rightVolume);
                }
            }
        }
        // Pausing and stopping runs the activity's leaving callbacks, so their work also happens
        // during this run.
        controller.pause().stop();
    }

    /**
     * Walks the view tree depth first, and buttons are TextViews, so the pad labels print in
     * layout order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
