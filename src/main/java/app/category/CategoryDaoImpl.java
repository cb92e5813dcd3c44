/*
 * Room-style data access for the kategori_product table, whose CategoryDBModel rows each carry a
 * userId. Writes go through an InsertionAdapter that binds a model's eight fields in column order
 * and turns its shop and product lists into text with the shared TokoListConverter. Reads rebuild
 * models from a cursor, using the same converter in the other direction. Both write methods run
 * inside their own transaction, and the acquired statement, query and cursor are given back in
 * finally blocks.
 */
package app.category;

import app.converter.TokoListConverter;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.runner.TransactionHelper;

import app.store.TokoDBModel;
import app.product.dao.ProductDBModel;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase database;
    /**
     * Binds and runs the INSERT OR IGNORE statement built below for every insert call.
     */
    public final InsertionAdapter insertAdapter;
    /**
     * Turns the shops and items lists into the text kept in the toko and barang columns and back
     * again; bind and the read path both use it, so the two directions must agree.
     */
    public final TokoListConverter converters = new TokoListConverter();
    /**
     * Pooled statement for deleting by userId, acquired and released around each deleteByUserId
     * call.
     */
    public final DeleteCategoriesByUser deleteByUserStatement;

    public CategoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // bind fills the eight placeholders of createQuery's INSERT in the order of its column
        // list, so changing one without the other writes values into the wrong columns.
        this.insertAdapter =new InsertionAdapter(roomDatabase,1){

            @Override
            public final void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                // Each nullable text field goes in through bindNull when it is null rather than
                // through bindString; for example, a model whose categoryName is null gets NULL at
                // position 2.
                CategoryDBModel categoryDbModel = (CategoryDBModel) obj;
                String categoryId = categoryDbModel.categoryId;
                if (categoryId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, categoryId);
                }
                String categoryName = categoryDbModel.categoryName;
                if (categoryName == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, categoryName);
                }
                String createdTime = categoryDbModel.createdTime;
                if (createdTime == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, createdTime);
                }
                // Bound as a long with no null branch, unlike the text fields.
                sQLiteStatement.bindLong(4, categoryDbModel.itemCount);
                String itemName = categoryDbModel.itemName;
                if (itemName == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindString(5, itemName);
                }
                CategoryDaoImpl categoryDaoImpl = CategoryDaoImpl.this;
                // The shops list is stored as the converter's text form in toko; a null result
                // from the converter becomes SQL NULL, and the items list follows the same rule
                // into barang.
                String fromTokoList = categoryDaoImpl.converters.fromTokoList(categoryDbModel.shops);
                if (fromTokoList == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindString(6, fromTokoList);
                }
                String fromProductDbModelList = categoryDaoImpl.converters.fromProductList(categoryDbModel.items);
                if (fromProductDbModelList == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindString(7, fromProductDbModelList);
                }
                String userId = categoryDbModel.userId;
                if (userId == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindString(8, userId);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a uniqueness or primary-key
                // constraint, so a duplicate key leaves the stored row as it is and raises no
                // error.
                return "INSERT OR IGNORE INTO `kategori_product` (`idKategori`,`nmKategori`,`crttime`,`jmlBarang`,`nmBarang`,`toko`,`barang`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        new DeleteCategory(roomDatabase);
        new UpdateCategory(roomDatabase);
        new DeleteAllCategories(roomDatabase);
        this.deleteByUserStatement = new DeleteCategoriesByUser(roomDatabase);
    }

    @Override
    public final void deleteByUserId(String str) {
        RoomDatabase roomDatabase = this.database;
        // Room's check fails fast if this blocking call is made from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserStatement;
        // The statement is acquired before the transaction starts and released in finally, so it
        // returns to the pool even when the delete throws.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindString(1, str);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    @Override
    public final ArrayList<CategoryDBModel> getByUserId(String str) {
        TokoListConverter tokoListConverter = this.converters;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from kategori_product WHERE userId = ?", 1);
        acquire.bindString(1, str);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            int columnIndex = CursorUtil.getColumnIndex(query, "idKategori");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "nmKategori");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "crttime");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "jmlBarang");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "nmBarang");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "toko");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "barang");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "userId");
            // Sized to the row count up front, so the list never has to grow while it fills.
            ArrayList<CategoryDBModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String categoryId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String categoryName = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String createdTime = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                // jmlBarang is read with getInt and no isNull check, unlike the text columns.
                int itemCount = query.getInt(columnIndex4);
                String itemName = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                // The toko and barang text, or null, goes through the converter to rebuild the
                // lists that bind wrote.
                List<TokoDBModel> shops = tokoListConverter.toTokoList(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                List<ProductDBModel> items = tokoListConverter.toProductList(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                arrayList.add(new CategoryDBModel(categoryId, categoryName, createdTime, itemCount, itemName, shops, items, query.isNull(columnIndex8) ? null : query.getString(columnIndex8)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final Object insert(CategoryDBModel categoryDbModel, Continuation<? super Unit> continuation) {
        // The work is wrapped in a Callable and handed with the continuation to
        // TransactionHelper.performInTransaction, whose result this method returns as it is.
        Callable insertCallable = new Callable() {
            @Override
            public final Object call() throws Exception {
                CategoryDaoImpl categoryDaoImpl = CategoryDaoImpl.this;
                RoomDatabase roomDatabase = categoryDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // A duplicate key is skipped by OR IGNORE, so the transaction still commits
                    // and the callable returns Unit.
                    categoryDaoImpl.insertAdapter.insert(categoryDbModel);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return TransactionHelper.performInTransaction(this.database, insertCallable, continuation);
    }
}
