/*
 * Stores four boolean note flags for one formulary id as a Realm object with field-backed
 * accessors. A list wrapper ties these rows to a remote path.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import io.realm.FormularyNotesPubliclyAvailableRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class FormularyNotesPubliclyAvailable extends RealmObject
        implements FormularyNotesPubliclyAvailableRealmProxyInterface {
    /**
     * This is not a primary key, so several stored rows can share a FormularyId.
     */
    public int FormularyId;
    /**
     * These flags are primitive booleans, so a flag the source omits reads as false, not null.
     */
    public boolean OtherNotes;
    public boolean PriorAuthorization;
    public boolean QuantityLimit;
    public boolean StepTherapy;

    /**
     * Injects the object context only for a RealmObjectProxy subclass; an instance made with new
     * starts with every flag false.
     */
    public FormularyNotesPubliclyAvailable() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each accessor reads or writes only its matching field, with no conversion.
     */
    @Override
    public int realmGet$FormularyId() {
        return FormularyId;
    }

    @Override
    public boolean realmGet$OtherNotes() {
        return OtherNotes;
    }

    @Override
    public boolean realmGet$PriorAuthorization() {
        return PriorAuthorization;
    }

    @Override
    public boolean realmGet$QuantityLimit() {
        return QuantityLimit;
    }

    @Override
    public boolean realmGet$StepTherapy() {
        return StepTherapy;
    }

    @Override
    public void realmSet$FormularyId(int formularyId) {
        FormularyId = formularyId;
    }

    @Override
    public void realmSet$OtherNotes(boolean otherNotes) {
        OtherNotes = otherNotes;
    }

    @Override
    public void realmSet$PriorAuthorization(boolean priorAuthorization) {
        PriorAuthorization = priorAuthorization;
    }

    @Override
    public void realmSet$QuantityLimit(boolean quantityLimit) {
        QuantityLimit = quantityLimit;
    }

    @Override
    public void realmSet$StepTherapy(boolean stepTherapy) {
        StepTherapy = stepTherapy;
    }

    @RemoteData("/FormularySearch/v1/Formularies/FormularyNotesPubliclyAvailable")
    public static class FormularyNotesPubliclyAvailabilities implements RealmListObject<FormularyNotesPubliclyAvailable> {
        @Override
        public ArrayList<FormularyNotesPubliclyAvailable> getList() {
            return FormularyNotesPubliclyAvailabilities;
        }
        /**
         * SerializedName fixes the JSON key as FormularyNotesPubliclyAvailabilities, so renaming
         * this field keeps deserialization working.
         */
        @SerializedName("FormularyNotesPubliclyAvailabilities")
        public ArrayList<FormularyNotesPubliclyAvailable> FormularyNotesPubliclyAvailabilities;
        /**
         * Starts the list empty, so getList does not return null before any data is assigned.
         */
        public FormularyNotesPubliclyAvailabilities(){
            FormularyNotesPubliclyAvailabilities = new ArrayList<>();
        }
    }
}
