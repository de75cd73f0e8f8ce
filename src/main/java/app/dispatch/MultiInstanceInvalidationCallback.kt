/*
 * Carries table-change notices across a binder. A Proxy writes the interface token and the table
 * names into a parcel and sends them one-way to the remote binder. The Stub on the receiving side
 * checks the token, reads the names back and calls its own onInvalidation. Both sides must agree
 * on DESCRIPTOR and the transaction code.
 */
package app.dispatch

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The client side of multi-instance invalidation: told the names of the tables another instance of
 * the same database changed. Stub is its binder, Proxy calls a remote one.
 */
interface MultiInstanceInvalidationCallback : IInterface {

    fun onInvalidation(tables: Array<String>?)

    abstract class Stub : Binder(), MultiInstanceInvalidationCallback {
        init {
            // Registers this object under DESCRIPTOR, so a local lookup of that interface returns
            // it directly.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == TRANSACTION_onInvalidation) {
                // Throws SecurityException when the token differs from DESCRIPTOR, rejecting the
                // call before any names are read.
                data.enforceInterface(DESCRIPTOR)
                onInvalidation(data.createStringArray())
                return true
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags)
        }

        class Proxy(val remote: IBinder) : MultiInstanceInvalidationCallback {
            override fun asBinder(): IBinder = remote

            override fun onInvalidation(tables: Array<String>?) {
                val data = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.writeStringArray(tables)
                    // FLAG_ONEWAY returns without waiting, so no reply parcel is passed.
                    remote.transact(TRANSACTION_onInvalidation, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    // Runs even if transact throws, so the parcel always goes back to the pool.
                    data.recycle()
                }
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback"
        const val TRANSACTION_onInvalidation: Int = IBinder.FIRST_CALL_TRANSACTION
    }
}
