/*
 * Reads and writes the product table through one RoomDatabase handed to the constructor. The
 * constructor prepares the insert adapter and the shared delete-by-store statement, and one
 * TokoListConverter turns the store and category lists into text on the way in and back into lists
 * on the way out. insert runs the adapter inside a transaction through Room's coroutine helper,
 * deleteByStore runs the shared statement inside a transaction, and searchProducts runs a pooled
 * query and maps each row into a ProductDBModel. deleteByStore and searchProducts hand back their
 * statement, query and cursor in finally blocks.
 */
package app.product.dao;

import app.category.CategoryDBModel;
import app.converter.TokoListConverter;
import app.store.TokoDBModel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.runner.InsertionAdapter;

public final class ProductDaoImpl implements ProductDao {
    /**
     * Every method runs its SQL against this database.
     */
    public final RoomDatabase database;
    /**
     * Kept in a field so deleteByStore can acquire and release the same statement on each call.
     */
    public final DeleteByStoreQuery deleteByStoreQuery;
    /**
     * Writes one ProductDBModel per insert call through the anonymous subclass built in the
     * constructor.
     */
    public final InsertionAdapter insertionAdapter;
    /**
     * One converter instance serves both the insert bind (lists to text) and searchProducts (text
     * back to lists).
     */
    public final TokoListConverter converters = new TokoListConverter();

    public ProductDaoImpl(RoomDatabase database) {
        this.database = database;

        // Anonymous subclass, so the column list and its binds sit side by side; bind casts the
        // object given to insert, so anything other than a ProductDBModel fails with
        // ClassCastException.
        this.insertionAdapter = new InsertionAdapter(database, 1) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or key
                // constraint instead of failing, so inserting a product that conflicts with a
                // stored one leaves the stored row as it was and raises no error.
                return "INSERT OR IGNORE INTO `product` (`idBarang`,`toko`,`nmBarang`,`descBarang`,`hargaPrev`,`total`,`isDiskon`,`harga`,`hargaBeli`,`diskon`,`gambar`,`nmToko`,`crtusr`,`crttime`,`mdftime`,`note`,`uid`,`jmlKategori`,`terjual`,`stok`,`stokToko`,`stokAll`,`isActive`,`kategori`,`jml`,`idToko`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Indexes 1 to 26 follow the column list in createQuery(). Adding a column means changing
                // that list, the ? count and these binds together.
                ProductDBModel productDBModel = (ProductDBModel) value;
                // Text columns 1, 3, 4, 11 to 16 and 26 use this null check, so a missing value is
                // stored as SQL NULL.
                if (productDBModel.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, productDBModel.getProductId());
                }
                // The store list is saved as the converter's text. A null result is stored through
                // bindNull rather than bindString.
                String json = converters.fromTokoList(productDBModel.getStore());
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
                if (productDBModel.getProductName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, productDBModel.getProductName());
                }
                if (productDBModel.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, productDBModel.getDescription());
                }
                // Numeric fields are bound with no null branch.
                statement.bindDouble(5, productDBModel.getPreviousPrice());
                statement.bindDouble(6, productDBModel.getTotalAmount());
                // The flag is bound as an integer with bindLong, and searchProducts reads it back
                // with getInt.
                statement.bindLong(7, productDBModel.isDiscounted());
                statement.bindDouble(8, productDBModel.getPrice());
                statement.bindDouble(9, productDBModel.getCostPrice());
                statement.bindDouble(10, productDBModel.getDiscount());
                if (productDBModel.getImage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, productDBModel.getImage());
                }
                if (productDBModel.getStoreName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, productDBModel.getStoreName());
                }
                if (productDBModel.getCreatedBy() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, productDBModel.getCreatedBy());
                }
                if (productDBModel.getCreatedAt() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, productDBModel.getCreatedAt());
                }
                if (productDBModel.getModifiedAt() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, productDBModel.getModifiedAt());
                }
                if (productDBModel.getNote() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, productDBModel.getNote());
                }
                // Indexes 17 to 23 are integer columns bound straight from their getters, with no
                // null branch.
                statement.bindLong(17, productDBModel.getUserId());
                statement.bindLong(18, productDBModel.getCategoryCount());
                statement.bindLong(19, productDBModel.getSoldCount());
                statement.bindLong(20, productDBModel.getStock());
                statement.bindLong(21, productDBModel.getStoreStock());
                statement.bindLong(22, productDBModel.getTotalStock());
                statement.bindLong(23, productDBModel.isActive());
                // The category list is turned into text for index 24; searchProducts turns it back
                // with parseCategories.
                String json2 = converters.categoriesToString(productDBModel.getCategories());
                if (json2 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, json2);
                }
                statement.bindLong(25, productDBModel.getQuantity());
                if (productDBModel.getStoreId() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, productDBModel.getStoreId());
                }
            }
        };

        // DeletionAdapter, UpdateAdapter and DeleteAllQuery are constructed here, but no reference
        // to them is stored; only the delete-by-store statement is kept in a field.
        new DeletionAdapter(database);

        new UpdateAdapter(database);
        new DeleteAllQuery(database);
        this.deleteByStoreQuery = new DeleteByStoreQuery(database);
    }

    @Override
    public Object insert(final ProductDBModel product, Continuation<? super Unit> continuation) {
        // The true argument tells Room that the callable runs a transaction; the Object returned
        // is the suspend result handed back through the continuation.
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // endTransaction sits in finally, so it runs even when the insertion throws.
                        // setTransactionSuccessful runs only after insert succeeds.
                        database.beginTransaction();
                        try {
                            // If insert throws, setTransactionSuccessful is skipped, so
                            // endTransaction rolls the write back.
                            insertionAdapter.insert(product);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * Blocking delete of every product row that belongs to one store.
     */
    @Override
    public void deleteByStore(String storeId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is shared and is handed back with release(acquire) in finally, even if
        // execution throws.
        SupportSQLiteStatement acquire = this.deleteByStoreQuery.acquire();
        // A null argument takes the bindNull branch, so bindString only ever receives a non-null
        // value.
        if (storeId == null) {
            // With a null storeId the WHERE clause compares idToko = NULL, which is never true in
            // SQL, so no rows are deleted.
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, storeId);
        }
        // Binding is done before beginTransaction, so an exception while binding happens before
        // any transaction is open.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; this method does not pass
            // that count on.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release comes after endTransaction, so the statement goes back for reuse only once
            // this call is done with it.
            this.deleteByStoreQuery.release(acquire);
        }
    }

    /**
     * Finds the products of one store whose name and category each contain the given text.
     */
    @Override
    public ArrayList<ProductDBModel> searchProducts(String idToko, String nmBarang, String kategori) {
        // '%' || ? || '%' wraps each text argument in wildcards, so nmBarang "kopi" becomes %kopi%
        // and matches any name containing kopi, and SQLite's LIKE ignores case for ASCII letters
        // by default. An empty string gives %% and matches any non-null value, a null argument
        // makes the pattern NULL so no row matches, and a % or _ typed in the argument acts as a
        // wildcard. The 3 is the number of bind arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from product WHERE idToko = ? AND nmBarang LIKE '%' || ? || '%' AND kategori LIKE '%' || ? || '%'", 3);
        if (idToko == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, idToko);
        }
        if (nmBarang == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, nmBarang);
        }
        if (kategori == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, kategori);
        }
        // Checked after binding but before the query runs; it throws when this blocking read is
        // made inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order that SELECT * returns; a missing column throws here.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "idBarang");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "toko");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "nmBarang");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "descBarang");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "hargaPrev");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "isDiskon");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "harga");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "hargaBeli");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "diskon");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "gambar");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "nmToko");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "crtusr");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "crttime");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "mdftime");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "note");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "jmlKategori");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "terjual");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "stok");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "stokToko");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "stokAll");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "kategori");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "jml");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "idToko");
            // getCount gives the row count up front, so the list is sized once and does not grow
            // while filling.
            ArrayList<ProductDBModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string;
                // Text columns come back as null when the cell is NULL; the double and int columns
                // below are read without an isNull check.
                String productId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                List<TokoDBModel> parseStores = this.converters.toTokoList(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                double d = query.getDouble(columnIndex5);
                double d2 = query.getDouble(columnIndex6);
                int i = query.getInt(columnIndex7);
                double d3 = query.getDouble(columnIndex8);
                double d4 = query.getDouble(columnIndex9);
                double d5 = query.getDouble(columnIndex10);
                String string4 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                String string5 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                String string6 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                String string7 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                String string8 = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                String string9 = query.isNull(columnIndex16) ? null : query.getString(columnIndex16);
                int i2 = query.getInt(columnIndex17);
                int i3 = query.getInt(columnIndex18);
                int i4 = query.getInt(columnIndex19);
                int i5 = query.getInt(columnIndex20);
                int i6 = query.getInt(columnIndex21);
                int i7 = query.getInt(columnIndex22);
                int i8 = query.getInt(columnIndex23);
                // Categories are read back with parseCategories, while the insert side writes them
                // with categoriesToString; both calls go through the same converter instance.
                List<CategoryDBModel> parseCategories = this.converters.parseCategories(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                int i9 = query.getInt(columnIndex25);
                if (query.isNull(columnIndex26)) {
                    string = null;
                } else {
                    string = query.getString(columnIndex26);
                }
                // The arguments follow the column order of the insert statement, from idBarang to
                // idToko, so a new column needs a new argument in that same position.
                arrayList.add(new ProductDBModel(productId, parseStores, string2, string3, d, d2, i, d3, d4, d5, string4, string5, string6, string7, string8, string9, i2, i3, i4, i5, i6, i7, i8, parseCategories, i9, string));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released back to the pool even when mapping
            // throws, for example when a column lookup fails.
            query.close();
            acquire.release();
        }
    }

}
