/*
 * Stores one drug as a Realm object with names, form, strength, ids and flags. Each realmGet$ and
 * realmSet$ accessor reads or writes the public field of the same name. No field is a primary key,
 * so rows with the same DrugId can be stored separately. The Rank JSON key maps to the lowercase
 * rank field.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import io.realm.DrugRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Drug extends RealmObject implements DrugRealmProxyInterface {
    public String Brand;
    public String Description;
    public String DoseForm;
    public int DrugId;
    public int DrugTypeId;
    /**
     * This flag is a boxed Boolean, so it can be null when the source omits it. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    public Boolean IsGeneric;
    public int MedId;
    public String Name;
    /**
     * Also boxed, so it has the same null case as IsGeneric.
     */
    public Boolean OverTheCounter;
    public int RoutedDoseFormMedId;
    public String Strength;
    public String UnitOfMeasure;
    /**
     * SerializedName binds the JSON key Rank to this lowercase field, so the field can be renamed
     * without changing the key.
     */
    @SerializedName("Rank")
    public int rank;

    /**
     * Injects the object context only when the instance is a RealmObjectProxy subclass; a Drug
     * made with new skips this step.
     */
    public Drug() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$Brand() {
        return Brand;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public String realmGet$DoseForm() {
        return DoseForm;
    }

    @Override
    public int realmGet$DrugId() {
        return DrugId;
    }

    @Override
    public int realmGet$DrugTypeId() {
        return DrugTypeId;
    }

    /**
     * Returns the boxed value as stored, null included, without defaulting to false.
     */
    @Override
    public Boolean realmGet$IsGeneric() {
        return IsGeneric;
    }

    @Override
    public int realmGet$MedId() {
        return MedId;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public Boolean realmGet$OverTheCounter() {
        return OverTheCounter;
    }

    @Override
    public int realmGet$RoutedDoseFormMedId() {
        return RoutedDoseFormMedId;
    }

    @Override
    public String realmGet$Strength() {
        return Strength;
    }

    @Override
    public String realmGet$UnitOfMeasure() {
        return UnitOfMeasure;
    }

    @Override
    public void realmSet$Brand(String brand) {
        Brand = brand;
    }

    @Override
    public void realmSet$Description(String description) {
        Description = description;
    }

    @Override
    public void realmSet$DoseForm(String doseForm) {
        DoseForm = doseForm;
    }

    @Override
    public void realmSet$DrugId(int drugId) {
        DrugId = drugId;
    }

    @Override
    public void realmSet$DrugTypeId(int drugTypeId) {
        DrugTypeId = drugTypeId;
    }

    @Override
    public void realmSet$IsGeneric(Boolean isGeneric) {
        IsGeneric = isGeneric;
    }

    @Override
    public void realmSet$MedId(int medId) {
        MedId = medId;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$OverTheCounter(Boolean overTheCounter) {
        OverTheCounter = overTheCounter;
    }

    @Override
    public void realmSet$RoutedDoseFormMedId(int routedDoseFormMedId) {
        RoutedDoseFormMedId = routedDoseFormMedId;
    }

    @Override
    public void realmSet$Strength(String strength) {
        Strength = strength;
    }

    @Override
    public void realmSet$UnitOfMeasure(String unitOfMeasure) {
        UnitOfMeasure = unitOfMeasure;
    }
}
