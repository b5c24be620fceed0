/*
 * A process-wide singleton that plays named sounds one after another from a SoundPool. init
 * creates the pool and maps each resource string to a loaded sample and a play length in
 * milliseconds. enqueueSounds and playSound replace the queue and call playNext, which starts the
 * head entry and posts stopRunnable after that entry's duration; stopRunnable stops the stream and
 * calls playNext again, chaining until the queue is empty. init must run before loadSound,
 * playSound or enqueueSounds, because soundPool and sounds stay null until then.
 */
package com.velverio.calculator.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.cl.calculator.free.R;

import java.util.HashMap;
import java.util.Vector;

public class SoundManager {
	private SoundPool soundPool;
	private HashMap<String, SoundEntry> sounds;
	private boolean isPlaying;
	private int currentStreamId;
	/**
	 * new Handler() binds to the looper of the thread that constructs it, so the first getInstance
	 * call must be made on a thread that has a Looper.
	 */
	private Handler handler = new Handler();
	private Runnable stopRunnable = new Runnable() {
		@Override
		public void run() {
			// Stops the stream when its listed duration ends, even if the sample is longer, so
			// each entry's duration sets how much of it is heard.
			soundPool.stop(currentStreamId);
			playNext();
		}
	};

	private Vector<String> queue = new Vector<String>();

	private static String logTag = "chfq";
	/** singleton **/
	private static SoundManager instance;
	private Context context;

	private SoundManager() {

	}

	/** create new instance if not exist **/
	public synchronized static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * play next in queue
	 */
	private void playNext() {
		if (queue.isEmpty()) {
			return;
		}

		// An id with no entry plays nothing and is skipped, so the ids after it still play.
		String id = queue.remove(0);
		SoundEntry entry = sounds.get(id);
		if (entry != null) {
			// Both channels at 0.2 volume, priority 1, loop 0 (play once) and rate 1 (normal
			// speed).
			currentStreamId = soundPool.play(entry.soundId, 0.2f, 0.2f, 1, 0, 1f);
			isPlaying = true;
			// entry.duration is in milliseconds; for the key from R.string.digit0 the next sound
			// starts 404 ms later.
			handler.postDelayed(stopRunnable, entry.duration);
		} else {
			playNext();
		}
	}

	// add a sound to HashMap
	public void loadSound(String id, int soundId, int duration) {
		// SoundPool.load returns a pool sample id, not the raw resource id, and that sample id is
		// what play and unload take. A second load under the same key replaces the map entry.
		SoundEntry entry = new SoundEntry(this.soundPool.load(context, soundId, 1), duration);
		this.sounds.put(id, entry);
	}

	/** unload all sound and release sound pool **/
	public void release() {
		unloadAll();
		if (soundPool!= null) {
			soundPool.release();
		}
		soundPool = null;
		// Clearing the singleton makes the next getInstance build a fresh manager, which needs
		// init again.
		instance = null;
	}

	/** create the sound pool and load the button sounds **/
	public void init(Context context) {
		this.context = context;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes audioAttrib = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC  )
					.setUsage(AudioAttributes.USAGE_MEDIA )
					.build();

			SoundPool.Builder builder= new SoundPool.Builder();
			// At most 18 streams at once on this pool.
			builder.setMaxStreams(18).setAudioAttributes(audioAttrib);
			this.soundPool = builder.build();
		} else {
			// before Android 5.0
			this.soundPool = new SoundPool(18, AudioManager.STREAM_MUSIC , 0);
		}

		this.sounds = new HashMap<String, SoundEntry>();
		this.isPlaying = false;

		// add button sound to list : name char + R.raw.normal name
		this.loadSound(context.getString(R.string.digit0), R.raw.en0, 404);
		this.loadSound(context.getString(R.string.digit1), R.raw.en1, 320);
		this.loadSound(context.getString(R.string.digit2), R.raw.en2, 274);
		this.loadSound(context.getString(R.string.digit3), R.raw.en3, 304);
		this.loadSound(context.getString(R.string.digit4), R.raw.en4, 215);
		this.loadSound(context.getString(R.string.digit5), R.raw.en5, 388);
		this.loadSound(context.getString(R.string.digit6), R.raw.en6, 277);
		this.loadSound(context.getString(R.string.digit7), R.raw.en7, 447);
		this.loadSound(context.getString(R.string.digit8), R.raw.en8, 274);
		this.loadSound(context.getString(R.string.digit9), R.raw.en9, 451);

		this.loadSound(context.getString(R.string.clear), R.raw.enclear, 696);
		this.loadSound(context.getString(R.string.del), R.raw.endelete, 442);
		this.loadSound(context.getString(R.string.plus), R.raw.enplus, 399);
		this.loadSound(context.getString(R.string.mul), R.raw.enmultiply, 399);
		this.loadSound(context.getString(R.string.minus), R.raw.ensubtract, 399);
		this.loadSound(context.getString(R.string.div), R.raw.endivide, 399);
		this.loadSound(context.getString(R.string.equal), R.raw.enequal, 480);
		this.loadSound(context.getString(R.string.dot2), R.raw.enpoint, 454);
	}

	public void enqueueSounds(String[] soundsToPlay) {
		// Replaces any pending sounds rather than appending. For example, keys from digit1, plus
		// and digit2 play for 320, 399 and 274 ms, so the queue finishes after about 993 ms.
		this.stopAll();
		Log.e(logTag, "soundsToPlay :" + soundsToPlay.toString());
		/*
		 * enqueue sound
		 */
		for (int index = 0; index < soundsToPlay.length; index++) {
			String key = soundsToPlay[index];
			queue.add(key);
		}

		if (!isPlaying) {
			playNext();
		}
	}

	/** play a specific sound id **/
	public void playSound(String id) {
		this.stopAll();
		queue.add(id);
		playNext();
	}

	/** stop all current/queue sound **/
	public void stopAll() {
		// Removing the pending stopRunnable first keeps an older chain from starting the next
		// queued sound after the queue is rebuilt.
		handler.removeCallbacks(stopRunnable);
		queue.clear();
		if (soundPool != null) {
			soundPool.stop(currentStreamId);
		}
		isPlaying = false;
	}

	/** unload all sound **/
	public void unloadAll() {
		this.stopAll();
		if (sounds.size() > 0) {
			for (String key : sounds.keySet()) {
				soundPool.unload(sounds.get(key).soundId);
			}
			sounds.clear();
		}
	}

	// sound entry.
	private final class SoundEntry {
		public int soundId;
		public int duration;

		public SoundEntry(int id, int d) {
			soundId = id;
			duration = d;
		}
	}

}
