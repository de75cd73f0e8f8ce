/*
 * Implements the open-helper contracts without any database behind them. openHelper reports null,
 * and every other member shown, including Connection's close, throws NullPointerException, so
 * openHelper is the only member that can be read without an exception. Connection leaves all
 * SupportSQLiteDatabase members except close to its subclasses.
 */
package app.dispatch

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.IOException

class OpenHelperStub : SupportSQLiteOpenHelper, OpenHelperProvider {
    override val openHelper: SupportSQLiteOpenHelper?
        get() = null

    override val databaseName: String?
        get() = throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    override val writableDatabase: SupportSQLiteDatabase
        get() = throw NullPointerException()

    override val readableDatabase: SupportSQLiteDatabase
        get() = throw NullPointerException()

    abstract class Connection : SupportSQLiteDatabase {
        @Throws(IOException::class)
        override fun close() {
            throw NullPointerException()
        }
    }
}
