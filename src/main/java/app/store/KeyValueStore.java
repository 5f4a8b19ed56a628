package app.store;

import storage.StoredValue;

/**
 * Minimal string-keyed storage of StoredValue entries; EmptyKeyValueStore is a no-op
 * implementation.
 */
public interface KeyValueStore {

    void put(String key, StoredValue value);

    StoredValue get(String key);

}
