/*
 * Exposes an optional SupportSQLiteOpenHelper, which an implementation may report as null.
 */
package app.dispatch

import androidx.sqlite.db.SupportSQLiteOpenHelper

interface OpenHelperProvider {
    val openHelper: SupportSQLiteOpenHelper?
}
