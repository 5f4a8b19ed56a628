/*
 * Plays mono 16-bit PCM through an AudioTrack, pulling one 20 ms frame at a time from native data
 * sources on a dedicated urgent-audio thread. The loop rereads the volatile source and loopback
 * ids on every frame, so callers can change them through the setters while playback runs. Each
 * frame starts from the people source or from silence, then has the content and extra sources
 * passed to the native mixer. It is then handed to each loopback id that is set, with a time
 * stamp, dumped, and written to the track. configAudioTrack must run before startPlay; stopPlay
 * ends the loop, joins the thread and releases the track.
 */
package app.audio;

import android.log.L;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Process;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import vulture.module.call.nativemedia.NativeDataSourceManager;

public class AudioPlayer {
    public Thread playThread;
    public AudioTrack audioTrack;
    /**
     * Set by startPlay and cleared by stopPlay or by a failed play(); the playback loop runs while
     * it is true.
     */
    public AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * When true, the track and every loopback target get a zeroed frame instead of the mix, while
     * the dumper still receives the real mix.
     */
    public volatile boolean muted = false;

    public volatile String peopleSourceId = null;
    public volatile String contentSourceId = null;
    public volatile String loopbackSourceId = null;
    public volatile String extraLoopbackId = null;
    public volatile String extraSourceId = null;

    /**
     * The extra source is read only while this is above 2, so the initial -1 leaves it off.
     */
    public volatile int extraSourceKey = -1;

    public void startPlay() {
        if (audioTrack == null) {
            L.w("AudioPlay", "startPlay: audioTracker is null");
            return;
        }

        L.i("AudioPlay", "startPlay: sampleRate: " + audioTrack.getSampleRate());

        // The compare-and-set makes a second startPlay a no-op while a loop is already running.
        if (!playing.compareAndSet(false, true)) {
            L.w("AudioPlay", "startPlay: isAudioTracking value is not expected");
            return;
        }


        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                L.i("AudioPlay", "startPlay: tracking thread enter, id: " + playThread.getId());
                try {
                    audioTrack.play();
                } catch (Exception e) {
                    L.w("AudioPlay", "startPlay: audioTracker play failed, message is " + e.getMessage());
                    // Clearing the flag here lets a later startPlay try again.
                    playing.set(false);
                    return;
                }

	            // byte buffer, 16 bits per sample, 2 bytes per sample
	            // 2 bytes per frame,
	            // 50 frame per seconds when frameTimeInMs = 20
	            final int frameTimeInMs = 20; // audio data frame length
	            // Example: at 48000 Hz this is 48000 * 2 * 20 / 1000 = 1920 bytes; at 16000 Hz it
	            // is 640 bytes.
	            int frameLengthInByte = audioTrack.getSampleRate() * 2 * frameTimeInMs / 1000;

	            byte[] buffer = new byte[frameLengthInByte];
                byte[] contentBuffer = new byte[frameLengthInByte];
                byte[] secondBuffer = new byte[frameLengthInByte];
                // Never written, so it stays all zeros and serves as the muted frame.
                byte[] emptyBuffer = new byte[frameLengthInByte];


                // Bytes the track has accepted so far, compared with the playback head to learn
                // how much audio is still queued.
                long totalCount = 0;

                while (playing.get()) {
                    if (peopleSourceId != null) {
                        boolean success = NativeDataSourceManager.getAudioData(peopleSourceId, 0, buffer, buffer.length, audioTrack.getSampleRate());
                        if (!success) {
                            L.w("AudioPlay", "DataSourceManager.getAudioData failed, sourceId: " + peopleSourceId);
	                        // After a failed read the frame is zeroed so the mix and track get
	                        // silence, and the short sleep keeps the loop from spinning.
	                        SystemClock.sleep(5);
	                        Arrays.fill(buffer, (byte) 0);
                        } else {
                            // The buffer is reused on the next iteration, so the dump task gets
                            // its own copy, taken before any other source is mixed in.
                            final byte[] leftCopy = buffer.clone();
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                                AudioDumper.getInstance().writeLeft(leftCopy);
                            });
                        }
                    } else {
                        // Without a people source the frame starts as silence, so content and
                        // extra audio are mixed onto zeros.
                        Arrays.fill(buffer, (byte) 0);
                    }

                    if (contentSourceId != null) {
                        final boolean success;
                        success = NativeDataSourceManager.getAudioData(contentSourceId, 2, contentBuffer, contentBuffer.length, audioTrack.getSampleRate());

                        if (success) {
                            // Only a successful read is mixed; after a failed content read the
                            // buffer is left as it was.
                            NativeDataSourceManager.mixAudioBuffer(buffer, contentBuffer, contentBuffer.length);
                        }
                    }

                    if (extraSourceId != null && extraSourceKey > 2) {
                        final boolean success;
                        success = NativeDataSourceManager.getAudioData(extraSourceId, extraSourceKey, secondBuffer, secondBuffer.length, audioTrack.getSampleRate());
                        if (success) {
                            // Copied before mixing, so the right-side dump holds only the extra
                            // source's audio.
                            final byte[] rightCopy = secondBuffer.clone();
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                                AudioDumper.getInstance().writeRight(rightCopy);
                            });

                            NativeDataSourceManager.mixAudioBuffer(buffer, secondBuffer, secondBuffer.length);
                        }
                    }


                    if (loopbackSourceId != null) {
                        // Queued bytes not yet played: bytes written minus the head position in
                        // frames times 2 bytes. Example: totalCount 6400 and head 2880 give 6400 -
                        // 5760 = 640 bytes queued.
                        long remainData = totalCount - audioTrack.getPlaybackHeadPosition() * 2L;
                        if (remainData < 0) {
                            L.w("AudioPlay", "AudioPlay something wrong, sourceId: " + peopleSourceId + ", totalCount = " + totalCount + ", remainData = " + remainData);
                            // If the head has run past the count, totalCount is raised by the gap
                            // so it matches the head and the delay is taken as zero; the later
                            // loopback blocks in this iteration see the corrected count.
                            totalCount -= remainData;
                            remainData = 0;
                        }
                        long cur = System.nanoTime() / 100;
                        // Time stamp in 100 ns units: now plus the queued bytes turned into time.
                        // At 16000 Hz, 640 queued bytes give 640 * 10,000,000 / 32000 = 200,000
                        // units, which is 20 ms ahead.
                        long presentationTimeUs = cur + remainData * 10000 * 1000 / (audioTrack.getSampleRate() * 2);

                        NativeDataSourceManager.putLoopbackData(loopbackSourceId, muted ? emptyBuffer : buffer, buffer.length, audioTrack.getSampleRate(), presentationTimeUs);
                    }

                    // Same delay and time stamp calculation as the block above, for the content
                    // loopback target.
                    if (contentLoopbackId != null) {
                        long remainData = totalCount - audioTrack.getPlaybackHeadPosition() * 2L;
                        if (remainData < 0) {
                            L.e("AudioPlay", "AudioPlay something wrong, sourceId: " + peopleSourceId + ", totalCount = " + totalCount + ", remainData = " + remainData);
                            totalCount -= remainData;
                            remainData = 0;
                        }

                        long presentationTimeUs = System.nanoTime() / 100 + remainData * 10000 * 1000 / (audioTrack.getSampleRate() * 2);

                        NativeDataSourceManager.putLoopbackData(contentLoopbackId, muted ? emptyBuffer : buffer, buffer.length, audioTrack.getSampleRate(), presentationTimeUs);
                    }

                    // Same calculation again, for the extra loopback target.
                    if (extraLoopbackId != null) {
                        long remainData = totalCount - audioTrack.getPlaybackHeadPosition() * 2L;
                        if (remainData < 0) {
                            L.e("AudioPlay", "AudioPlay something wrong, sourceId: " + extraSourceId + ", totalCount = " + totalCount + ", remainData = " + remainData);
                            totalCount -= remainData;
                            remainData = 0;
                        }

                        long presentationTimeUs = System.nanoTime() / 100 + remainData * 10000 * 1000 / (audioTrack.getSampleRate() * 2);
                        NativeDataSourceManager.putLoopbackData(extraLoopbackId, muted ? emptyBuffer : buffer, buffer.length, audioTrack.getSampleRate(), presentationTimeUs);
                    }

                    // The dump gets the unmuted mix, because the mute choice is only made in the
                    // write below.
                    AudioDumper.getInstance().writeMix(buffer);

                    // In stream mode write blocks until the track accepts the data; a short or
                    // negative result is logged and followed by a 5 ms pause.
                    int ret = audioTrack.write(muted ? emptyBuffer : buffer, 0, frameLengthInByte);
                    if (ret != frameLengthInByte) {
                        L.i("AudioPlay", "startPlay: Tracker Thread error with result=" + ret);
                        SystemClock.sleep(5);
                    }

                    // Negative results are error codes and are not counted, so totalCount stays in
                    // bytes actually queued.
                    if (ret >= 0) {
                        totalCount += ret;
                    }
                }

                try {
                    // The track is stopped here on the loop thread; release is left to stopPlay,
                    // which runs it after the join.
                    audioTrack.stop();
                } catch (Exception e) {
                    L.w("AudioPlay", "startPlay: audioTracker stop failed, message is " + e.getMessage());
                }

                L.i("AudioPlay", "startPlay: audio tracking thread exit");
            }

        }, "Audio Tracker");
        playThread.start();
    }

    /**
     * Takes effect on the next loop iteration; the extra source is read only for keys above 2.
     */
    public void setExtraSourceKey(int extraSourceKey) {
        L.i("AudioPlay", "setExtraSourceKey: source key from " + this.extraSourceKey + " to " + extraSourceKey);
        this.extraSourceKey = extraSourceKey;
    }

    /**
     * Builds a streaming mono 16-bit track at the given rate with the minimum buffer size the
     * platform reports, tagged as media with the given legacy stream type. If construction throws,
     * the failure is logged and audioTrack keeps its previous value.
     */
    public void configAudioTrack(int streamType, int sampleRate) {
        L.i("AudioPlay", "AudioPlay config input: streamType=" + streamType + ", sampleRate=" + sampleRate);
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
	       AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
			        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
			        .setLegacyStreamType(streamType)
			        .build();

            AudioFormat playbackFormat = new AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build();


            // AUDIO_SESSION_ID_GENERATE gives the track a new audio session.
            audioTrack = new AudioTrack(playbackAttributes, playbackFormat, minBufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);

            L.i("AudioPlay", "AudioPlay config success: minBufferSize = " + minBufferSize + ", sampleRate = " + audioTrack.getSampleRate());
        } catch (Exception e) {
            L.w("AudioPlay", "AudioPlay construct: create audio tracker failed, message is " + e.getMessage());
        }
    }

    public void setMuted(Boolean pMute) {
        L.i("AudioPlay", "setMute: change mute from " + muted + " to " + pMute);
        this.muted = pMute;
    }


    public void setPeopleSourceId(String sourceId) {
        L.i("AudioPlay", "setPeopleSourceId: source id from " + peopleSourceId + " to " + sourceId);

        this.peopleSourceId = sourceId;
    }

    public void stopPlay() {
        L.i("AudioPlay", "stopPlay: stop play");

        // Mute is reset first, so a later start begins unmuted even when there is no track to
        // stop.
        this.muted = false;
        if (audioTrack == null) {
            L.i("AudioPlay", "stopPlay: stop play failed, audioTracker is null");
            return;
        }

        // The loop sees this on its next check, stops the track and exits; the join below waits
        // for that.
        playing.set(false);

        if (playThread != null) {
            try {
                playThread.join();
            } catch (InterruptedException e) {
                L.w("AudioPlay", "stopPlay: audioTrackingThread join failed, message is " + e.getMessage());
            } finally {
                playThread = null;
            }
        }

        if (audioTrack != null) {
            try {
                // Release comes only after the join, so the loop thread is no longer writing to
                // the track.
                audioTrack.release();
            } catch (Exception e) {
                L.w("AudioPlay", "startPlay: audioTracker release failed, message is " + e.getMessage());
            } finally {
                audioTrack = null;
            }
        }
    }

    public void setContentSourceId(String contentSourceId) {
        L.i("AudioPlay", "setContentSourceId: source id from " + this.contentSourceId + " to " + contentSourceId);
        this.contentSourceId = contentSourceId;
    }

    public void setLoopbackSourceId(String loopbackSourceId) {
        L.i("AudioPlay", "setLoopbackSourceId: source id from " + this.loopbackSourceId + " to " + loopbackSourceId);
        this.loopbackSourceId = loopbackSourceId;
    }

    public void setExtraSourceId(String secondaryVoice) {
        L.i("AudioPlay", "setExtraSourceId: source id from " + this.extraSourceId + " to " + secondaryVoice);

        this.extraSourceId = secondaryVoice;
    }

    public void setExtraLoopbackId(String remoteVoiceSource) {
        L.i("AudioPlay", "setExtraLoopbackId: source id from " + this.extraLoopbackId + " to " + remoteVoiceSource);
        this.extraLoopbackId = remoteVoiceSource;
    }

    /**
     * Read by the loop on every frame; as with the other loopback ids, null turns this target off.
     */
    public volatile String contentLoopbackId = null;
    public void setContentLoopbackId(String sourceId) {
        L.i("AudioPlay", "setContentLoopbackId: source id from " + this.contentLoopbackId + " to " + sourceId);
        this.contentLoopbackId = sourceId;
    }
}
