/*
 * Checks how PlanCoverage turns its PA, ST and QL flags and its NotesAvailable bits into a
 * comma-joined restriction string and a matching list, where Other depends on the formulary id as
 * well as on bit 16.
 */
package braletro.mmit.com.formulary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import braletro.mmit.com.formulary.FirstDownload;

@RunWith(RobolectricTestRunner.class)
public class PlanCoverageTest {

    private static PlanCoverage coverage(int formularyId, boolean pa, boolean st, boolean ql, int notesAvailable) {
        PlanCoverage pc = new PlanCoverage();
        pc.FormularyId = formularyId;
        pc.PriorAuthorization = pa;
        pc.StepTherapy = st;
        pc.QuantityLimit = ql;
        pc.NotesAvailable = notesAvailable;
        return pc;
    }

    @Test
    public void restrictionsNamePaStQlAndOtherOnlyWhereTheFormularyPublishesOtherNotes() {
        FirstDownload.run();
        // 9001 publishes other notes; bit 16 of NotesAvailable says this coverage has one.
        PlanCoverage all = coverage(9001, true, true, true, 17);
        assertEquals("PA, ST, QL, Other", all.getRestrictions());
        assertEquals(Arrays.asList("PA", "ST", "QL", "Other"), all.getRestrictionsArray());
        // 15 is 8+4+2+1, so bit 16 is clear and no Other appears even on 9001; the unset ST leaves
        // no gap between PA and QL.
        assertEquals("PA, QL", coverage(9001, true, false, true, 15).getRestrictions());
        assertEquals("Other", coverage(9001, false, false, false, 16).getRestrictions());
        // 9002 has no entry of its own, and the default entry publishes no other notes.
        assertEquals("ST", coverage(9002, false, true, false, 16).getRestrictions());
        // With no flag and no notes the string falls back to "None" while the list is null, not
        // empty.
        PlanCoverage none = coverage(9002, false, false, false, 0);
        assertEquals("None", none.getRestrictions());
        assertNull(none.getRestrictionsArray());
    }
}
