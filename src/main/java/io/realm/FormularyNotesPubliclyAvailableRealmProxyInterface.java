/*
 * Declares realmGet$/realmSet$ accessor pairs for four boolean flags and an int FormularyId of a
 * Realm-backed record.
 */
package io.realm;

public interface FormularyNotesPubliclyAvailableRealmProxyInterface {
    /**
     * The flags are primitive booleans, so these getters can never return null.
     */
    public boolean realmGet$StepTherapy();
    public boolean realmGet$QuantityLimit();
    public boolean realmGet$PriorAuthorization();
    public boolean realmGet$OtherNotes();
    public int realmGet$FormularyId();
    public void realmSet$StepTherapy(boolean value);
    public void realmSet$QuantityLimit(boolean value);
    public void realmSet$PriorAuthorization(boolean value);
    public void realmSet$OtherNotes(boolean value);
    public void realmSet$FormularyId(int value);
}
