// Stand-in for Realm's io.realm.annotations.PrimaryKey (the native Realm library does not run on a JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the key field of a model that has no generated proxy. copyToRealmOrUpdate replaces the
 * stored object with the same key; copyToRealm refuses a key that is already stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
