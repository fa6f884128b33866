/*
 * Describes one plan as a Realm object: ids and names for its PBM, formulary, payer, controller,
 * benefit design and type, plus an Address, a channel, a month and a lives count. For plain
 * instances the realmGet$/realmSet$ pairs read and write the matching fields directly. A Realm
 * proxy subclass overrides them to reach the stored data, hence the context injection in the
 * constructor. Other code finds a stored Plan by querying PlanId, as PlanCoverage.compareTo does
 * when it orders coverages by plan name.
 */
package braletro.mmit.com.formulary.model;

import io.realm.PlanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class Plan extends RealmObject implements PlanRealmProxyInterface {

    public String Name;
    public int PlanId;
    /**
     * The field shares its name with its type, but the realmGet$Address/realmSet$Address
     * signatures still resolve Address as the type because it appears in a type position.
     */
    public Address Address;
    public int BenefitDesignId;
    public String BenefitDesign;
    public int PBMId;
    public int ControllerId;
    public String PBM;
    public int PBMTypeId;
    public String PBMType;
    public int FormularyId;
    public String Formulary;
    public String Payer;
    public int PayerId;
    public int PlanTypeId;
    /**
     * This is a boxed Boolean rather than a boolean, so it can be null when no value was set, and
     * unboxing it in a condition would then throw.
     */
    public Boolean National;
    public int ChannelId;
    public String Controller;
    public int MonthId;
    public int Lives;

    /**
     * The object context is injected only when this is a Realm-generated proxy; a plain Plan
     * created with new keeps its values in the fields alone.
     */
    public Plan() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter below returns its field; on a Realm proxy the generated override returns the
     * stored value instead.
     */
    @Override
    public String realmGet$Name() {
        return this.Name;
    }

    @Override
    public int realmGet$PlanId() {
        return this.PlanId;
    }

    @Override
    public Address realmGet$Address() {
        return this.Address;
    }

    @Override
    public int realmGet$BenefitDesignId() {
        return this.BenefitDesignId;
    }

    @Override
    public String realmGet$BenefitDesign() {
        return this.BenefitDesign;
    }

    @Override
    public int realmGet$PBMId() {
        return this.PBMId;
    }

    @Override
    public int realmGet$ControllerId() {
        return this.ControllerId;
    }

    @Override
    public String realmGet$PBM() {
        return this.PBM;
    }

    @Override
    public int realmGet$PBMTypeId() {
        return this.PBMTypeId;
    }

    @Override
    public String realmGet$PBMType() {
        return this.PBMType;
    }

    @Override
    public int realmGet$FormularyId() {
        return this.FormularyId;
    }

    @Override
    public String realmGet$Formulary() {
        return this.Formulary;
    }

    @Override
    public String realmGet$Payer() {
        return this.Payer;
    }

    @Override
    public int realmGet$PayerId() {
        return this.PayerId;
    }

    @Override
    public int realmGet$PlanTypeId() {
        return this.PlanTypeId;
    }

    @Override
    public Boolean realmGet$National() {
        return this.National;
    }

    @Override
    public int realmGet$ChannelId() {
        return this.ChannelId;
    }

    @Override
    public String realmGet$Controller() {
        return this.Controller;
    }

    @Override
    public int realmGet$MonthId() {
        return this.MonthId;
    }

    @Override
    public int realmGet$Lives() {
        return this.Lives;
    }

    /**
     * Each setter below assigns its field; on a proxy the override writes to the stored record,
     * which Realm allows only inside a write transaction.
     */
    @Override
    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    @Override
    public void realmSet$PlanId(int PlanId) {
        this.PlanId = PlanId;
    }

    @Override
    public void realmSet$Address(Address Address) {
        this.Address = Address;
    }

    @Override
    public void realmSet$BenefitDesignId(int BenefitDesignId) {
        this.BenefitDesignId = BenefitDesignId;
    }

    @Override
    public void realmSet$BenefitDesign(String BenefitDesign) {
        this.BenefitDesign = BenefitDesign;
    }

    @Override
    public void realmSet$PBMId(int PBMId) {
        this.PBMId = PBMId;
    }

    @Override
    public void realmSet$ControllerId(int ControllerId) {
        this.ControllerId = ControllerId;
    }

    @Override
    public void realmSet$PBM(String PBM) {
        this.PBM = PBM;
    }

    @Override
    public void realmSet$PBMTypeId(int PBMTypeId) {
        this.PBMTypeId = PBMTypeId;
    }

    @Override
    public void realmSet$PBMType(String PBMType) {
        this.PBMType = PBMType;
    }

    @Override
    public void realmSet$FormularyId(int FormularyId) {
        this.FormularyId = FormularyId;
    }

    @Override
    public void realmSet$Formulary(String Formulary) {
        this.Formulary = Formulary;
    }

    @Override
    public void realmSet$Payer(String Payer) {
        this.Payer = Payer;
    }

    @Override
    public void realmSet$PayerId(int PayerId) {
        this.PayerId = PayerId;
    }

    @Override
    public void realmSet$PlanTypeId(int PlanTypeId) {
        this.PlanTypeId = PlanTypeId;
    }

    @Override
    public void realmSet$National(Boolean National) {
        this.National = National;
    }

    @Override
    public void realmSet$ChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    @Override
    public void realmSet$Controller(String Controller) {
        this.Controller = Controller;
    }

    @Override
    public void realmSet$MonthId(int MonthId) {
        this.MonthId = MonthId;
    }

    @Override
    public void realmSet$Lives(int Lives) {
        this.Lives = Lives;
    }

    /**
     * Unlike the fields above, these four have no realmGet$/realmSet$ pair in this class.
     * isFormulary starts false on every new instance.
     */
    public int FavoriteChannel_Id;
    public String FavoriteLocation_Id;
    public String FavoriteLocation_Type;
    public boolean isFormulary = false;

    @RemoteData("/Formulary/v1/Plans")
    public static class Plans implements RealmListObject<Plan> {
        /**
         * Unlike NoteTypes.NoteTypes, this list has no initializer, so getList returns null until
         * the field is filled, for example when Gson finds no Plans key.
         */
        public ArrayList<Plan> Plans;

        @Override
        public ArrayList<Plan> getList() {
            return Plans;
        }
    }

}
