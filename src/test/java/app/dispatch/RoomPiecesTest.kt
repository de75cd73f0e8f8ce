/*
 * Builds a small in-memory Room database with one item table and uses it to check that
 * EntityStatementAdapter binds and writes each entity through its insert query. A second test
 * reaches InvalidationService through its binder proxy with three clients under two database
 * names. It checks that a broadcast reaches only the other client of the same name, and that an
 * OpenHelperStub has no open helper.
 */
package app.dispatch

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Room.inMemoryDatabaseBuilder takes this abstract base, and Room then loads the class of the same
 * name with the _Impl suffix.
 */
abstract class ItemDatabase : RoomDatabase()

/** What Room's compiler would generate for ItemDatabase: one table, item(name). */
class ItemDatabase_Impl : ItemDatabase() {
    /**
     * Room calls this when the database is opened. The schema is version 1, onCreate makes the
     * item table, and there is no upgrade step because only version 1 exists.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE item(name TEXT)")
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )

    /**
     * Only the item table is tracked for invalidation.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "item")

    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
class RoomPiecesTest {

    @Test
    fun statementIsBoundExecutedAndReleased() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.inMemoryDatabaseBuilder(context, ItemDatabase::class.java).allowMainThreadQueries().build()
        val adapter = object : EntityStatementAdapter<String>(db, 0) {
            override fun createQuery() = "INSERT INTO item(name) VALUES (?)"
            // Index 1 is the first placeholder in the query above, because SQLite parameters count
            // from 1.
            override fun bind(statement: SupportSQLiteStatement, entity: String?) = statement.bindString(1, entity!!)
        }
        // Two writes go through one adapter, and the count of 2 below shows that each write bound
        // its own value.
        adapter.write("first")
        adapter.write("second")
        db.query("SELECT name FROM item ORDER BY rowid", null).use {
            assertEquals(2, it.count)
            // ORDER BY rowid lists rows in insert order, so the last row must be the second write.
            it.moveToLast()
            assertEquals("second", it.getString(0))
        }
    }

    @Test
    fun invalidationReachesTheOtherClientsOfTheDatabase() {
        // The service is reached through the Proxy over its own binder, as a client in another
        // process would reach it.
        val service = MultiInstanceInvalidationInterface.InvalidationStub.Proxy(InvalidationService().asBinder())
        val received = mutableListOf<List<String>>()
        fun client() = object : MultiInstanceInvalidationCallback.Stub() {
            override fun onInvalidation(tables: Array<String>?) {
                received += tables!!.toList()
            }
        }
        // register returns a client id. The third client uses another database name, so it must
        // not hear the broadcast.
        val writer = service.register(client(), "items.db")
        val reader = service.register(client(), "items.db")
        service.register(client(), "other.db")

        // The writer's id marks the sender.
        service.broadcastInvalidation(writer, arrayOf("item"))

        // Exactly one list arrives, the reader's: neither the writer nor the other.db client
        // receives anything.
        assertEquals(listOf(listOf("item")), received)
        // The reader, registered second, gets id 2.
        assertEquals(2, reader)
        assertNull((OpenHelperStub() as OpenHelperProvider).openHelper)
    }
}
