/*
 * Defines a Binder interface that lets database instances in different processes register a
 * callback and broadcast table invalidations. InvalidationStub is the receiving side: onTransact
 * checks the interface token, reads arguments in the order Proxy writes them, and dispatches to
 * register, broadcastInvalidation or unregister. Proxy is the calling side; it marshals arguments
 * into a Parcel and sends them to the remote binder. Both sides depend on the shared DESCRIPTOR
 * and transaction codes, so changing either on one side breaks the other.
 */
package app.dispatch

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

interface MultiInstanceInvalidationInterface : IInterface {
    @Throws(RemoteException::class)
    fun register(
        callback: MultiInstanceInvalidationCallback?,
        name: String?
    ): Int

    @Throws(RemoteException::class)
    fun broadcastInvalidation(clientId: Int, tables: Array<String>?)

    abstract class InvalidationStub : Binder(), MultiInstanceInvalidationInterface {
        init {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly instead of a proxy.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder {
            return this
        }

        // Drops the callback and the client name kept under the given id.
        abstract fun unregister(callback: MultiInstanceInvalidationCallback?, clientId: Int)

        @Throws(RemoteException::class)
        override fun onTransact(
            code: Int,
            data: Parcel,
            reply: Parcel?,
            flags: Int
        ): Boolean {
            // Only call codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION are not checked; enforceInterface throws when the token
            // differs from DESCRIPTOR.
            if (code in IBinder.FIRST_CALL_TRANSACTION..IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR)
            }
            when (code) {
                IBinder.INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
                TRANSACTION_register -> {
                    // A callback from the same process is used as is, a remote one is wrapped in a
                    // proxy, and a null binder gives a null callback.
                    val callback: MultiInstanceInvalidationCallback? = data.readStrongBinder().let { binder ->
                        if (binder == null) {
                            null
                        } else {
                            val localInterface = binder.queryLocalInterface(MultiInstanceInvalidationCallback.DESCRIPTOR)
                            if (localInterface != null && localInterface is MultiInstanceInvalidationCallback) {
                                localInterface
                            } else {
                                MultiInstanceInvalidationCallback.Stub.Proxy(binder)
                            }
                        }
                    }
                    val name = data.readString()
                    val result = register(callback, name)
                    // When a reply is requested, it carries the no-exception marker first and then
                    // the id, the order Proxy.register reads them in.
                    reply?.run {
                        writeNoException()
                        writeInt(result)
                    }
                    return true
                }
                TRANSACTION_broadcastInvalidation -> {
                    val clientId = data.readInt()
                    // No reply is written, matching the one-way call the proxy makes with a null
                    // reply parcel.
                    val tables = data.createStringArray()
                    broadcastInvalidation(clientId, tables)
                    return true
                }
                TRANSACTION_unregister -> {
                    val callback: MultiInstanceInvalidationCallback? = data.readStrongBinder().let { binder ->
                        if (binder == null) {
                            null
                        } else {
                            val localInterface = binder.queryLocalInterface(MultiInstanceInvalidationCallback.DESCRIPTOR)
                            if (localInterface != null && localInterface is MultiInstanceInvalidationCallback) {
                                localInterface
                            } else {
                                MultiInstanceInvalidationCallback.Stub.Proxy(binder)
                            }
                        }
                    }
                    // The callback is read before the client id, so a caller must write them in
                    // that order.
                    val clientId = data.readInt()
                    unregister(callback, clientId)
                    reply?.writeNoException()
                    return true
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags)
        }

        class Proxy(val remote: IBinder) : MultiInstanceInvalidationInterface {

            override fun asBinder(): IBinder {
                return remote
            }

            @Throws(RemoteException::class)
            override fun register(
                callback: MultiInstanceInvalidationCallback?,
                name: String?
            ): Int {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                return try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    // Writes the callback's binder, or a null binder when callback is null, which
                    // the stub turns back into a null callback.
                    data.writeStrongInterface(callback)
                    data.writeString(name)
                    remote.transact(TRANSACTION_register, data, reply, 0)
                    // Rethrows any exception the remote side wrote, before the result is read.
                    reply.readException()
                    reply.readInt()
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle()
                    data.recycle()
                }
            }

            @Throws(RemoteException::class)
            override fun broadcastInvalidation(clientId: Int, tables: Array<String>?) {
                val data = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.writeInt(clientId)
                    data.writeStringArray(tables)
                    // FLAG_ONEWAY makes transact return without waiting for the remote call, so no
                    // reply parcel is used and remote exceptions are not seen here.
                    remote.transact(TRANSACTION_broadcastInvalidation, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    data.recycle()
                }
            }
        } // class Proxy

        companion object {
            const val DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService"
            const val DEFAULT_CODE = 0
        }
    } // abstract class InvalidationStub

    companion object {
        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION and falls inside the range the stub
         * checks for an interface token; the stub and the proxy must agree on every value.
         */
        const val TRANSACTION_register: Int = IBinder.FIRST_CALL_TRANSACTION + 0
        const val TRANSACTION_unregister: Int = IBinder.FIRST_CALL_TRANSACTION + 1
        const val TRANSACTION_broadcastInvalidation: Int = IBinder.FIRST_CALL_TRANSACTION + 2
    }
}
