/*
 * Declares realmGet$/realmSet$ pairs for a product record: its ids, therapeutic class, drug name,
 * a link to a Drug object, and user-facing flags for favorite and recently viewed items.
 */
package io.realm;

import java.util.Date;

import braletro.mmit.com.formulary.model.Drug;

public interface ProductRealmProxyInterface {
    public Drug realmGet$Drug();
    public void realmSet$Drug(Drug value);
    public int realmGet$ProductId();
    public void realmSet$ProductId(int value);
    public String realmGet$TherapeuticClass();
    public void realmSet$TherapeuticClass(String value);
    public int realmGet$TherapeuticClassId();
    public void realmSet$TherapeuticClassId(int value);
    public String realmGet$drugName();
    public void realmSet$drugName(String value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    /**
     * Date is an object type, so recentDate can be null, whereas isRecent is a primitive boolean
     * and can't.
     */
    public Date realmGet$recentDate();
    public void realmSet$recentDate(Date value);
    public boolean realmGet$isRecent();
    public void realmSet$isRecent(boolean value);
}
