/*
 * Holds a bare array of formulary ids and returns it as is.
 */
package braletro.mmit.com.formulary.model;

public class PayerApprovedFormulary {
    int[] Formularies;

    public int[] getFormulary() {
        return Formularies;
    }
}
