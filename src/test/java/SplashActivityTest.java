/*
 * Checks the launcher's two paths against a local LeanCloudStub whose address goes into the
 * leancloud.server property before any test. Each test seeds the stored app object, then drives
 * the launcher with Launch: a first start shows a consent dialog whose links open asset pages and
 * whose buttons finish or proceed, and a later start skips the dialog.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.vellelor.app.R;
import com.vellelor.app.ui.*;
import com.vellelor.app.ui.home.release.WebViewActivity;
import com.vellelor.app.utils.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the bound address.
        System.setProperty("leancloud.server", "http://127.0.0.1:" + LeanCloudStub.start(0).getAddress().getPort());
    }

    /**
     * Builds the page from the intent as it was started and returns the address its web_view
     * loaded.
     */
    private static String urlIn(Class<? extends Activity> page, Intent intent) {
        return ((WebView) Robolectric.buildActivity(page, intent).setup().get().findViewById(R.id.web_view)).getUrl();
    }

    @Test
    public void firstStartConsent() throws Exception {
        LeanCloudStub.objects.put("/1.1/classes/app/61215cc8ed028f2ed88c0c4d", "{\"show\":\"0\"}".getBytes());
        Activity splash = Launch.start();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_tv);
        Spanned notice = (Spanned) text.getText();
        String[] pages = {"xieyi", "yinsi"};
        for (int i = 0; i < 2; i++) {
            // The i-th clickable span must open the i-th entry of pages.
            notice.getSpans(0, notice.length(), ClickableSpan.class)[i].onClick(text);
            assertEquals("file:///android_asset/" + pages[i] + ".html", urlIn(WebViewActivity.class, shadowOf(splash).getNextStartedActivity()));
            // Throws if the asset is missing, so the page must ship with the app.
            splash.getAssets().open(pages[i] + ".html");
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertTrue(splash.isFinishing());

        splash = Launch.start();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv).performClick();
        assertFalse(SettingConfig.getInstance(splash).getBooleanPreference("isFirst", true));
        assertEquals(MainActivity.class.getName(), Launch.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartFollowsSwitch() throws Exception {
        LeanCloudStub.objects.put("/1.1/classes/app/61215cc8ed028f2ed88c0c4d", "{\"show\":\"1\",\"url\":\"https://example.org/\"}".getBytes());
        // Storing isFirst as false beforehand is what makes this launch skip the dialog.
        SettingConfig.getInstance(RuntimeEnvironment.getApplication()).setBooleanPreference("isFirst", false);
        Activity splash = Launch.start();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = Launch.next(splash);
        // next already took the one started intent, so none remains.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertEquals("https://example.org/", urlIn(WebViewActivityH5.class, next));
        splash = Launch.start();
        Thread.sleep(2500);
        assertEquals(MainActivity.class.getName(), Launch.next(splash).getComponent().getClassName());
    }
}
