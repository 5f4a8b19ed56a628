package db.sqlite;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

// 数据库操作的空存根实现
public final class SqliteStubs {
    /**
     * 检查数据库实例是否支持某项功能
     * @param database 数据库实例
     * @return 始终返回 false，表示不支持
     */
    public static boolean isSupported(SupportSQLiteDatabase database) {
        // Always false, so callers can test this first and avoid execute, which never runs a
        // statement.
        return false;
    }

    /**
     * 执行带绑定参数的 SQL 语句
     * @param database 数据库实例
     * @param sql SQL 语句
     * @param bindArgs 参数数组
     * @throws UnsupportedOperationException 始终抛出异常，因为存根未实现
     */
    public static void execute(
            SupportSQLiteDatabase database,
            @NonNull String sql,
            @SuppressLint("ArrayReturn") @Nullable Object[] bindArgs
    ) {
        // Throws on every call, whatever the SQL; bindArgs may be null.
        throw new UnsupportedOperationException();
    }
}
