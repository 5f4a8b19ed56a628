package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A key that has no value.
 */
public final class EmptySignature implements Key {
    /**
     * Shared instance. The class holds no state, so every caller can use this one object.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Returns the singleton instance of this class.
     */
    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * No-op to skip the message.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Intentionally empty.
    }

    /**
     * Fixed text, since the class has no fields to print.
     */
    @Override
    public String toString() {
        return "EmptySignature";
    }
}
