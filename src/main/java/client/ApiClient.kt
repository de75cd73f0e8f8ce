/*
 * Holds a context and an endpoint of any type, with no behaviour.
 */
package client

import android.content.Context

class ApiClient(val context: Context, val endpoint: Any)
