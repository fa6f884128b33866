/*
 * Realm accessor contract that holds one Product, Channel, State and CBSA, each with its own
 * realmGet$ and realmSet$ pair. These are the same four values that UpdateSummaryCoverageListener
 * passes together.
 */
package io.realm;

import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.Channel;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;

public interface TopGreyBoxRealmProxyInterface {
    public Product realmGet$product();

    public void realmSet$product(Product product);

    public Channel realmGet$channel();

    public void realmSet$channel(Channel channel);

    public State realmGet$state();

    public void realmSet$state(State state);

    public CBSA realmGet$cbsa();

    public void realmSet$cbsa(CBSA cbsa);
}
