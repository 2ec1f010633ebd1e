// The host's part of running the app under Robolectric (a stand-in for the device): it starts the
// backend replacement from stubs/backend, points the app's settings at it, and does what the
// platform does before the app runs. Used by the start (StartApp) and by the tests.
package com.galrevex.host;

import android.content.Context;

import com.galrevex.android.Utility.AppConstent;
import com.galrevex.backend.Backend;
import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;

public class Host {

    private static Backend backend;

    /** Starts the backend once, then readies the platform for the app; returns the backend. */
    public static synchronized Backend setUp() throws Exception {
        if (backend == null) {
            // Retrofit picks the Android platform (replies on the main thread) from java.vm.name,
            // as on a device; OkHttp, which reads the same property, keeps its JVM platform.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform");
            System.setProperty("java.vm.name", vm);
            backend = Backend.start(0);
            AppConstent.BASE_URL = backend.apiUrl();
            AppConstent.PAYMENT_BASE_URL = backend.gatewayUrl();
        }
        Context context = RuntimeEnvironment.getApplication();
        // The platform starts FirebaseInitProvider before the app; Robolectric does not.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        return backend;
    }
}
