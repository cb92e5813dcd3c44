package app.product.dao;

import app.category.CategoryDbModel;
import app.converter.TokoListConverter;
import app.store.TokoDbModel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.runner.v_2;
import app.runner.x_2;

import w1.f_2;

/**
 * Maps product rows to ProductDBModel. The insert bind order, the column list and the read order
 * must all stay in step.
 */
public final class ProductDaoImpl implements ProductDao {
    public final v_2 database;
    public final DeleteByStoreQuery deleteByStoreQuery;
    public final r1.f_2 insertionAdapter;
    public final TokoListConverter converters = new TokoListConverter();

    public ProductDaoImpl(v_2 database) {
        this.database = database;

        // OR IGNORE skips a row that hits a constraint conflict and keeps the existing row,
        // without any error.
        this.insertionAdapter = new r1.f_2(database, 1) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `product` (`idBarang`,`toko`,`nmBarang`,`descBarang`,`hargaPrev`,`total`,`isDiskon`,`harga`,`hargaBeli`,`diskon`,`gambar`,`nmToko`,`crtusr`,`crttime`,`mdftime`,`note`,`uid`,`jmlKategori`,`terjual`,`stok`,`stokToko`,`stokAll`,`isActive`,`kategori`,`jml`,`idToko`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, Object value) {
                // Indexes 1 to 26 follow the column list in c(). Adding a column means changing
                // that list, the ? count and these binds together.
                ProductDBModel productDBModel = (ProductDBModel) value;
                if (productDBModel.getProductId() == null) {
                    statement.C(1);
                } else {
                    statement.p(1, productDBModel.getProductId());
                }
                // The store list is saved as the converter's text. A null result is stored through
                // C rather than p.
                String json = converters.storesToString(productDBModel.getStore());
                if (json == null) {
                    statement.C(2);
                } else {
                    statement.p(2, json);
                }
                if (productDBModel.getProductName() == null) {
                    statement.C(3);
                } else {
                    statement.p(3, productDBModel.getProductName());
                }
                if (productDBModel.getDescription() == null) {
                    statement.C(4);
                } else {
                    statement.p(4, productDBModel.getDescription());
                }
                // t takes the value before the column index, unlike p and d0. Numeric fields are
                // bound with no null branch.
                statement.t(productDBModel.getPreviousPrice(), 5);
                statement.t(productDBModel.getTotalAmount(), 6);
                statement.d0(7, productDBModel.getIsDiscounted());
                statement.t(productDBModel.getPrice(), 8);
                statement.t(productDBModel.getCostPrice(), 9);
                statement.t(productDBModel.getDiscount(), 10);
                if (productDBModel.getImage() == null) {
                    statement.C(11);
                } else {
                    statement.p(11, productDBModel.getImage());
                }
                if (productDBModel.getStoreName() == null) {
                    statement.C(12);
                } else {
                    statement.p(12, productDBModel.getStoreName());
                }
                if (productDBModel.getCreatedBy() == null) {
                    statement.C(13);
                } else {
                    statement.p(13, productDBModel.getCreatedBy());
                }
                if (productDBModel.getCreatedAt() == null) {
                    statement.C(14);
                } else {
                    statement.p(14, productDBModel.getCreatedAt());
                }
                if (productDBModel.getModifiedAt() == null) {
                    statement.C(15);
                } else {
                    statement.p(15, productDBModel.getModifiedAt());
                }
                if (productDBModel.getNote() == null) {
                    statement.C(16);
                } else {
                    statement.p(16, productDBModel.getNote());
                }
                statement.d0(17, productDBModel.getUserId());
                statement.d0(18, productDBModel.getCategoryCount());
                statement.d0(19, productDBModel.getSoldCount());
                statement.d0(20, productDBModel.getStock());
                statement.d0(21, productDBModel.getStoreStock());
                statement.d0(22, productDBModel.getTotalStock());
                statement.d0(23, productDBModel.getIsActive());
                // kategori holds this converter text, so searchProducts matches against that text.
                String json2 = converters.categoriesToString(productDBModel.getCategories());
                if (json2 == null) {
                    statement.C(24);
                } else {
                    statement.p(24, json2);
                }
                statement.d0(25, productDBModel.getQuantity());
                if (productDBModel.getStoreId() == null) {
                    statement.C(26);
                } else {
                    statement.p(26, productDBModel.getStoreId());
                }
            }
        };

        new DeletionAdapter(database);

        new UpdateAdapter(database);
        new DeleteAllQuery(database);
        // Only this query is kept, because deleteByStore reuses it on every call.
        this.deleteByStoreQuery = new DeleteByStoreQuery(database);
    }

    @Override
    public Object insert(final ProductDBModel product, Continuation<? super Unit> continuation) {
        return r1.c_2.a(
                this.database,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // k() sits in finally, so it runs even when the insertion throws. m() runs
                        // only after f succeeds.
                        database.c();
                        try {
                            insertionAdapter.f(product);
                            database.m();
                            return Unit.INSTANCE;
                        } finally {
                            database.k();
                        }
                    }
                },
                continuation);
    }

    @Override
    public void deleteByStore(String storeId) {
        this.database.b();
        // The statement is shared and is handed back with d(acquire) in finally, even if execution
        // throws.
        f_2 acquire = this.deleteByStoreQuery.a();
        // A null argument takes the C branch, so p only ever receives a non-null value.
        if (storeId == null) {
            acquire.C(1);
        } else {
            acquire.p(1, storeId);
        }
        this.database.c();
        try {
            acquire.v();
            this.database.m();
        } finally {
            this.database.k();
            this.deleteByStoreQuery.d(acquire);
        }
    }

    @Override
    public ArrayList<ProductDBModel> searchProducts(String idToko, String nmBarang, String kategori) {
        // Keep the 3 in step with the three ? placeholders. The LIKE clauses match substrings, so
        // an empty name or category matches every row, and % or _ in the arguments act as
        // wildcards.
        x_2 acquire = x_2.n(3, "SELECT * from product WHERE idToko = ? AND nmBarang LIKE '%' || ? || '%' AND kategori LIKE '%' || ? || '%'");
        if (idToko == null) {
            acquire.C(1);
        } else {
            acquire.p(1, idToko);
        }
        if (nmBarang == null) {
            acquire.C(2);
        } else {
            acquire.p(2, nmBarang);
        }
        if (kategori == null) {
            acquire.C(3);
        } else {
            acquire.p(3, kategori);
        }
        this.database.b();
        v_2 roomDatabase = this.database;
        Cursor query = t1.b_2.a(roomDatabase, acquire);
        try {
            // Columns are found by name once per query, so the column order of SELECT * does not
            // matter.
            int columnIndex = t1.a_2.a(query, "idBarang");
            int columnIndex2 = t1.a_2.a(query, "toko");
            int columnIndex3 = t1.a_2.a(query, "nmBarang");
            int columnIndex4 = t1.a_2.a(query, "descBarang");
            int columnIndex5 = t1.a_2.a(query, "hargaPrev");
            int columnIndex6 = t1.a_2.a(query, "total");
            int columnIndex7 = t1.a_2.a(query, "isDiskon");
            int columnIndex8 = t1.a_2.a(query, "harga");
            int columnIndex9 = t1.a_2.a(query, "hargaBeli");
            int columnIndex10 = t1.a_2.a(query, "diskon");
            int columnIndex11 = t1.a_2.a(query, "gambar");
            int columnIndex12 = t1.a_2.a(query, "nmToko");
            int columnIndex13 = t1.a_2.a(query, "crtusr");
            int columnIndex14 = t1.a_2.a(query, "crttime");
            int columnIndex15 = t1.a_2.a(query, "mdftime");
            int columnIndex16 = t1.a_2.a(query, "note");
            int columnIndex17 = t1.a_2.a(query, "uid");
            int columnIndex18 = t1.a_2.a(query, "jmlKategori");
            int columnIndex19 = t1.a_2.a(query, "terjual");
            int columnIndex20 = t1.a_2.a(query, "stok");
            int columnIndex21 = t1.a_2.a(query, "stokToko");
            int columnIndex22 = t1.a_2.a(query, "stokAll");
            int columnIndex23 = t1.a_2.a(query, "isActive");
            int columnIndex24 = t1.a_2.a(query, "kategori");
            int columnIndex25 = t1.a_2.a(query, "jml");
            int columnIndex26 = t1.a_2.a(query, "idToko");
            ArrayList<ProductDBModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string;
                String productId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                List<TokoDbModel> parseStores = this.converters.parseStores(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                // Numeric columns are read without an isNull check, unlike the text columns.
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
                List<CategoryDbModel> parseCategories = this.converters.parseCategories(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                int i9 = query.getInt(columnIndex25);
                if (query.isNull(columnIndex26)) {
                    string = null;
                } else {
                    string = query.getString(columnIndex26);
                }
                // The arguments are positional, and many share a type. Swapping two doubles or
                // ints compiles but silently mixes up the prices or counts.
                arrayList.add(new ProductDBModel(productId, parseStores, string2, string3, d, d2, i, d3, d4, d5, string4, string5, string6, string7, string8, string9, i2, i3, i4, i5, i6, i7, i8, parseCategories, i9, string));
            }
            return arrayList;
        } finally {
            // Both are released in finally, even when a row fails to parse.
            query.close();
            acquire.q();
        }
    }

}
