package ae.gov.ixmero.ui.spalsh;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import ae.gov.ixmero.AppTestSupport;
import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.services.FSMNotificationService;
import ae.ncm.android.worldweather.R;
import imageloader.ImageLoader;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app starts: the Application's set-up runs and the splash screen offers the languages. */
    @Test
    public void appStartsToTheSplashScreenWithItsLanguageChoice() {
        NCMSApplication app = (NCMSApplication) RuntimeEnvironment.getApplication();
        assertNotNull(ImageLoader.instance);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, FSMNotificationService.class)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> splash.findViewById(R.id.llLanguage).getVisibility() == View.VISIBLE));
        assertTrue(splash.findViewById(R.id.btnEnglish).isShown());
        assertTrue(splash.findViewById(R.id.btnArabic).isShown());
    }
}
