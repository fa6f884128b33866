/*
 * Declares the accessor contract for a plan record stored through Realm: each property is read
 * with a realmGet$ method and written with a matching realmSet$ method of the same type. Callers
 * reach every value through these pairs rather than through fields, so any implementer must
 * provide both halves for every property listed. Plan, payer, PBM, formulary, benefit design,
 * controller and channel values come as numeric ids, most beside a text name.
 */
package io.realm;

import braletro.mmit.com.formulary.model.Address;

public interface PlanRealmProxyInterface {
    public int realmGet$PlanId();
    public void realmSet$PlanId(int value);
    public int realmGet$MonthId();
    public void realmSet$MonthId(int value);
    public int realmGet$PayerId();
    public void realmSet$PayerId(int value);
    public String realmGet$Payer();
    public void realmSet$Payer(String value);
    public int realmGet$PBMId();
    public void realmSet$PBMId(int value);
    public String realmGet$PBM();
    public void realmSet$PBM(String value);
    public String realmGet$PBMType();
    public void realmSet$PBMType(String value);
    public int realmGet$PBMTypeId();
    public void realmSet$PBMTypeId(int value);
    public int realmGet$PlanTypeId();
    public void realmSet$PlanTypeId(int value);
    public int realmGet$FormularyId();
    public void realmSet$FormularyId(int value);
    public String realmGet$Formulary();
    public void realmSet$Formulary(String value);
    public int realmGet$BenefitDesignId();
    public void realmSet$BenefitDesignId(int value);
    public String realmGet$BenefitDesign();
    public void realmSet$BenefitDesign(String value);
    /**
     * Boxed Boolean, unlike the primitive ints here, lets National hold null when the value is
     * unknown.
     */
    public Boolean realmGet$National();
    public void realmSet$National(Boolean value);
    public int realmGet$ChannelId();
    public void realmSet$ChannelId(int value);
    public int realmGet$ControllerId();
    public void realmSet$ControllerId(int value);
    public String realmGet$Controller();
    public void realmSet$Controller(String value);
    public int realmGet$Lives();
    public void realmSet$Lives(int value);
    /**
     * Address is another model object, so this pair reads and writes a reference to a related
     * record rather than a plain value.
     */
    public Address realmGet$Address();
    public void realmSet$Address(Address value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
}
