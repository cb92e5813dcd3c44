/*
 * Data operations on category rows: a coroutine-style insert, plus a blocking lookup and a
 * blocking delete, both keyed by user id.
 */
package app.category;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CategoryDao {
    Object insert(CategoryDBModel category, Continuation<? super Unit> continuation);

    ArrayList<CategoryDBModel> getByUserId(String userId);

    void deleteByUserId(String userId);
}
