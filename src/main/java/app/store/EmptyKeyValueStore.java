package app.store;

import storage.StoredValue;

/**
 * No-op store: put discards everything and get always returns null, so callers of get must handle
 * null.
 */
public class EmptyKeyValueStore implements KeyValueStore {

    @Override
    public void put(String key, StoredValue value) {

    }

    @Override
    public StoredValue get(String key) {
        return null;
    }
}
