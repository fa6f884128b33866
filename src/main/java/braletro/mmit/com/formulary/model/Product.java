/*
 * Represents a product backed by its Drug, with a therapeutic class, a drug name, recent and
 * favourite flags and a recent date, stored in Realm under ProductId. compareTo sorts products by
 * dose form, then by the first number in the strength (via strengthValue), then by description.
 * setRecent, setFavorite and setRecentDate go through the realmSet$ methods, so on a stored object
 * they write through the proxy, which Realm permits only inside a write transaction. getProduct
 * reads the stored copy again by id.
 */
package braletro.mmit.com.formulary.model;

import io.realm.ProductRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;
import braletro.mmit.com.formulary.Utils.RealmUtils;

public class Product extends RealmObject implements Comparable<Product>, ProductRealmProxyInterface {

    public Drug Drug;
    /**
     * Realm keeps ProductId unique, which is why getProduct can expect at most one match.
     */
    @PrimaryKey
    public int ProductId;
    public String TherapeuticClass;
    public int TherapeuticClassId;
    public String drugName;
    public boolean isRecent;
    public Date recentDate;
    public boolean isFavorite;

    public Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setRecent(boolean recent) {
        this.realmSet$isRecent(recent);
    }

    public void setFavorite(boolean favorite) {
        this.realmSet$isFavorite(favorite);
    }

    public void setRecentDate(Date recentDate) {
        this.realmSet$recentDate(recentDate);
    }

    /**
     * If Drug, DoseForm, Strength or Description is null this throws NullPointerException, and a
     * strength with no digits makes strengthValue throw.
     */
    @Override
    public int compareTo(Product o) {

        // For example, "Tablet" against "Capsule" returns here by string order, so Capsule sorts
        // first whatever the strengths are.
        if( !this.realmGet$Drug().realmGet$DoseForm().equals(o.realmGet$Drug().realmGet$DoseForm())) {
            return this.realmGet$Drug().realmGet$DoseForm().compareTo(o.realmGet$Drug().realmGet$DoseForm());
        }
        else if (!this.realmGet$Drug().realmGet$Strength().equals(o.realmGet$Drug().realmGet$Strength())) {
            // Compares the strengths' first numbers. For example, "10 mg" and "2.5 mg" give 10.0
            // and 2.5, so 2.5 mg sorts first, where a string comparison would put "10 mg" first.
            // Equal numbers fall back to the description.
            float thisStrength = strengthValue(this.realmGet$Drug().realmGet$Strength());
            float compStrength = strengthValue(o.realmGet$Drug().realmGet$Strength());

            if(thisStrength < compStrength) {
                return -1;
            }
            else if(thisStrength > compStrength) {
                return 1;
            }
            else {
                // For example, "10 mg/5 mL" and "10 mg/2 mL" differ as text but both parse to 10,
                // so the description decides.
                return this.realmGet$Drug().realmGet$Description().compareTo(o.realmGet$Drug().realmGet$Description());
            }
        }
        else {
            return this.realmGet$Drug().realmGet$Description().compareTo(o.realmGet$Drug().realmGet$Description());
        }
    }

    /**
     * The first number of a strength, so "10 mg/5 mL" gives 10 and "2.5mg" gives 2.5. A strength
     * with no digits throws NumberFormatException.
     */
    public static float strengthValue(String strength) {
        // The lazy prefix leaves the first run of digits, with at most one decimal point, as group
        // 1, and the whole string is replaced by that group. A minus sign is not captured, so "-5"
        // gives 5 and ".5 mg" gives 0.5.
        return Float.parseFloat(strength.replaceAll("^.*?(\\d*\\.?\\d+).*$", "$1"));
    }

    public int getProductId() {
        return this.realmGet$ProductId();
    }

    /**
     * Queries the stored Product with this object's id, so an unmanaged copy gets the stored
     * version; it returns null when no such product is stored.
     */
    public Product getProduct()
    {
        int id = this.realmGet$ProductId();
        return RealmUtils.getRealmObjects(Product.class)
                .where()
                .equalTo("ProductId", id)
                .findFirst();
    }

    @Override
    public Drug realmGet$Drug() {
        return Drug;
    }

    @Override
    public int realmGet$ProductId() {
        return ProductId;
    }

    @Override
    public String realmGet$TherapeuticClass() {
        return TherapeuticClass;
    }

    @Override
    public int realmGet$TherapeuticClassId() {
        return TherapeuticClassId;
    }

    @Override
    public String realmGet$drugName() {
        return drugName;
    }

    @Override
    public boolean realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public boolean realmGet$isRecent() {
        return isRecent;
    }

    @Override
    public Date realmGet$recentDate() {
        return recentDate;
    }

    @Override
    public void realmSet$Drug(Drug Drug) {
        this.Drug = Drug;
    }

    @Override
    public void realmSet$ProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    @Override
    public void realmSet$TherapeuticClass(String TherapeuticClass) {
        this.TherapeuticClass = TherapeuticClass;
    }

    @Override
    public void realmSet$TherapeuticClassId(int TherapeuticClassId) {
        this.TherapeuticClassId = TherapeuticClassId;
    }

    @Override
    public void realmSet$drugName(String drugName) {
        this.drugName = drugName;
    }

    @Override
    public void realmSet$isFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public void realmSet$isRecent(boolean recent) {
        isRecent = recent;
    }

    @Override
    public void realmSet$recentDate(Date recentDate) {
        this.recentDate = recentDate;
    }

    @RemoteData("/Formulary/v1/Products?OverTheCounter=false&ExcludeObsolete=true&drugTypeId=3")
    public static class Products implements RealmListObject<Product> {
        /**
         * Has no initializer, so getList returns null until the field is filled.
         */
        public ArrayList<Product> Products;

        @Override
        public ArrayList<Product> getList() {
            return Products;
        }
    }
}
