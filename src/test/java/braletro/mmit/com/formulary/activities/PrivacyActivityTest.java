/*
 * Robolectric test that follows the feedback screen's privacy link into PrivacyActivity and checks
 * that the policy is shown through PdfRendererBasicFragment, with the web view hidden. With
 * ShadowPdfRenderer installed, the page bitmap takes the screen width and a height scaled from the
 * PDF page's MediaBox.
 */
package braletro.mmit.com.formulary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.PdfRendererBasicFragment;
import braletro.mmit.com.formulary.fragments.ShadowPdfRenderer;

/** PdfRenderer does not run on a JVM; the test-only shadow reads the policy PDF's page size. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PrivacyActivityTest {

    @Test
    public void thePrivacyLinkOpensThePolicyPageRenderedAtScreenWidth() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.txtPrivacyPolicy).performClick();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(feedback).getNextStartedActivity()).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PrivacyActivity.FRAGMENT_PDF_RENDERER_BASIC)
                instanceof PdfRendererBasicFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
        Bitmap page = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        // Height keeps the page's 612 by 792 point ratio using integer division: at 1080 px width,
        // 1080 * 792 / 612 = 1397.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, page.getWidth());
        assertEquals(width * 792 / 612, page.getHeight());
        // The shadow's render draws nothing, so this pixel holds whatever the fragment put in the
        // bitmap beforehand, which is expected to be opaque white.
        assertEquals(0xFFFFFFFF, page.getPixel(0, 0));
    }
}
