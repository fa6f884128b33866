/*
 * Checks the natural orders of Product and FormularySearchData and the SortComparators rule for
 * alternatives. The first two tests use objects built by hand and sorted with Collections.sort, so
 * each class's compareTo decides the result. The last test compares alternatives identified only
 * by id, so it runs the first download before comparing.
 */
package braletro.mmit.com.formulary.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.model.ControllerCoverage;
import braletro.mmit.com.formulary.model.Drug;
import braletro.mmit.com.formulary.model.FormularySearchData;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.ProductAlternative;

/** The orders the lists rest on: products by strength, controllers by parent, alternatives by name. */
@RunWith(RobolectricTestRunner.class)
public class SortOrderTest {

    /**
     * The dose form is fixed, so only strength and description can decide the order.
     */
    private static Product product(String strength, String description) {
        Product product = new Product();
        product.Drug = new Drug();
        product.Drug.DoseForm = "Oral Solution";
        product.Drug.Strength = strength;
        product.Drug.Description = description;
        return product;
    }

    /**
     * A null name gives a row with no Parent at all, not one with a null Name.
     */
    private static FormularySearchData controller(String parentName) {
        Parent parent = null;
        if (parentName != null) {
            parent = new Parent();
            parent.Name = parentName;
        }
        return new FormularySearchData(parent, new ControllerCoverage());
    }

    @Test
    public void productsOrderByTheFirstNumberOfTheirStrengthThenByDescription() {
        Product twenty = product("20 mg", "A");
        Product perVolume = product("10 mg/5 mL", "B");
        Product perVolumeUnspaced = product("10mg/5mL", "C");
        Product ratio = product("1.5 mg/2.5 mL", "D");
        List<Product> products = new ArrayList<>(Arrays.asList(twenty, perVolumeUnspaced, perVolume, ratio));
        Collections.sort(products);
        // The leading numbers are 20, 10, 10 and 1.5, which order as 1.5, 10, 10, 20. The two 10s
        // tie whether or not the unit is spaced, and descriptions B and C break the tie.
        assertEquals(Arrays.asList(ratio, perVolume, perVolumeUnspaced, twenty), products);
    }

    @Test
    public void controllersWithoutAParentComeAfterTheNamedOnes() {
        List<FormularySearchData> rows = new ArrayList<>(Arrays.asList(controller(null), controller("Northstar Health"),
                controller(null), controller("Bluewater Rx")));
        Collections.sort(rows);
        List<String> names = new ArrayList<>();
        for (FormularySearchData row : rows)
            names.add(row.parent == null ? null : row.parent.Name);
        // Named parents sort alphabetically; the two parentless rows follow them.
        assertEquals(Arrays.asList("Bluewater Rx", "Northstar Health", null, null), names);
    }

    @Test
    public void anAlternativeWithoutADescriptionIsPlacedByItsName() {
        FirstDownload.run();
        // Zentaril (1001) has no description; Zentaril 5 mg Oral Tablet (1201) has one.
        ProductAlternative zentaril = new Gson().fromJson("{\"ProductId\": 1001}", ProductAlternative.class);
        ProductAlternative fiveMg = new Gson().fromJson("{\"ProductId\": 1201}", ProductAlternative.class);
        // Checked in both directions, so the pair orders consistently: the undescribed Zentaril,
        // placed by its name, comes before the 5 mg tablet.
        assertTrue(SortComparators.sortProductAlternatives.compare(zentaril, fiveMg) < 0);
        assertTrue(SortComparators.sortProductAlternatives.compare(fiveMg, zentaril) > 0);
    }
}
