/*
 * Robolectric tests of Main's pads: each test builds and sets up a fresh activity, then reads its
 * SoundPool through the private field m_SoundPool, whose shadow records every play. The tests
 * cover the pad labels, which sound each pad plays and at what volume, reloading sounds after
 * leaving and coming back, stopping streams on pause, and clicks from views that are not pads. One
 * test swaps in a custom shadow that hands out increasing stream ids.
 */
package pocket.drumkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.TextView;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * PADS and SOUNDS are parallel by index: PADS[i] must play SOUNDS[i], so reorder both arrays
     * together.
     */
    private static final int[] PADS = {R.id.button_bd, R.id.button_sd, R.id.button_hh, R.id.button_cb,
            R.id.button_lt, R.id.button_ht, R.id.button_bg, R.id.button_rt};
    private static final int[] SOUNDS = {R.raw.bassdrum, R.raw.snaredrum, R.raw.hihat, R.raw.cymbal,
            R.raw.lowtom, R.raw.hitom, R.raw.bongo, R.raw.rattle};

    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity and an
     * empty record of plays.
     */
    private final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    private final Main main = controller.get();
    private final ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(main, "m_SoundPool"));

    @Test
    public void opensWithEightLabelledPads() {
        String[] labels = {"Bass drum", "Snare drum", "Hi-hat", "Cymbal", "Low tom", "High tom", "Bongo", "Rattle"};
        for (int i = 0; i < PADS.length; i++) {
            assertEquals(labels[i], ((TextView) main.findViewById(PADS[i])).getText().toString());
        }
    }

    @Test
    public void eachPadPlaysItsOwnDrumAtTheMusicVolume() {
        main.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        for (int i = 0; i < PADS.length; i++) {
            pool.clearPlayed();
            main.findViewById(PADS[i]).performClick();
            List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(SOUNDS[i]);
            assertEquals(1, played.size());
            // The expected gain is the stream volume divided by 15, so a volume of 5 gives about
            // 0.3333 on both channels.
            assertEquals(5 / 15f, played.get(0).leftVolume, 1e-6);
            assertEquals(5 / 15f, played.get(0).rightVolume, 1e-6);
        }
    }

    @Test
    public void padsPlaySoundsLoadedAnewAfterLeavingAndComingBack() {
        main.findViewById(R.id.button_bd).performClick();
        // The soundId comes from the load that Main made when it started.
        int before = pool.getResourcePlaybacks(R.raw.bassdrum).get(0).soundId;
        controller.pause().stop().start().resume();
        pool.clearPlayed();
        main.findViewById(R.id.button_bd).performClick();
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(R.raw.bassdrum);
        assertEquals(1, played.size());
        // A different id shows that Main loaded the sound again during the leave-and-return cycle
        // rather than reusing the first load.
        assertNotEquals(before, played.get(0).soundId);
    }

    /** Gives each play a new stream id, as a phone does, and notes the streams stopped. */
    @Implements(SoundPool.class)
    public static class ShadowStreamsSoundPool extends ShadowSoundPool {
        /**
         * Starts at 0, so the first play gets stream 1 and twenty clicks get streams 1 to 20.
         */
        int lastStream;
        final Set<Integer> stopped = new HashSet<>();

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
            return ++lastStream;
        }

        @Implementation
        protected void stop(int streamId) {
            // Records every stop so the test can check which streams were ended.
            stopped.add(streamId);
        }
    }

    @Test
    @Config(shadows = ShadowStreamsSoundPool.class)
    public void leavingStopsTheLatestStreamsPastTheFirstSixteen() {
        ShadowStreamsSoundPool streams = (ShadowStreamsSoundPool) pool;
        for (int i = 0; i < 20; i++) {
            main.findViewById(R.id.button_bd).performClick();
        }
        // Only pause is called, so the streams must already be stopped at pause.
        controller.pause();
        // With twenty plays and the latest sixteen kept, the stopped streams must be 20 − 16 + 1 =
        // 5 through 20.
        for (int stream = 5; stream <= 20; stream++) { // the pool holds 16
            assertTrue(streams.stopped.contains(stream));
        }
    }

    @Test
    public void aClickFromAViewThatIsNoPadPlaysNothing() {
        // Calling onClick directly tests Main's dispatch, whatever listener textView1 has.
        main.onClick(main.findViewById(R.id.textView1));
        for (int sound : SOUNDS) {
            assertFalse(pool.wasResourcePlayed(sound));
        }
    }
}
