package braletro.mmit.com.formulary.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.Interfaces.ControllerCoverageResponseInterface;
import braletro.mmit.com.formulary.model.ControllerCoverages;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MMIT_Android_Pref", 0);
    private final List<ControllerCoverages> answers = new ArrayList<>();

    /** Asks for the controller coverage of a product for Commercial in Pennsylvania. */
    private void coverage(Request request, int productId) {
        request.controllerCoverageResponseInterface = new ControllerCoverageResponseInterface() {
            @Override
            public void controllerCoverageResponse(ControllerCoverages controllerCoverages) {
                answers.add(controllerCoverages);
            }

            @Override
            public void planCoverageResponse(ControllerCoverages controllerCoverages) {
            }
        };
        request.controllerCoverage(productId, 1, "PA", null);
        FirstDownload.waitFor(() -> !answers.isEmpty());
    }

    @Test
    public void a401FetchesATokenAndRepeatsTheCall() {
        FirstDownload.server();
        prefs.edit().putString("access_token", "expired").commit();

        coverage(new Request(app), 1001);

        assertEquals(1, answers.size());
        assertTrue(answers.get(0).ControllerCoverages.size() > 0);
        assertNotEquals("expired", prefs.getString("access_token", null));
    }

    @Test
    public void a204ReachesTheListenerAsNull() {
        FirstDownload.server();
        Request request = new Request(app);
        List<Object> tokens = new ArrayList<>();
        request.token(null, null, tokens::add);
        FirstDownload.waitFor(() -> !tokens.isEmpty());

        // Sucralis has no coverage row in the data file.
        coverage(new Request(app), 1006);

        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
