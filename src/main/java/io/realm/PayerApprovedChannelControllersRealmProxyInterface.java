/*
 * Declares the getter and setter pairs for two integer fields, channelId and controllerId.
 */
package io.realm;

public interface PayerApprovedChannelControllersRealmProxyInterface {
    public int realmGet$channelId();
    public void realmSet$channelId(int value);
    public int realmGet$controllerId();
    public void realmSet$controllerId(int value);
}
