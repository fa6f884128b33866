/*
 * A Realm-stored grouping of one product, channel, state and CBSA, each held as a link to another
 * Realm object. The four-argument constructor fills the links for a new unmanaged instance. Only
 * the no-argument constructor prepares a Realm proxy's context.
 */
package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;
import io.realm.TopGreyBoxRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TopGreyBox extends RealmObject implements TopGreyBoxRealmProxyInterface {


    public Product product;

    public Channel channel;

    public State state;

    public CBSA cbsa;

   /**
    * This constructor assigns the fields directly, not through the realmSet$ accessors, and does
    * no context injection.
    */
   public TopGreyBox(Product product, Channel channel, State state, CBSA cbsa) {
      this.product = product;
      this.state = state;
      this.cbsa = cbsa;
      this.channel = channel;
   }

    public TopGreyBox() {
        // Only an instance of a Realm proxy subclass enters this branch.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Product realmGet$product() {
        return product;
    }

    @Override
    public void realmSet$product(Product product) {
        this.product = product;
    }

    @Override
    public Channel realmGet$channel() {
        return channel;
    }

    @Override
    public void realmSet$channel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public State realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(State state) {
        this.state = state;
    }

    @Override
    public CBSA realmGet$cbsa() {
        return cbsa;
    }

    @Override
    public void realmSet$cbsa(CBSA cbsa) {
        this.cbsa = cbsa;
    }
}
