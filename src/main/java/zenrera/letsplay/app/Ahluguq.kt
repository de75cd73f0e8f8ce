package zenrera.letsplay.app

import android.app.Application
import android.net.Uri
import androidx.core.content.ContextCompat
import core.ApiService
import retrofit2.Retrofit

class Ahluguq : Application() {

    override fun onCreate() {
        super.onCreate()
        initApiService()
    }

    private fun initApiService() {
        // Base URL of the backend, reduced to scheme, host and port
        val baseUrl = getString(R.string.backend_url)
        val url = Uri.parse(baseUrl)
        val port = url.port
        val host = url.scheme + "://" + url.host
        var baseUrlCompiled = host
        // Uri.port is -1 when the URL names no port, and then the port suffix is left off.
        if (port > -1) {
            baseUrlCompiled = "$host:$port"
        }
        apiService = Retrofit.Builder()
            .baseUrl(baseUrlCompiled)
            // Responses are handled on the main thread, where the load screen navigates.
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .build()
            .create(ApiService::class.java)
    }


    companion object {
        /**
         * Assigned in onCreate. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var apiService: ApiService
    }

}
