// Stand-in for Realm's io.realm.OrderedRealmCollection (the native Realm library does not run on a JVM).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
