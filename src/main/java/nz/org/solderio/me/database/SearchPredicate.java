/*
 * Decides whether one record matches a search query.
 */
package nz.org.solderio.me.database;

import com.orm.SugarRecord;

public interface SearchPredicate<T extends SugarRecord<?>> {

    boolean match(T object, String searchQuery);
}
