/*
 * Builds a fresh, empty FileStore on each get() of one shared factory instance.
 */
package files

class FileStore

class FileStoreFactory : app.di.InstanceFactory<FileStore> {
    override fun get() = FileStore()

    object InstanceHolder {
        @JvmField
        val INSTANCE = FileStoreFactory()
    }
}
