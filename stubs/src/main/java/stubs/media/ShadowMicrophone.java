// Stand-in for the phone's microphone behind android.media.AudioRecord (no audio device here): a Robolectric shadow whose reads give silent 16-bit samples at the pace of real time, so a recording holds as many samples as it lasted.
package stubs.media;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

/**
 * Takes the place of Robolectric's ShadowAudioRecord, whose reads answer at once with as many bytes as asked. A read
 * here returns when its samples have been heard: it waits on the wall clock, since the recording thread is a real thread
 * and Robolectric's device clock stands still until a test moves it. Registered in robolectric.properties.
 */
@Implements(AudioRecord.class)
public class ShadowMicrophone {
    @RealObject
    private AudioRecord record;
    private long startedAt;
    private long bytesRead;

    /** 20 ms of 16-bit samples. */
    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int format) {
        return sampleRate / 50 * channelCount * 2;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        startedAt = System.nanoTime();
        bytesRead = 0;
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
        int frame = 2 * record.getChannelCount();
        int n = size / frame * frame;
        long heardAt = startedAt + (bytesRead + n) * 1_000_000_000L / ((long) frame * record.getSampleRate());
        for (long wait; (wait = heardAt - System.nanoTime()) > 0; ) {
            LockSupport.parkNanos(wait);
        }
        Arrays.fill(data, offset, offset + n, (byte) 0);
        bytesRead += n;
        return n;
    }
}
