/*
 * Drives Request after FirstDownload.server() and checks its token handling: a refused stored
 * token is replaced and the call repeated, a 204 reaches the coverage listener as null, and
 * refused token requests leave the stored token alone and end in null. Tests seed the access_token
 * of the MMIT_Android_Pref preferences before building a Request, then read replies from answers,
 * which the listener that coverage() installs fills.
 */
package braletro.mmit.com.formulary.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.Interfaces.ControllerCoverageResponseInterface;
import braletro.mmit.com.formulary.model.ControllerCoverages;
import braletro.mmit.com.formulary.model.RecommendedAlternative;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file and access_token key that Request reads and rewrites, so seeding
     * "expired" here is what makes the server refuse the first call.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MMIT_Android_Pref", 0);
    /**
     * JUnit 4 builds a new test instance for each test, so answers starts empty in each one.
     */
    private final List<ControllerCoverages> answers = new ArrayList<>();

    /** Asks for the controller coverage of a product for Commercial in Pennsylvania. */
    private void coverage(Request request, int productId) {
        // Only controllerCoverageResponse records a reply; a reply sent to planCoverageResponse
        // would leave answers empty.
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

        // The test passes only if Request took the refusal, fetched a new token, saved it over
        // "expired" and repeated the call, so that exactly one answer with rows arrives.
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
        // A valid token is obtained first, so the null asserted below comes from an empty result
        // and not from a refused token.
        request.token(null, null, tokens::add);
        FirstDownload.waitFor(() -> !tokens.isEmpty());

        // Sucralis has no coverage row in the data file.
        coverage(new Request(app), 1006);

        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void everyAuthorizedAnswerRenewsTheRefreshBudget() {
        FirstDownload.server();
        Request request = new Request(app);
        for (int i = 0; i < 5; i++) {
            List<Object> tokens = new ArrayList<>();
            request.token(null, null, tokens::add);
            FirstDownload.waitFor(() -> !tokens.isEmpty());
            assertNotNull(tokens.get(0));
            // Cleared each round so that get(0) is this round's answer; all five rounds must get a
            // non-null token and coverage on the same Request.
            answers.clear();
            coverage(request, 1001);
            assertNotNull(answers.get(0));
        }
    }

    @Test
    public void aRefusedTokenAndASpentRefreshBudgetReachTheListenersAsNull() {
        FirstDownload.server();
        prefs.edit().putString("access_token", "expired").commit();
        Request request = new Request(app);
        List<Object> tokens = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Copies i into an effectively final local for the lambda; each round waits for its
            // own callback before the next request is sent, so requests never overlap.
            int asked = i;
            request.token("Field Service", "wrong", tokens::add);
            FirstDownload.waitFor(() -> tokens.size() == asked);
        }
        // Each refused request reaches the callback as null, and the stored "expired" token is
        // neither cleared nor overwritten.
        assertEquals(Arrays.asList(null, null, null, null), tokens);
        assertEquals("expired", prefs.getString("access_token", null));

        // The stored token is still "expired", and after four refusals this call ends with a
        // single null answer instead of a renewed token.
        coverage(request, 1001);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void recommendedAlternativesRenewAnExpiredToken() {
        FirstDownload.server();
        prefs.edit().putString("access_token", "expired").commit();
        Request request = new Request(app);
        List<RecommendedAlternative[]> recommended = new ArrayList<>();
        // A method reference works as the listener, so the interface has one method taking a
        // RecommendedAlternative array.
        request.planRecommenededAlternativesInterface = recommended::add;

        // Bluewater Rx's plans for Zentaril 5 mg in Pennsylvania, Commercial.
        request.getRecommendedAlternatives(503, 1201, 1, "PA", null);
        FirstDownload.waitFor(() -> !recommended.isEmpty());
        // A non-empty result despite the seeded "expired" token shows the renew-and-repeat path
        // also covers this call.
        assertTrue(recommended.get(0).length > 0);
    }
}
