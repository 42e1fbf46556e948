package tablet.sp.net.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Cliente Retrofit del servicio REST de la nube (RestApi).
 * La URL base se toma de la propiedad del sistema "tsp.api.url"; sin ella se usa URL_DEFAULT.
 */
public class BaseClient {

	public static final String URL_DEFAULT = "http://api.example/TabletSPoint/api/";

	private static RestApi apiService;
	private static String baseUrl;

	public static synchronized RestApi getApiService() {
		String url = System.getProperty("tsp.api.url", URL_DEFAULT);
		if (!url.endsWith("/")) url += "/";
		if (apiService == null || !url.equals(baseUrl)) {
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(60, TimeUnit.SECONDS)
					.readTimeout(120, TimeUnit.SECONDS)
					.writeTimeout(120, TimeUnit.SECONDS)
					.build();
			apiService = new Retrofit.Builder()
					.baseUrl(url)
					.client(client)
					// callbacks on the main thread, as Retrofit does on Android
					.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
					.addConverterFactory(GsonConverterFactory.create())
					.build()
					.create(RestApi.class);
			baseUrl = url;
		}
		return apiService;
	}
}
