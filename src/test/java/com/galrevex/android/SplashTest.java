/*
 * Starts MainActivity as the splash screen and checks which activity it launches next. With no
 * user set up, it opens LoginActivity; after loggedIn has been called first, it opens Home.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;

import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.LoginActivity;
import com.galrevex.android.APPActivity.MainActivity;

import org.junit.Test;

public class SplashTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutStoredUser() {
        MainActivity splash = start(MainActivity.class);
        // The target screen is read from the component of the intent that waitForStart returns for
        // the splash.
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void splashOpensHomeForStoredUser() throws Exception {
        loggedIn("asha", "9000011111", "1234");
        MainActivity splash = start(MainActivity.class);
        assertEquals(Home.class.getName(), waitForStart(splash).getComponent().getClassName());
    }
}
