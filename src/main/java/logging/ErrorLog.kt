package logging

import android.util.Log

/**
 * Logs an error of the SDK's own code with the name of the exception.
 */
fun logInternalError(error: Throwable, message: String, cause: Throwable) {
    // The exception's class name follows the message with no space. The cause carries the stack
    // trace.
    Log.e("CAS.AI", message + error.javaClass.name, cause)
}
