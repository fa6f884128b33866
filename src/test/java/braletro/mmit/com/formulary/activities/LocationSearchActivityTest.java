/*
 * Checks LocationSearchActivity after the download. The screen has state and region tabs, each
 * headed by a favourites section. Starring a row copies it into favourites, typing replaces the
 * sections with ranked matches, and a tap returns the chosen location's type and name.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainActivityTest.list;
import static braletro.mmit.com.formulary.activities.MainActivityTest.names;
import static braletro.mmit.com.formulary.activities.MainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest {

    /**
     * Heading rows have no name, so their heading text, marked with "# ", fills the gap and
     * headings and rows can be compared in one list.
     */
    private static List<String> rows(Activity screen) {
        List<String> rows = names(list(screen), R.id.name);
        List<String> headings = names(list(screen), R.id.heading_text);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i) == null)
                rows.set(i, "# " + headings.get(i));
        return rows;
    }

    /**
     * Taps the star on the row laid out at that position.
     */
    private static void star(Activity screen, int position) {
        list(screen).getChildAt(position).findViewById(R.id.stars).performClick();
    }

    @Test
    public void stateAndRegionTabsSearchAndStar() {
        FirstDownload.run();
        LocationSearchActivity screen = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        assertEquals(Arrays.asList("# Favourite", "# State", "New Jersey", "Ohio", "Pennsylvania"), rows(screen));
        // Position 3 is Ohio, which now appears under Favourite while staying in the State list.
        star(screen, 3);
        assertEquals(Arrays.asList("# Favourite", "Ohio", "# State", "New Jersey", "Ohio", "Pennsylvania"), rows(screen));

        screen.findViewById(R.id.radio_region).performClick();
        assertEquals(Arrays.asList("# Favourite", "# Region", "Ashford, PA", "Cedar Plains, OH", "Harbor Falls, PA",
                "Millbrook-Eastport, NJ", "Oakton, NJ", "Riverton-Lakeside, PA"), rows(screen));

        // Regions with a state suffix first, by suffix, then the other regions by name, then states.
        type(screen, "a");
        // For "a", region rows come first: Oakton (NJ) before Ashford (PA) by suffix, then Cedar
        // Plains before Harbor Falls by name. Pennsylvania comes last as a state.
        assertEquals(Arrays.asList("Oakton, NJ", "Ashford, PA", "Cedar Plains", "Harbor Falls", "Pennsylvania"), rows(screen));
        type(screen, "e");
        assertEquals(Arrays.asList("Cedar Plains", "Riverton", "Pennsylvania", "New Jersey"), rows(screen));
        // Position 1 of the "e" results is Riverton, which the favourites list then shows by its
        // full name.
        star(screen, 1);
        type(screen, "");
        assertEquals(Arrays.asList("# Favourite", "Riverton-Lakeside, PA", "# Region", "Ashford, PA", "Cedar Plains, OH",
                "Harbor Falls, PA", "Millbrook-Eastport, NJ", "Oakton, NJ", "Riverton-Lakeside, PA"), rows(screen));

        // Position 1 is the starred Riverton region under Favourite, so the result is a CBSA with
        // its full display name.
        shadowOf(list(screen)).performItemClick(1);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("CBSA", result.getStringExtra(LocationSearchActivity.RESULT_CLASSTYPE));
        assertEquals("Riverton-Lakeside, PA", result.getStringExtra(LocationSearchActivity.RESULT_EXTRA));
    }
}
