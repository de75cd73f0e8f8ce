package core

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/** The backend; the app data is read whole as JSON. */
interface ApiService {
    /**
     * The full URL is given on each call.
     */
    @GET
    fun getData(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
