/*
 * Checks that AnalyticsLogger reaches Firebase Analytics. A default FirebaseApp is set up on the
 * Robolectric application with minimal options, and one event is logged. The test then looks for
 * that event in the log captured under the tag FA.
 */
package analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsLoggerTest {

    @Test
    public void eventGoesToFirebaseAnalyticsOfTheDefaultApp() {
        Application context = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build());

        new AnalyticsLogger().logEvent("open_example");

        // ShadowLog keeps every log call made during the test, so this reads what the analytics
        // library itself wrote.
        assertTrue(ShadowLog.getLogsForTag("FA").stream()
                .anyMatch(item -> item.msg.startsWith("Logging event: name=open_example")));
    }
}
