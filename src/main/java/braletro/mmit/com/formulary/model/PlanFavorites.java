/*
 * Records a favourite plan as a Realm object: the plan id, a link to the Plan itself, the state id
 * and name, the location type and the channel. The full constructor fills every field through the
 * realmSet$ methods rather than by plain assignment, so a proxy instance routes the values through
 * its overridden setters.
 */
package braletro.mmit.com.formulary.model;

import io.realm.PlanFavoritesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PlanFavorites extends RealmObject implements PlanFavoritesRealmProxyInterface {

    public int PlanId;
    /**
     * Realm stores this as a link to a Plan object, not as a copy of the plan's fields.
     */
    public Plan PlanObject;
    public String StateId;
    public String StateName;
    public String LocationType;
    public int ChannelId;

    public PlanFavorites() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The constructor does not check that planId matches the plan's own PlanId; both are stored as
     * given.
     */
    public PlanFavorites(int planId, Plan plan, String stateId, String stateName, String locationType, int channelId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These calls run after the context injection above, so a proxy already has its context
        // when the setters reach it.
        realmSet$PlanId(planId);
        realmSet$PlanObject(plan);
        realmSet$StateId(stateId);
        realmSet$StateName(stateName);
        realmSet$LocationType(locationType);
        realmSet$ChannelId(channelId);
    }

    @Override
    public int realmGet$ChannelId() {
        return ChannelId;
    }

    @Override
    public String realmGet$LocationType() {
        return LocationType;
    }

    @Override
    public int realmGet$PlanId() {
        return PlanId;
    }

    @Override
    public Plan realmGet$PlanObject() {
        return PlanObject;
    }

    @Override
    public String realmGet$StateId() {
        return StateId;
    }

    @Override
    public String realmGet$StateName() {
        return StateName;
    }

    @Override
    public void realmSet$ChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    @Override
    public void realmSet$LocationType(String LocationType) {
        this.LocationType = LocationType;
    }

    @Override
    public void realmSet$PlanId(int PlanId) {
        this.PlanId = PlanId;
    }

    @Override
    public void realmSet$PlanObject(Plan PlanObject) {
        this.PlanObject = PlanObject;
    }

    @Override
    public void realmSet$StateId(String StateId) {
        this.StateId = StateId;
    }

    @Override
    public void realmSet$StateName(String StateName) {
        this.StateName = StateName;
    }
}
