// Stand-in for Room's pooled query statement (acquire with arguments count and SQL, bind, release).
package sql;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class SqlStatement implements SupportSQLiteQuery {
    public static SqlStatement acquire(int argCount, String sql) {
        throw new UnsupportedOperationException();
    }

    public void bindString(int index, String value) {
    }

    public void release() {
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
    }

    @Override
    public int getArgCount() {
        return 0;
    }
}
