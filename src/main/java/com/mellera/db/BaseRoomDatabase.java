/*
 * Static helpers that open a Room database of a given subclass and file name, optionally with a
 * callback and migrations.
 */
package com.mellera.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

public abstract class BaseRoomDatabase extends RoomDatabase {

    /**
     * The result is typed as BaseRoomDatabase, so callers cast it to their subclass to reach its
     * DAOs.
     */
    public static <T extends BaseRoomDatabase> BaseRoomDatabase createDatabase(@NonNull Context context, @NonNull Class<T> databaseClass, @NonNull String dbName) {
        return Room.databaseBuilder(context, databaseClass, dbName).build();
    }

    /**
     * Returns the builder without building it, so the caller can add further options before
     * calling build.
     */
    public static <T extends BaseRoomDatabase> Builder<T> getDatabaseBuilder(@NonNull Context context, @NonNull Class<T> databaseClass, @NonNull String dbName) {
        return Room.databaseBuilder(context, databaseClass, dbName);
    }

    public static <T extends BaseRoomDatabase> BaseRoomDatabase createDatabase(@NonNull Context context, @NonNull Class<T> databaseClass, @NonNull String dbName,
                                                                               @NonNull Callback callback) {
        return Room.databaseBuilder(context, databaseClass, dbName).addCallback(callback).build();
    }

    public static <T extends BaseRoomDatabase> BaseRoomDatabase createDatabase(@NonNull Context context, @NonNull Class<T> databaseClass, @NonNull String dbName,
                                                                               @NonNull Callback callback, @NonNull Migration... migrations) {
        // Migrations are added after the callback; each overload builds a new database instance on
        // every call.
        return Room.databaseBuilder(context, databaseClass, dbName).addCallback(callback).addMigrations(migrations).build();
    }

}
