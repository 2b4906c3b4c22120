// Stand-in for AndroidX SupportSQLiteProgram (renamed): binds the arguments of a statement.
package sqlite;

public interface StatementBinder {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
