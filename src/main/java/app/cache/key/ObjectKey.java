/*
 * Wraps a non-null object as a Glide cache key. Equality and hash delegate to that object, while
 * the disk key is built from the bytes of its toString output.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

/**
 * ObjectKey Cache。
 * 如果 Object implements hashCode，则可把 Object 作为cache key
 */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two equal objects whose toString output differs therefore get different disk keys.
        // CHARSET is Key's shared constant.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
