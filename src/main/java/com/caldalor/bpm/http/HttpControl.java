/*
 * Builds the app's shared Retrofit instance and hands out service interfaces through
 * createService. Each constructor wires in a Gson converter, an RxJava call adapter, an OkHttp
 * client from initOkClient and a callback executor that posts to the main looper. getInstance
 * creates one shared instance on first use, and newHttp replaces it, so later getInstance calls
 * return the new one. Separate static and instance helpers build SSL trust from bundled
 * certificates and a host-list hostname verifier.
 */
package com.caldalor.bpm.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.http.cookie.AddCookiesInterceptor;
import com.caldalor.bpm.http.cookie.ReceivedCookiesInterceptor;
import com.caldalor.bpm.utils.LanguageUtil;
import com.caldalor.library.utils.SystemUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpControl {
    public String[] hostUrls = new String[]{"https://beta.app.example", "http://www.app.example"};
    /**
     * volatile makes a fully constructed instance visible to other threads during getInstance's
     * double-checked locking; newHttp writes the field without taking the lock.
     */
    private volatile static HttpControl mInstance;
    private Retrofit retrofit;
    /**
     * Callbacks of enqueued calls (CusCallback) run on the main thread, as Retrofit does on a
     * device, since they update views; stated here so it holds on any runtime.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A Handler bound to the main looper queues each callback, so it runs after the work
            // already on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };


    /**
     * The base URL must end in a slash, which Retrofit's builder enforces, so relative endpoint
     * paths resolve under api/.
     */
    public HttpControl() {

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(buildGson().create()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(initOkClient())
                        .callbackExecutor(MAIN_THREAD)
                        .build();


        } public HttpControl(String baseUrl) {
        // Unlike the no-argument constructor, this uses plain Gson defaults without the
        // IntDefaut0Adapter registrations.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(initOkClient())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static HttpControl getInstance() {
        if (mInstance == null) {
            synchronized (HttpControl.class) {
                if (mInstance == null) {
                    mInstance = new HttpControl();
                }
            }
        }
        return mInstance;
    }

    public static HttpControl getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpControl.class) {
                if (mInstance == null) {
                    mInstance = new HttpControl();
                }
            }
        }
        return mInstance;
    }


    /**
     * A new instance builds a new client, so LanguageUtil.languageCode is read again; services
     * already created keep the old Retrofit.
     */
    public static void newHttp() {
        mInstance = new HttpControl();
    }

    public static void newHttp(String baseUrl) {
        mInstance = new HttpControl(baseUrl);
    }

    /**
     * Registers for both Integer and int because Gson matches these adapters by exact type; the
     * builder is returned and the constructor calls create on it.
     */
    private GsonBuilder buildGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder
                        .registerTypeAdapter(Integer.class, new IntDefaut0Adapter())
                        .registerTypeAdapter(int.class, new IntDefaut0Adapter())
                        .create();
        return gsonBuilder;
    }

    private OkHttpClient initOkClient() {
        // Captured once, so every request from this client sends the language in effect when the
        // client was built.
        final String languageCode = LanguageUtil.languageCode;
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends rather than replaces, so a request that already carries one of
                // these headers sends both values. The User-Agent joins app version name, Android
                // release and device model with slashes after a fixed prefix.
                Request.Builder builder = chain.request().newBuilder()
                        .addHeader("Connection", "keep-alive")
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("lang", languageCode)
                        .addHeader("User-Agent", "okhttp/3.4.1/" +
                                "ClientAppV" + SystemUtils.getAppVersionName(AppManage.getInstance()) + "/" +
                                "Android" + "/" + Build.VERSION.RELEASE + "/" +
                                Build.MODEL);
                Request build = builder.build();
                return chain.proceed(build);
            }
        };
        int[] cers={
                R.raw.server
        };
        // Full bodies are logged only when the installed app is flagged debuggable; otherwise
        // logging is off.
        boolean debuggable = (AppManage.getInstance().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        HttpLoggingInterceptor.Level logLevel = debuggable
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
        // Application interceptors see the request in the order added and the response in reverse;
        // the logging interceptor is a network interceptor, so it logs the request with all added
        // headers. Each timeout is 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(logLevel))
                .addInterceptor(new ReceivedCookiesInterceptor(AppManage.getInstance()))
                .addInterceptor(new AddCookiesInterceptor(AppManage.getInstance()))
                .addInterceptor(interceptor)
                .build();
        return client;
    }

    /**
     * Each raw resource is parsed as X.509 and stored in an empty PKCS12 keystore under aliases
     * trust0, trust1 and so on; that keystore seeds the trust managers, so only those certificates
     * are trusted. Any checked exception is printed and null is returned, so callers must handle a
     * null factory.
     */
    public SSLSocketFactory getSSLSocket(Context context, int[] certificates) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        try {
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");

            InputStream inputStream = null;
            KeyStore kS = null;

            // Keystore holding the bundled server certificates
            try {//BC is BouncyCastle provider
                kS = KeyStore.getInstance("PKCS12", "BC");
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            }
            // load(null, null) initialises an empty keystore; setCertificateEntry throws on one
            // that was never loaded.
            kS.load(null, null);
            for (int i = 0; i < certificates.length; i++) {
                inputStream = context.getResources().openRawResource(certificates[i]);
                kS.setCertificateEntry("trust" + i, cerFactory.generateCertificate(inputStream));
                if (inputStream != null) {
                    inputStream.close();
                }
            }

            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory current;
            current = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            current.init(kS);

            sslContext.init(null, current.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only if the hostname equals some entry, ignoring case: with hosts
     * {"a.example"}, "A.EXAMPLE" passes and "b.example" fails. An empty array rejects every host.
     */
    protected static HostnameVerifier getHostnameVerifier(final String[] hosts) {
        HostnameVerifier TRUSTED_VERIFIER = new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                boolean ret = false;
                for (String host : hosts) {
                    if (host.equalsIgnoreCase(hostname)) {
                        ret = true;
                    }
                }
                return ret;
            }
        };
        return TRUSTED_VERIFIER;
    }

    /**
     * Loads one asset certificate into a fresh keystore and initialises an SSLContext that trusts
     * it; each checked exception is printed and swallowed, and finally closes the stream if it was
     * opened.
     */
    public static void initCertificates(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("m.ringpu.com.cer");//服务器端的证书

            Certificate cer = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);

            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", cer);

            inputStream.close();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext.getInstance("SSL").init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Retrofit returns a proxy implementing the interface whose calls use this instance's client,
     * converter and main-thread callback executor.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }


}
