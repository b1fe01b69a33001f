/*
 * A drum pad screen in which each of eight buttons plays one sample through a SoundPool at the
 * music stream's current volume. onCreate builds the pool and routes every button to onClick.
 * onStart loads the samples into drum_ids, onStop unloads them, and onDestroy releases the pool.
 * Each play stores its stream id in a ring of MAX_STREAMS slots, so that onPause can stop the most
 * recent sounds.
 */
package pocket.drumkit;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Main 
		  extends Activity
		  implements View.OnClickListener {

    /**
     * The DRUMID values are indexes 0..7 into drum_ids, so NUM_DRUMS must equal their count.
     */
    private static final int DRUMID_BASSDRUM = 0;
    private static final int DRUMID_SNAREDRUM = 1;
	private static final int DRUMID_HIHAT = 2;
	private static final int DRUMID_LOWTOM = 3;
	private static final int DRUMID_HIGHTOM = 4;
	private static final int DRUMID_CYMBAL = 5;
	private static final int DRUMID_RATTLE = 6;
	private static final int DRUMID_BONGO = 7;
	private static final int NUM_DRUMS =8;
	/**
	 * This sets both the pool's limit on sounds playing at once and the length of the stream_ids
	 * ring.
	 */
	private static final int MAX_STREAMS = 16;
	
	private SoundPool m_SoundPool;
	private AudioManager m_AudioManager;

	
	/**
	 * These are sample ids from SoundPool.load, indexed by DRUMID. They are refilled on every
	 * onStart because onStop unloads them.
	 */
	private int[] drum_ids;
	// The latest streams from play, for onPause to stop; next_stream is the next slot.
	private int[] stream_ids = new int[MAX_STREAMS];
	private int next_stream;

/**
 * Called when the activity is first created.
 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Setup sound resources
        m_SoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        // playSound reads the music stream volume through this on every tap.
        m_AudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        drum_ids = new int[NUM_DRUMS];
        
        // Connect interface events 
        Button button = findViewById(R.id.button_bd);
        // All eight buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        button.setOnClickListener(this);
        button = findViewById(R.id.button_sd);
        button.setOnClickListener(this);
        button = findViewById(R.id.button_hh);
        button.setOnClickListener(this);
        button = findViewById(R.id.button_lt);
        button.setOnClickListener(this);
        button = findViewById(R.id.button_ht);
        button.setOnClickListener(this);
        button = findViewById(R.id.button_cb);
        button.setOnClickListener(this);
        button = findViewById(R.id.button_bg);
        button.setOnClickListener(this);
        button = findViewById(R.id.button_rt);
        button.setOnClickListener(this);


    }

    @Override
    protected void onStart() {
    	// SoundPool.load works asynchronously, so a tap made before a sample has finished loading
    	// plays nothing.
    	super.onStart();
    	
    	// Load sounds 
        drum_ids[DRUMID_BASSDRUM] = m_SoundPool.load(this, R.raw.bassdrum, 1);
        drum_ids[DRUMID_SNAREDRUM] = m_SoundPool.load(this, R.raw.snaredrum, 1);
        drum_ids[DRUMID_HIHAT] = m_SoundPool.load(this, R.raw.hihat, 1);
        drum_ids[DRUMID_LOWTOM] = m_SoundPool.load(this, R.raw.lowtom, 1);
        drum_ids[DRUMID_HIGHTOM] = m_SoundPool.load(this, R.raw.hitom, 1);
        drum_ids[DRUMID_CYMBAL] = m_SoundPool.load(this, R.raw.cymbal, 1);
        drum_ids[DRUMID_RATTLE] = m_SoundPool.load(this, R.raw.rattle, 1);
        drum_ids[DRUMID_BONGO] = m_SoundPool.load(this, R.raw.bongo, 1);
    	
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	// Unload sounds
    	for (int i = 0; i < NUM_DRUMS; i++) {
    		// This unloads the ids stored by the latest onStart.
    		m_SoundPool.unload(drum_ids[i]);
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// After release the pool can no longer be used.
    	m_SoundPool.release();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	// Stop all streams
    	for(int i = 0; i < MAX_STREAMS; i ++) {
    		// Slots that have never been filled hold 0. Slots whose sound has already ended hold
    		// old ids, and stopping a stream that is not playing has no effect.
    		m_SoundPool.stop(stream_ids[i]);
    	}
    	
    }
    
    /**
     * Plays the given drum at the current music stream volume.
     * @param drum_id index into drum_ids
     */
    private void playSound(int drum_id) {
    	//   Play sound
    	float streamVolume = m_AudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    	float maxVolume = m_AudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    	// For example, a stream volume of 7 with a maximum of 15 gives about 0.47, which is used
    	// for both the left and right channels.
    	float volume = streamVolume / maxVolume;
    	
    	// Priority 1, loop 0 plays once, and rate 1.0 keeps normal pitch. drum_id must lie in
    	// 0..NUM_DRUMS-1 or the array lookup throws.
    	stream_ids[next_stream] = m_SoundPool.play(drum_ids[drum_id], volume, volume, 1, 0, 1.0f);
    	// After slot 15 the index wraps to 0 and overwrites the oldest id, so onPause can stop
    	// only the 16 most recent plays.
    	next_stream = (next_stream + 1) % MAX_STREAMS;
    	
    }
    
	@Override
	public void onClick(View v) {
		// Case order differs from the DRUMID order, but each button id maps to its own drum. Any
		// other id falls to default and plays nothing.
		switch(v.getId()) {
		case R.id.button_bd:
			playSound(DRUMID_BASSDRUM);
			break;
		case R.id.button_sd:
			playSound(DRUMID_SNAREDRUM);
			break;
		case R.id.button_hh:
			playSound(DRUMID_HIHAT);
			break;
		case R.id.button_cb:
			playSound(DRUMID_CYMBAL);
			break;
		case R.id.button_lt:
			playSound(DRUMID_LOWTOM);
			break;
		case R.id.button_ht:
			playSound(DRUMID_HIGHTOM);
			break;
		case R.id.button_bg:
			playSound(DRUMID_BONGO);
			break;
		case R.id.button_rt:
			playSound(DRUMID_RATTLE);
			break;
		default:
			break;
		}
	}
	
}
