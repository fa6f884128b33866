/*
 * Declares realmGet$/realmSet$ accessor pairs for a Realm-backed record with two int fields and
 * one String.
 */
package io.realm;

public interface ChannelRealmProxyInterface {
    public int realmGet$ChannelId();
    public int realmGet$Sort();
    public String realmGet$Name();
    public void realmSet$ChannelId(int value);
    public void realmSet$Sort(int value);
    public void realmSet$Name(String value);
}
