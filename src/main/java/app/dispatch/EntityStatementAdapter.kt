package app.dispatch

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityStatementAdapter<in T : Any>(
    database: RoomDatabase,
    // Both values build the same adapter.
    @Suppress("UNUSED_PARAMETER") variant: Int
) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: SupportSQLiteStatement, entity: T?)

    /**
     * The statement is released in finally, so it goes back to the shared slot even when bind or the
     * insert throws.
     */
    fun write(entity: T?) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }
}
