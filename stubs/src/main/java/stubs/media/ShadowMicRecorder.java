// Stand-in for the phone's microphone behind android.media.MediaRecorder (no audio device here): a Robolectric shadow that writes the recording as an AMR-NB file of silent frames, as long as the recording lasted.
package stubs.media;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Records from the moment start() is called to stop(): the output file gets the AMR header and one
 * 20 ms frame (AMR-NB 12.2 kbit/s, 32 bytes) per 20 ms of the device clock. Used with
 * {@code @Config(shadows = ShadowMicRecorder.class)}.
 */
@Implements(MediaRecorder.class)
public class ShadowMicRecorder {
    public static final int FRAME_MS = 20;
    public static final int FRAME_BYTES = 32;
    private static final byte FRAME_HEADER = 0x3C;

    private String outputPath;
    private long startedAt = -1;

    @Implementation
    protected void setAudioSource(int source) {
    }

    @Implementation
    protected void setOutputFormat(int format) {
    }

    @Implementation
    protected void setAudioEncoder(int encoder) {
    }

    @Implementation
    protected void setOutputFile(String path) {
        outputPath = path;
    }

    @Implementation
    protected void prepare() throws IOException {
        if (outputPath == null) {
            throw new IllegalStateException("no output file");
        }
    }

    @Implementation
    protected void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void stop() {
        if (startedAt < 0) {
            throw new IllegalStateException("not recording");
        }
        long frames = (SystemClock.uptimeMillis() - startedAt) / FRAME_MS;
        startedAt = -1;
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            byte[] frame = new byte[FRAME_BYTES];
            frame[0] = FRAME_HEADER;
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void reset() {
        outputPath = null;
        startedAt = -1;
    }

    @Implementation
    protected void release() {
        reset();
    }

    @Implementation
    protected int getMaxAmplitude() {
        return 0;
    }
}
