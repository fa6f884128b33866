/*
 * Two overloads report a change to a star checkbox: one for a plan together with a product id
 * string, and one for a product alone.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.Product;

public interface StarToggleListener {

    void onStarToggled(Plan plan, String  productId, boolean checkBoxIsChecked);

    void onStarToggled(Product product, boolean checkBoxIsChecked);



}
