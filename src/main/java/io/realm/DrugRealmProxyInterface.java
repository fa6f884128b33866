/*
 * Declares realmGet$/realmSet$ accessor pairs for a Realm-backed drug record; each of the twelve
 * getters has a setter of the same type, listed in the same order.
 */
package io.realm;

public interface DrugRealmProxyInterface {
    public int realmGet$DrugId();
    public String realmGet$Name();
    public String realmGet$Brand();
    public String realmGet$DoseForm();
    public String realmGet$Strength();
    public String realmGet$Description();
    /**
     * A boxed Boolean, unlike the primitive ints, so this value may be null and callers that unbox
     * it must check first.
     */
    public Boolean realmGet$OverTheCounter();
    public String realmGet$UnitOfMeasure();
    public int realmGet$RoutedDoseFormMedId();
    public int realmGet$DrugTypeId();
    /**
     * Also a boxed Boolean, so unboxing a null here throws a NullPointerException.
     */
    public Boolean realmGet$IsGeneric();
    public int realmGet$MedId();
    public void realmSet$DrugId(int value);
    public void realmSet$Name(String value);
    public void realmSet$Brand(String value);
    public void realmSet$DoseForm(String value);
    public void realmSet$Strength(String value);
    public void realmSet$Description(String value);
    public void realmSet$OverTheCounter(Boolean value);
    public void realmSet$UnitOfMeasure(String value);
    public void realmSet$RoutedDoseFormMedId(int value);
    public void realmSet$DrugTypeId(int value);
    public void realmSet$IsGeneric(Boolean value);
    public void realmSet$MedId(int value);
}
