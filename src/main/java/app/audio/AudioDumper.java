/*
 * Writes raw PCM chunks from four audio taps (left, right, mix, mic) into timestamped files under
 * a fixed dump directory on external storage. Each tap starts a new file roughly every two
 * minutes. A process-wide instance is reached through getInstance: init clears old dumps once,
 * setEnabled gates every write call, and release closes whatever streams are open. Each tap keeps
 * its own stream and rotation timestamp, so the four write methods run the same open-append-rotate
 * cycle independently of one another. Nothing here synchronizes the shared stream fields.
 */
package app.audio;

import android.content.Context;
import android.log.L;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于dump audio收发和混音前后的音频数据
 */
public class AudioDumper {
    /**
     * Serves only as an "already initialised" marker: init does its directory work only while this
     * is null, and release resets it so the next init clears the directory again.
     */
    public Context appContext;
    /**
     * Millisecond time of the last rotation for the left tap. It starts at 0, so the first
     * writeLeft after construction always takes the rotation branch. The other three timestamps
     * play the same role for their taps.
     */
    public long leftRotateTime;
    public long rightRotateTime;
    public long mixRotateTime;
    public long micRotateTime;
    /**
     * Open file for the left tap, or null when no file is open. A null stream in the non-rotating
     * branch is what makes a write method create a new file; the other three streams work the same
     * way.
     */
    public FileOutputStream leftStream;
    public FileOutputStream rightStream;
    public FileOutputStream mixStream;
    public FileOutputStream micStream;
    /**
     * Checked at the top of every write method; when false the chunk is dropped and no file is
     * touched.
     */
    public boolean enabled;

    public AudioDumper() {
    }

    public static AudioDumper getInstance() {
        return DumperHolder.getInstance();
    }

    /**
     * Only the first call after construction or release does anything. It creates the dump
     * directory if it is missing, and otherwise deletes the files already in it, so a session
     * starts with an empty dump folder. The context argument is read only then.
     */
    public void init(Context context) {
        L.i("init");
        if (appContext == null) {
            appContext = context.getApplicationContext();
            File dir = getDumpDir();
            if (!dir.exists()) {
                final boolean result = dir.mkdirs();
                L.i("mkdirs : " + dir.getPath()  + ", result : " + result);
            } else {
                // listFiles returns null when the path cannot be listed, hence the guard; the
                // results of delete are ignored.
                final File[] files = dir.listFiles();
                if (files != null) {
                    for(File file : files)
                        file.delete();
                }
            }
        }
    }

    /**
     * Clears enabled first, so write calls arriving later return early. It then flushes and closes
     * each open stream in turn, and an IOException on one stream does not stop the remaining ones
     * from being closed.
     */
    public void release() {
        L.i("release");
        enabled = false;
        if (appContext != null) {
            appContext = null;
        }

        if (leftStream != null) {
            try {
                leftStream.flush();
                leftStream.close();
                leftStream = null;
            } catch (IOException e) {
            }
        }

        if (rightStream != null) {
            try {
                rightStream.flush();
                rightStream.close();
                rightStream = null;
            } catch (IOException e) {
            }
        }

        if (mixStream != null) {
            try {
                mixStream.flush();
                mixStream.close();
                mixStream = null;
            } catch (IOException e) {
            }
        }

        if (micStream != null) {
            try {
                micStream.flush();
                micStream.close();
                micStream = null;
            } catch (IOException e) {
            }
        }
    }

    /**
     * Enabling also makes sure the dump directory exists, since the write methods create files in
     * it directly. Disabling leaves any open streams as they are, and writes go on to the same
     * files after the next enable.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            File dir = getDumpDir();
            if (!dir.exists()) {
                final boolean result = dir.mkdirs();
                L.i("mkdirs : " + dir.getPath()  + ", result : " + result);
            }
        }
    }

    public final File getDumpDir() {
        // The path is rebuilt from the external storage root on every call, giving
        // <root>/confsdk/dump/audio/.
        return new File(Environment.getExternalStorageDirectory().getPath()+ "/confsdk/dump/audio/");
    }

    /**
     * Same rotation cycle in all four write methods. When more than 120000 ms (1000 * 60 * 2, two
     * minutes) have passed since leftRotateTime, the time is reset, the chunk is appended to the
     * current file and that file is closed. Otherwise the chunk is appended, or, if no file is
     * open, a new file is created and the chunk becomes its first data. Trace from a fresh
     * instance: the first call finds 0 + 120000 in the past, records the time and writes nothing
     * because no stream is open; the second call opens a file.
     */
    public void writeLeft(byte[] bytes) {
        if (!enabled)
            return;

        if (System.currentTimeMillis() > leftRotateTime + 1000 * 60 * 2) {
            leftRotateTime = System.currentTimeMillis();
            if (leftStream != null) {
                try {
                    leftStream.write(bytes);
                    leftStream.flush();
                } catch (IOException e) {
                    L.i("write left failed : " + e);
                }
                try {
                    leftStream.close();
                } catch (IOException e) {
                    L.i("close left failed : " + e);
                }
                // Clearing the field makes the next call inside the new window open a fresh file.
                leftStream = null;
            }
        } else {
            if (leftStream != null) {
                try {
                    leftStream.write(bytes);
                    leftStream.flush();
                } catch (IOException e) {
                    L.i("write left failed : " + e);
                }
            } else {
                // File names have one-second resolution, in the form yyyy-MM-dd_HH-mm-ss_left.pcm.
                // A new SimpleDateFormat is built each time a file is opened.
                final String timeStr = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
                final String nowDateName = timeStr + "_left.pcm";

                File checkedFile = null;
                try {
                    checkedFile = new File(getDumpDir(), nowDateName);
                    // If a file with the same second-level name already exists, it is deleted and
                    // recreated, so its earlier contents are replaced rather than appended to.
                    if (checkedFile.exists()) {
                        checkedFile.delete();
                    }
                    final boolean create = checkedFile.createNewFile();
                    L.i("createNewFile : " + checkedFile.getPath() + ", result : " + create);

                    // FileOutputStream creates or truncates the file itself, so the createNewFile
                    // result is only logged. Any IOException in this block is dropped without a
                    // log line, and that chunk is not written.
                    leftStream = new FileOutputStream(checkedFile);
                    leftStream.write(bytes);
                    leftStream.flush();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same cycle as writeLeft, using rightRotateTime, rightStream and the _right.pcm suffix.
     */
    public void writeRight(byte[] bytes) {
        if (!enabled)
            return;

        if (System.currentTimeMillis() > rightRotateTime + 1000 * 60 * 2) {
            rightRotateTime = System.currentTimeMillis();
            if (rightStream != null) {
                try {
                    rightStream.write(bytes);
                    rightStream.flush();
                } catch (IOException e) {
                    L.i("write right failed : " + e);
                }
                try {
                    rightStream.close();
                } catch (IOException e) {
                    L.i("close right failed : " + e);
                }
                rightStream = null;
            }
        } else {
            if (rightStream != null) {
                try {
                    rightStream.write(bytes);
                    rightStream.flush();
                } catch (IOException e) {
                    L.i("write right failed : " + e);
                }
            } else {
                final String timeStr = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
                final String nowDateName = timeStr + "_right.pcm";

                File checkedFile = null;
                try {
                    checkedFile = new File(getDumpDir(), nowDateName);
                    if (checkedFile.exists()) {
                        checkedFile.delete();
                    }
                    final boolean create = checkedFile.createNewFile();
                    L.i("createNewFile : " + checkedFile.getPath() + ", result : " + create);

                    rightStream = new FileOutputStream(checkedFile);
                    rightStream.write(bytes);
                    rightStream.flush();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same cycle as writeLeft for the mixed output, with mixRotateTime, mixStream and files ending
     * in _mix.pcm.
     */
    public void writeMix(byte[] bytes) {
        if (!enabled)
            return;

        if (System.currentTimeMillis() > mixRotateTime + 1000 * 60 * 2) {
            mixRotateTime = System.currentTimeMillis();
            if (mixStream != null) {
                try {
                    mixStream.write(bytes);
                    mixStream.flush();
                } catch (IOException e) {
                    L.i("write mix failed : " + e);
                }
                try {
                    mixStream.close();
                } catch (IOException e) {
                    L.i("close mix failed : " + e);
                }
                mixStream = null;
            }
        } else {
            if (mixStream != null) {
                try {
                    mixStream.write(bytes);
                    mixStream.flush();
                } catch (IOException e) {
                    L.i("write mix failed : " + e);
                }
            } else {
                final String timeStr = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
                final String nowDateName = timeStr + "_mix.pcm";

                File checkedFile = null;
                try {
                    checkedFile = new File(getDumpDir(), nowDateName);
                    if (checkedFile.exists()) {
                        checkedFile.delete();
                    }
                    final boolean create = checkedFile.createNewFile();
                    L.i("createNewFile : " + checkedFile.getPath() + ", result : " + create);

                    mixStream = new FileOutputStream(checkedFile);
                    mixStream.write(bytes);
                    mixStream.flush();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same cycle as writeLeft for microphone input, with micRotateTime, micStream and files ending
     * in _mic.pcm.
     */
    public void writeMic(byte[] bytes) {
        if (!enabled)
            return;

        if (System.currentTimeMillis() > micRotateTime + 1000 * 60 * 2) {
            micRotateTime = System.currentTimeMillis();
            if (micStream != null) {
                try {
                    micStream.write(bytes);
                    micStream.flush();
                } catch (IOException e) {
                    L.i("write mic failed : " + e);
                }
                try {
                    micStream.close();
                } catch (IOException e) {
                    L.i("close mic failed : " + e);
                }
                micStream = null;
            }
        } else {
            if (micStream != null) {
                try {
                    micStream.write(bytes);
                    micStream.flush();
                } catch (IOException e) {
                    L.i("write mic failed : " + e);
                }
            } else {
                final String timeStr = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
                final String nowDateName = timeStr + "_mic.pcm";

                File checkedFile = null;
                try {
                    checkedFile = new File(getDumpDir(), nowDateName);
                    if (checkedFile.exists()) {
                        checkedFile.delete();
                    }
                    final boolean create = checkedFile.createNewFile();
                    L.i("createNewFile : " + checkedFile.getPath() + ", result : " + create);

                    micStream = new FileOutputStream(checkedFile);
                    micStream.write(bytes);
                    micStream.flush();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The JVM builds the shared instance when this nested class is first initialized, which the
     * first getInstance call triggers, so the instance is created on first use.
     */
    public static class DumperHolder {
        public static final AudioDumper instance = new AudioDumper();

        public static AudioDumper getInstance() {
            return instance;
        }
    }
}
