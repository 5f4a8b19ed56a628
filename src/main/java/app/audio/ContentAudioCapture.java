/*
 * Captures other apps' media, game and unknown-usage playback through a MediaProjection as 16 kHz
 * mono 16-bit PCM. Each frame goes to NativeDataSourceManager under the current source id and up
 * to two keys. startCapture builds the AudioRecord and starts a recorder thread running
 * recordLoop; stopCapture ends the loop, joins the thread and releases the recorder. recordWorking
 * makes start and stop alternate. Silence detection reports to the listener once, five seconds
 * after the first change, on the handler's thread.
 */
package app.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.log.L;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import vulture.module.call.nativemedia.NativeDataSourceManager;

public class ContentAudioCapture {
	private static final String TAG = "ContentAudioCapture";
	/**
	 * Bytes per read: at 16 kHz mono 16-bit, 1024 bytes are 512 samples, or 32 ms.
	 */
	private static final int defaultCaptureSize = 1024;
	/**
	 * The recorder's internal buffer holds this many reads, 2048 bytes by default.
	 */
	private static final int captureSizeMultip = 2;

	public interface ContentAudioListener {
		void onAudioPresenceChanged(boolean bPresent);
	}

	public ContentAudioListener listener;
	public volatile String sourceId;
	public Thread recordingThread;
	public AudioRecord audioRecord;
	public int bufferSize = defaultCaptureSize;
	public int bufferMultiplier = captureSizeMultip;
	/**
	 * recording keeps recordLoop running; recordWorking marks a capture that has been started and
	 * not yet stopped.
	 */
	public final AtomicBoolean recording = new AtomicBoolean(false);
	public final AtomicBoolean recordWorking = new AtomicBoolean(false);
	public long frameCount = 0;
	public Context context;
	public volatile int defaultSourceKey = -1;
	public volatile int extraSourceKey = -1;
	public volatile boolean extraSourceEnabled;


	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the constructor must
	 * run on a thread that has one, and silenceCheckTask runs there.
	 */
	public final Handler handler = new Handler();
	public final AtomicBoolean silent = new AtomicBoolean(false);
	/**
	 * True until the first silence change is seen; after that the loop stops checking until
	 * stopCapture sets it again.
	 */
	public final AtomicBoolean checkSilence = new AtomicBoolean(true);
	/**
	 * Cleared by stopCapture; while it is false, frames are still read but not forwarded.
	 */
	public final AtomicBoolean capturing = new AtomicBoolean(true);

	public final Runnable silenceCheckTask = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				// Reports presence as the opposite of the silent flag at the moment the task runs.
				listener.onAudioPresenceChanged(!silent.get());
			}
		}
	};

	public ContentAudioCapture(Context context) {
		this.context = context;
	}


	@TargetApi(29)
	public void startCapture(final MediaProjection projection) {
		// A second start while a capture is working is rejected.
		if (!recordWorking.compareAndSet(false, true)) {
			L.e(TAG, "startContentAudioRecord: mRecordWorking value is not expected");
			return;
		}

		final AudioPlaybackCaptureConfiguration build = new AudioPlaybackCaptureConfiguration.Builder(projection)
				.addMatchingUsage(AudioAttributes.USAGE_MEDIA)
				.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
				.addMatchingUsage(AudioAttributes.USAGE_GAME)
				.build();

		final AudioFormat audioFormat = new AudioFormat.Builder()
				.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
				.setSampleRate(16000)
				.setChannelMask(AudioFormat.CHANNEL_IN_MONO)
				.build();

		audioRecord = new AudioRecord.Builder()
				.setAudioFormat(audioFormat)
				.setBufferSizeInBytes(bufferSize * bufferMultiplier)
				.setAudioPlaybackCaptureConfig(build)
				.build();

		if (audioRecord == null) {
			L.i(TAG, "AudioCapture getAudioRecord failed");
			recordWorking.set(false);
			return;
		}

		L.i(TAG, "startContentAudioRecord: sourceId: " + sourceId + ", state: " + audioRecord.getState() + ", sampleRate: " + audioRecord.getSampleRate() + ", audioSource: " + audioRecord.getAudioSource());

		frameCount = 0;
		recording.set(true);
		capturing.set(true);

		// recordLoop runs on this thread and starts and stops the recorder itself.
		recordingThread = new Thread(this ::recordLoop, "content Audio Recorder");
		recordingThread.start();
	}

	private void recordLoop() {
		L.i(TAG, "startContentAudioRecord: Recorder Thread Enter, id: " + recordingThread.getId());
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		try {
			audioRecord.startRecording();
		} catch (Exception e) {
			L.e(TAG, "startContentAudioRecord: startRecording failed, message is " + e.getMessage());
			// On failure the thread just exits while recordWorking stays true, so stopCapture is
			// still needed to clean up.
			return;
		}

		L.i(TAG, "startContentAudioRecord: recoder is started");

		final byte[] frame = new byte[bufferSize];
		while (recording.get()) {
			int ret = audioRecord.read(frame, 0, bufferSize);

			// Any error code or empty read skips the frame and backs off 5 ms; only a positive
			// byte count is processed as data.
			if (ret > 0) {
				if (checkSilence.get()) {
					updateSilenceState(frame);
				}

				// A null or empty source id skips forwarding, but the frame has already fed
				// silence detection.
				if (capturing.get() && !TextUtils.isEmpty(sourceId)) {
					// A key of -1 means it is not set and that target is skipped.
					if (defaultSourceKey != -1)
						NativeDataSourceManager.putAudioData2(
								sourceId,
								defaultSourceKey,
								frame,
								bufferSize,
								audioRecord.getSampleRate(),
								System.nanoTime() / 100);

					if (extraSourceKey != -1 && extraSourceEnabled) {
						NativeDataSourceManager.putAudioData2(
								sourceId,
								extraSourceKey,
								frame,
								bufferSize,
								audioRecord.getSampleRate(),
								System.nanoTime() / 100);
					}

					// Logs frames 0, 50, ..., 950, then 1000, 1200, 1400 and so on; frameCount
					// grows only for forwarded frames.
					if (frameCount % 50 == 0 && frameCount < 1000) {
						L.i(TAG, "putAudioData, frameCount : " + frameCount + ", frame.length : " + ret + ", defaultSourceKey : " + defaultSourceKey + ", extraSourceKey : " + extraSourceKey);
					} else if (frameCount % 200 == 0) {
						L.i(TAG, "putAudioData, frameCount : " + frameCount + ", frame.length : " + ret + ", defaultSourceKey : " + defaultSourceKey + ", extraSourceKey : " + extraSourceKey);
					}

					frameCount++;
				}
			} else {
				L.i(TAG, "startCapture: Recording Thread read data error, ret=" + ret);
				SystemClock.sleep(5);
			}
		}

		try {
			audioRecord.stop();
		} catch (Exception e) {
			L.e(TAG, "stopCapture: stop recoder failed");
		}

		L.i(TAG, "stop content Capture: Recorder Thread Exit");
	}

	public void stopCapture() {
		L.i(TAG, "stopContentAudioRecord enter");
		if (!recordWorking.compareAndSet(true, false)) {
			L.e(TAG, "stopContentAudioRecord: mRecordWorking value is not expected");
			return;
		}

		frameCount = 0;
		recording.set(false);
		capturing.set(false);

		if (recordingThread != null) {
			try {
				recordingThread.join();
			} catch (InterruptedException e) {
				L.e(TAG, "stop content Capture: recordingThread join failed, message is " + e.getMessage());
			} finally {
				recordingThread = null;
			}
		}

		if (audioRecord != null) {
			try {
				// The loop thread has already stopped the recorder; stopping it again before
				// release also covers a loop that never started recording.
				audioRecord.stop();
				audioRecord.release();
			} catch (Exception e) {
				L.e(TAG, "stopContentAudioRecord: release recoder failed, message is " + e.getMessage());
			}
			finally {
				audioRecord = null;
			}
		}

		// Resetting these arms silence detection again for the next capture and drops any pending
		// report.
		silent.set(false);
		checkSilence.set(true);
		handler.removeCallbacks(silenceCheckTask);

		L.i(TAG, "stopCapture exit");
	}

	public void setSourceId(String sourceId) {
		L.i(TAG, "setSourceId: source id from " + this.sourceId + " to " + sourceId);
		this.sourceId = sourceId;
	}

	public final void updateSilenceState(final byte[] frame) {
		final boolean bSilent = isSilent(frame);

		// Nothing happens unless this frame's silence differs from the last recorded state.
		if (silent.get() == bSilent) {
			return;
		}

		silent.set(bSilent);

		if (checkSilence.get()) {
			// The report is scheduled 5 s after the first change. With checkSilence false, later
			// changes do not reschedule it, and since recordLoop checks the flag they are not
			// recorded either.
			handler.removeCallbacks(silenceCheckTask);
			handler.postDelayed(silenceCheckTask, 5000);
			checkSilence.set(false);
		}
	}

	// A frame counts as silent when its leading bytes (up to 21) are all zero.
	public final boolean isSilent(final byte[] frame) {
		// Null or empty input counts as not silent.
		if (frame == null || frame.length <= 0) {
			return false;
		}

		for (int i = 0; i < frame.length; ++i) {
			if (frame[i] == 0) {
				// Example: a 1024-byte frame whose first nonzero byte is at index 30 counts as
				// silent; one with a nonzero byte at index 5 does not.
				if (i >= 20) {
					return true;
				}
			} else {
				return false;
			}
		}

		// Reached only for frames shorter than 21 bytes that are all zero.
		return true;
	}

	public void setDefaultSourceKey(int defaultSourceKey) {
		L.i(TAG, "setDefaultSessionId: source key from " + this.defaultSourceKey + " to " + defaultSourceKey);
		this.defaultSourceKey = defaultSourceKey;
	}

	public void setExtraSourceKey(int extraSourceKey) {
		L.i(TAG, "setExtraSourceKey: source key from " + this.extraSourceKey + " to " + extraSourceKey);
		this.extraSourceKey = extraSourceKey;
	}
}
