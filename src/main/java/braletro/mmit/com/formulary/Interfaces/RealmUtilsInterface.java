/*
 * Callback whose generic method receives the object saved to Realm, which can be of any type T.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface RealmUtilsInterface {
    <T> void objectSavedToRealm(T t);
}
