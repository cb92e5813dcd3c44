package com.pelsara.mogi.database

import app.runner.d_2
import app.runner.i_2
import app.runner.w_2
import bundle.BundleDao
import bundle.BundleDao_Impl
import user.UserDao
import supplier.SupplierDao
import supplier.SupplierDao_Impl
import app.store.TokoDao
import store.TokoDao_Impl
import stock.StockDao
import stock.StockDao_Impl
import customer.CustomerDao
import customer.CustomerDao_Impl
import karyawan.KaryawanDao
import app.promo.PromoDao
import app.promo.PromoDao_Impl
import promo.PromoTrxDao
import promotrx.PromoTrxDao_Impl
import app.category.CategoryDao
import category.CategoryDao_Impl
import app.product.dao.ProductDao
import product.ProductDao_Impl
import penjualan.PenjualanDao
import purchase.PembelianDao
import purchase.PembelianDao_Impl
import item.ItemDao
import app.userlog.UserLogDao
import userlog.UserLogDao_Impl
import notification.NotificationDao
import notification.NotificationDao_Impl
import java.util.Arrays
import java.util.Collections

/**
 * Each DAO field starts null and is filled on the first call to its accessor, then returned on
 * every later call.
 */
class MogiRoomDatabase_Impl : MogiRoomDatabase() {
    @Volatile
    @JvmField
    var _bundleDao: BundleDao_Impl? = null

    /**
     * Filled once by supplierDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _supplierDao: SupplierDao_Impl? = null

    /**
     * Filled once by tokoDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _tokoDao: TokoDao_Impl? = null

    /**
     * Filled once by stockDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _stockDao: StockDao_Impl? = null

    /**
     * Filled once by customerDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _customerDao: CustomerDao_Impl? = null

    /**
     * Filled once by promoDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _promoDao: PromoDao_Impl? = null

    /**
     * Filled once by promoTrxDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _promoTrxDao: PromoTrxDao_Impl? = null

    /**
     * Filled once by categoryDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _categoryDao: CategoryDao_Impl? = null

    /**
     * Filled once by productDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _productDao: ProductDao_Impl? = null

    /**
     * Filled once by pembelianDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _pembelianDao: PembelianDao_Impl? = null

    /**
     * Filled once by userLogDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _userLogDao: UserLogDao_Impl? = null

    /**
     * Filled once by notificationDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _notificationDao: NotificationDao_Impl? = null

    // Builds the SQLite open helper that creates and validates the schema.
    override fun e(config: d_2): w1.c_2 {
        // The create step a() and the check b() describe the same sixteen tables. A column change
        // in one must be made in the other, or b() reports that table as mismatched.
        val _openCallback: w_2 = w_2(config, object : w_2.a_2() {
            // Creates all tables and stores the schema identity hash.
            override fun a(db: x1.c_2) {
                // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so an older
                // column list survives a rerun and only b() shows the difference. No table
                // declares a foreign key, so the order of these statements carries no dependency.
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
                db.o("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL)")
                db.o("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `u` TEXT NOT NULL, `nm` TEXT NOT NULL, `email` TEXT NOT NULL, `noHp` TEXT NOT NULL, `address` TEXT NOT NULL, `idRole` INTEGER NOT NULL, `gambar` TEXT NOT NULL, `isAuth` INTEGER NOT NULL, `hvToko` INTEGER NOT NULL, `tkn` TEXT NOT NULL, `logFb` TEXT NOT NULL, `logGoogle` TEXT NOT NULL, PRIMARY KEY(`userId`))")
                // Only log, crttime and userId here lack NOT NULL. b() marks exactly these three
                // as nullable.
                db.o("CREATE TABLE IF NOT EXISTS `user_log` (`idLog` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log` TEXT, `crttime` TEXT, `userId` TEXT)")
                // uid is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, unlike Item.id and
                // user_log.idLog.
                db.o("CREATE TABLE IF NOT EXISTS `notification` (`uid` INTEGER NOT NULL, `txt` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `crttime` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`uid`))")
                db.o("CREATE TABLE IF NOT EXISTS `supplier` (`idSupplier` TEXT NOT NULL, `nmSupplier` TEXT NOT NULL, `descSupplier` TEXT NOT NULL, `noHp` TEXT NOT NULL, `alamat` TEXT NOT NULL, `status` TEXT NOT NULL, `gambar` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idSupplier`))")
                db.o("CREATE TABLE IF NOT EXISTS `kategori_product` (`idKategori` TEXT NOT NULL, `nmKategori` TEXT NOT NULL, `crttime` TEXT NOT NULL, `jmlBarang` INTEGER NOT NULL, `nmBarang` TEXT NOT NULL, `toko` TEXT NOT NULL, `barang` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idKategori`))")
                db.o("CREATE TABLE IF NOT EXISTS `product` (`idBarang` TEXT NOT NULL, `toko` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `descBarang` TEXT NOT NULL, `hargaPrev` REAL NOT NULL, `total` REAL NOT NULL, `isDiskon` INTEGER NOT NULL, `harga` REAL NOT NULL, `hargaBeli` REAL NOT NULL, `diskon` REAL NOT NULL, `gambar` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `crtusr` TEXT NOT NULL, `crttime` TEXT NOT NULL, `mdftime` TEXT NOT NULL, `note` TEXT NOT NULL, `uid` INTEGER NOT NULL, `jmlKategori` INTEGER NOT NULL, `terjual` INTEGER NOT NULL, `stok` INTEGER NOT NULL, `stokToko` INTEGER NOT NULL, `stokAll` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `kategori` TEXT NOT NULL, `jml` INTEGER NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idBarang`))")
                // Here harga is INTEGER, while product and stock store harga as REAL. Values read
                // through this table carry no fractional part.
                db.o("CREATE TABLE IF NOT EXISTS `bundle` (`idBundle` TEXT NOT NULL, `nmBundle` TEXT NOT NULL, `gambar` TEXT NOT NULL, `harga` INTEGER NOT NULL, `jmlBarang` INTEGER NOT NULL, `terjual` INTEGER NOT NULL, `stok` INTEGER NOT NULL, `nmBarang` TEXT NOT NULL, `crttime` TEXT NOT NULL, `barang` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idBundle`))")
                // promo_trx and promo_prd share tipe_promo, desc_promo, diskon, tgl0 and tgl1, but
                // they are separate tables with their own keys. A change to one column set does
                // not carry over to the other.
                db.o("CREATE TABLE IF NOT EXISTS `promo_trx` (`idPromoTrx` TEXT NOT NULL, `nmPromoTrx` TEXT NOT NULL, `diskonMax` INTEGER NOT NULL, `hargaMin` INTEGER NOT NULL, `tipe_promo` INTEGER NOT NULL, `desc_promo` TEXT NOT NULL, `diskon` INTEGER NOT NULL, `tgl0` TEXT NOT NULL, `tgl1` TEXT NOT NULL, `crttime` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `jmlToko` INTEGER NOT NULL, `toko` TEXT NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idPromoTrx`))")
                db.o("CREATE TABLE IF NOT EXISTS `promo_prd` (`idPromo` TEXT NOT NULL, `nmPromo` TEXT NOT NULL, `tipe_promo` INTEGER NOT NULL, `desc_promo` TEXT NOT NULL, `diskon` INTEGER NOT NULL, `tgl0` TEXT NOT NULL, `tgl1` TEXT NOT NULL, `crttime` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `toko` TEXT NOT NULL, `barang` TEXT NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idPromo`))")
                db.o("CREATE TABLE IF NOT EXISTS `pembelian` (`idPurch` TEXT NOT NULL, `nmSupplier` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `tgl` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `idToko` TEXT NOT NULL, `subTotal` REAL NOT NULL, `status` TEXT NOT NULL, `diskon` REAL NOT NULL, `biayalain` REAL NOT NULL, `total` REAL NOT NULL, `crtusr` TEXT NOT NULL, `crttime` TEXT NOT NULL, PRIMARY KEY(`idPurch`))")
                // All money columns here are INTEGER, while pembelian keeps subTotal, diskon,
                // biayalain and total as REAL.
                db.o("CREATE TABLE IF NOT EXISTS `penjualan` (`idTrx` TEXT NOT NULL, `idToko` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `status` TEXT NOT NULL, `idPayment` INTEGER NOT NULL, `jumlah` INTEGER NOT NULL, `bayar` INTEGER NOT NULL, `kembalian` INTEGER NOT NULL, `tax` INTEGER NOT NULL, `service` INTEGER NOT NULL, `promo` INTEGER NOT NULL, `subtotal` INTEGER NOT NULL, `total` INTEGER NOT NULL, `percentTax` INTEGER NOT NULL, `percentService` INTEGER NOT NULL, `debitkredit` INTEGER NOT NULL, `bankKartu` INTEGER NOT NULL, `noKartu` TEXT NOT NULL, `nmBankKartu` TEXT NOT NULL, `nmPayment` TEXT NOT NULL, `idMember` TEXT NOT NULL, `nmMember` TEXT NOT NULL, `idPromoTrx` TEXT NOT NULL, `crttime` TEXT NOT NULL, `tgl` TEXT NOT NULL, `bayarTime` TEXT NOT NULL, `crtusr` TEXT NOT NULL, PRIMARY KEY(`idTrx`))")
                // Here userId is INTEGER, unlike the TEXT userId of the other tables. b() expects
                // INTEGER for toko.userId, so both places must change together.
                db.o("CREATE TABLE IF NOT EXISTS `toko` (`idToko` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `alamat` TEXT NOT NULL, `noHp` TEXT NOT NULL, `gambar` TEXT NOT NULL, `prefix` TEXT NOT NULL, `defToko` INTEGER NOT NULL, `jmlKaryawan` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`idToko`))")
                db.o("CREATE TABLE IF NOT EXISTS `customer` (`idMember` TEXT NOT NULL, `nmMember` TEXT NOT NULL, `kdMember` TEXT NOT NULL, `noHp` TEXT NOT NULL, `alamat` TEXT NOT NULL, `joinDate` TEXT NOT NULL, `status` TEXT NOT NULL, `gambar` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idMember`))")
                // Same layout as product plus one extra column, mdfuser, which gives 27 columns
                // against product's 26.
                db.o("CREATE TABLE IF NOT EXISTS `stock` (`idBarang` TEXT NOT NULL, `toko` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `descBarang` TEXT NOT NULL, `hargaPrev` REAL NOT NULL, `total` REAL NOT NULL, `isDiskon` INTEGER NOT NULL, `harga` REAL NOT NULL, `hargaBeli` REAL NOT NULL, `diskon` REAL NOT NULL, `gambar` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `crtusr` TEXT NOT NULL, `crttime` TEXT NOT NULL, `mdfuser` TEXT NOT NULL, `mdftime` TEXT NOT NULL, `note` TEXT NOT NULL, `uid` INTEGER NOT NULL, `jmlKategori` INTEGER NOT NULL, `terjual` INTEGER NOT NULL, `stok` INTEGER NOT NULL, `stokToko` INTEGER NOT NULL, `stokAll` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `kategori` TEXT NOT NULL, `jml` INTEGER NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idBarang`))")
                // userId is the key here as in user, but no foreign key links the two tables.
                db.o("CREATE TABLE IF NOT EXISTS `karyawan` (`userId` TEXT NOT NULL, `u` TEXT NOT NULL, `p` TEXT NOT NULL, `nm` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `idToko` TEXT NOT NULL, `idRole` INTEGER NOT NULL, `role` TEXT NOT NULL, `toko` TEXT NOT NULL, `noHp` TEXT NOT NULL, `gambar` TEXT NOT NULL, `ktp` TEXT NOT NULL, PRIMARY KEY(`userId`))")
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id keeps this table at one row. Running a() again
                // overwrites the stored hash instead of failing on the primary key.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '372262449fcecc50299f88c2eae11c87')")
            }

            // Compares the schema of every table in the database with the expected one.
            override fun b(db: x1.c_2): w_2.b_2 {
                // The initial capacity matches the column count, here 4. If it drifts from the
                // number of puts, only resizing cost changes, not the result. Across the checks
                // below, the third argument is true for every NOT NULL column. The fourth argument
                // is 1 only on the column declared PRIMARY KEY and 0 on all others.
                val _columnsItem: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(4)
                _columnsItem.put("id", t1.c_2.a_2("id", "INTEGER", true, 1, null, 1))
                _columnsItem.put("name", t1.c_2.a_2("name", "TEXT", true, 0, null, 1))
                _columnsItem.put("price", t1.c_2.a_2("price", "REAL", true, 0, null, 1))
                _columnsItem.put("quantity", t1.c_2.a_2("quantity", "INTEGER", true, 0, null, 1))
                // Both sets are empty because the CREATE statement declares no foreign keys and no
                // indices.
                val _foreignKeysItem: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesItem: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoItem: t1.c_2 = t1.c_2("Item", _columnsItem, _foreignKeysItem,
                        _indicesItem)
                // The name is spelled "Item" with a capital I, as in its CREATE statement. Every
                // other table name is lower case.
                val _existingItem: t1.c_2 = t1.c_2.a(db, "Item")
                // The check returns at the first mismatched table, so tables later in this method
                // are not examined. The message names the table and its model and prints both
                // descriptions.
                if (!_infoItem.equals(_existingItem)) {
                    return w_2.b_2(
                            "Item(com.pelsara.mogi.database.Item).\n"
                                    + " Expected:\n" + _infoItem + "\n"
                                    + " Found:\n" + _existingItem, false)
                }
                // 13 columns, matching the CREATE statement for user.
                val _columnsUser: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(13)
                _columnsUser.put("userId", t1.c_2.a_2("userId", "TEXT", true, 1, null, 1))
                _columnsUser.put("u", t1.c_2.a_2("u", "TEXT", true, 0, null, 1))
                _columnsUser.put("nm", t1.c_2.a_2("nm", "TEXT", true, 0, null, 1))
                _columnsUser.put("email", t1.c_2.a_2("email", "TEXT", true, 0, null, 1))
                _columnsUser.put("noHp", t1.c_2.a_2("noHp", "TEXT", true, 0, null, 1))
                _columnsUser.put("address", t1.c_2.a_2("address", "TEXT", true, 0, null, 1))
                _columnsUser.put("idRole", t1.c_2.a_2("idRole", "INTEGER", true, 0, null, 1))
                _columnsUser.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsUser.put("isAuth", t1.c_2.a_2("isAuth", "INTEGER", true, 0, null, 1))
                _columnsUser.put("hvToko", t1.c_2.a_2("hvToko", "INTEGER", true, 0, null, 1))
                _columnsUser.put("tkn", t1.c_2.a_2("tkn", "TEXT", true, 0, null, 1))
                _columnsUser.put("logFb", t1.c_2.a_2("logFb", "TEXT", true, 0, null, 1))
                _columnsUser.put("logGoogle", t1.c_2.a_2("logGoogle", "TEXT", true, 0, null, 1))
                val _foreignKeysUser: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesUser: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoUser: t1.c_2 = t1.c_2("user", _columnsUser, _foreignKeysUser,
                        _indicesUser)
                val _existingUser: t1.c_2 = t1.c_2.a(db, "user")
                if (!_infoUser.equals(_existingUser)) {
                    return w_2.b_2(
                            "user(com.pelsara.mogi.database.user.UserDBModel).\n"
                                    + " Expected:\n" + _infoUser + "\n"
                                    + " Found:\n" + _existingUser, false)
                }
                // Three columns are passed false in the third position. They are the ones created
                // without NOT NULL, so a row may hold null in log, crttime or userId.
                val _columnsUserLog: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(4)
                _columnsUserLog.put("idLog", t1.c_2.a_2("idLog", "INTEGER", true, 1, null, 1))
                _columnsUserLog.put("log", t1.c_2.a_2("log", "TEXT", false, 0, null, 1))
                _columnsUserLog.put("crttime", t1.c_2.a_2("crttime", "TEXT", false, 0, null, 1))
                _columnsUserLog.put("userId", t1.c_2.a_2("userId", "TEXT", false, 0, null, 1))
                val _foreignKeysUserLog: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesUserLog: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoUserLog: t1.c_2 = t1.c_2("user_log", _columnsUserLog,
                        _foreignKeysUserLog, _indicesUserLog)
                val _existingUserLog: t1.c_2 = t1.c_2.a(db, "user_log")
                if (!_infoUserLog.equals(_existingUserLog)) {
                    return w_2.b_2(
                            "user_log(com.pelsara.mogi.database.userlog.UserLogDBModel).\n"
                                    + " Expected:\n" + _infoUserLog + "\n"
                                    + " Found:\n" + _existingUserLog, false)
                }
                // 5 columns; uid is the only one with primary-key position 1.
                val _columnsNotification: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(5)
                _columnsNotification.put("uid", t1.c_2.a_2("uid", "INTEGER", true, 1, null, 1))
                _columnsNotification.put("txt", t1.c_2.a_2("txt", "TEXT", true, 0, null, 1))
                _columnsNotification.put("isRead", t1.c_2.a_2("isRead", "INTEGER", true, 0, null, 1))
                _columnsNotification.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsNotification.put("userId", t1.c_2.a_2("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysNotification: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesNotification: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoNotification: t1.c_2 = t1.c_2("notification", _columnsNotification,
                        _foreignKeysNotification, _indicesNotification)
                val _existingNotification: t1.c_2 = t1.c_2.a(db, "notification")
                if (!_infoNotification.equals(_existingNotification)) {
                    return w_2.b_2(
                            "notification(com.pelsara.mogi.database.notification.NotificationDBModel).\n"
                                    + " Expected:\n" + _infoNotification + "\n"
                                    + " Found:\n" + _existingNotification, false)
                }
                // 8 columns, with idSupplier as the TEXT primary key.
                val _columnsSupplier: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(8)
                _columnsSupplier.put("idSupplier", t1.c_2.a_2("idSupplier", "TEXT", true, 1, null, 1))
                _columnsSupplier.put("nmSupplier", t1.c_2.a_2("nmSupplier", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("descSupplier", t1.c_2.a_2("descSupplier", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("noHp", t1.c_2.a_2("noHp", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("alamat", t1.c_2.a_2("alamat", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("status", t1.c_2.a_2("status", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("userId", t1.c_2.a_2("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysSupplier: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesSupplier: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoSupplier: t1.c_2 = t1.c_2("supplier", _columnsSupplier,
                        _foreignKeysSupplier, _indicesSupplier)
                val _existingSupplier: t1.c_2 = t1.c_2.a(db, "supplier")
                if (!_infoSupplier.equals(_existingSupplier)) {
                    return w_2.b_2(
                            "supplier(com.pelsara.mogi.database.supplier.SupplierDBModel).\n"
                                    + " Expected:\n" + _infoSupplier + "\n"
                                    + " Found:\n" + _existingSupplier, false)
                }
                // 8 columns; the table name kategori_product must match both the CREATE statement
                // and the name list in d().
                val _columnsKategoriProduct: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(8)
                _columnsKategoriProduct.put("idKategori", t1.c_2.a_2("idKategori", "TEXT", true, 1, null, 1))
                _columnsKategoriProduct.put("nmKategori", t1.c_2.a_2("nmKategori", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("jmlBarang", t1.c_2.a_2("jmlBarang", "INTEGER", true, 0, null, 1))
                _columnsKategoriProduct.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("toko", t1.c_2.a_2("toko", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("barang", t1.c_2.a_2("barang", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("userId", t1.c_2.a_2("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysKategoriProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesKategoriProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoKategoriProduct: t1.c_2 = t1.c_2("kategori_product",
                        _columnsKategoriProduct, _foreignKeysKategoriProduct,
                        _indicesKategoriProduct)
                val _existingKategoriProduct: t1.c_2 = t1.c_2.a(db, "kategori_product")
                if (!_infoKategoriProduct.equals(_existingKategoriProduct)) {
                    return w_2.b_2(
                            "kategori_product(com.pelsara.mogi.database.category.CategoryDBModel).\n"
                                    + " Expected:\n" + _infoKategoriProduct + "\n"
                                    + " Found:\n" + _existingKategoriProduct, false)
                }
                // 26 columns. stock repeats these and adds mdfuser, so a column added to one table
                // is not added to the other.
                val _columnsProduct: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(26)
                _columnsProduct.put("idBarang", t1.c_2.a_2("idBarang", "TEXT", true, 1, null, 1))
                _columnsProduct.put("toko", t1.c_2.a_2("toko", "TEXT", true, 0, null, 1))
                _columnsProduct.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsProduct.put("descBarang", t1.c_2.a_2("descBarang", "TEXT", true, 0, null, 1))
                _columnsProduct.put("hargaPrev", t1.c_2.a_2("hargaPrev", "REAL", true, 0, null, 1))
                _columnsProduct.put("total", t1.c_2.a_2("total", "REAL", true, 0, null, 1))
                _columnsProduct.put("isDiskon", t1.c_2.a_2("isDiskon", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("harga", t1.c_2.a_2("harga", "REAL", true, 0, null, 1))
                _columnsProduct.put("hargaBeli", t1.c_2.a_2("hargaBeli", "REAL", true, 0, null, 1))
                _columnsProduct.put("diskon", t1.c_2.a_2("diskon", "REAL", true, 0, null, 1))
                _columnsProduct.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsProduct.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsProduct.put("crtusr", t1.c_2.a_2("crtusr", "TEXT", true, 0, null, 1))
                _columnsProduct.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsProduct.put("mdftime", t1.c_2.a_2("mdftime", "TEXT", true, 0, null, 1))
                _columnsProduct.put("note", t1.c_2.a_2("note", "TEXT", true, 0, null, 1))
                _columnsProduct.put("uid", t1.c_2.a_2("uid", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("jmlKategori", t1.c_2.a_2("jmlKategori", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("terjual", t1.c_2.a_2("terjual", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("stok", t1.c_2.a_2("stok", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("stokToko", t1.c_2.a_2("stokToko", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("stokAll", t1.c_2.a_2("stokAll", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("isActive", t1.c_2.a_2("isActive", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("kategori", t1.c_2.a_2("kategori", "TEXT", true, 0, null, 1))
                _columnsProduct.put("jml", t1.c_2.a_2("jml", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoProduct: t1.c_2 = t1.c_2("product", _columnsProduct,
                        _foreignKeysProduct, _indicesProduct)
                val _existingProduct: t1.c_2 = t1.c_2.a(db, "product")
                if (!_infoProduct.equals(_existingProduct)) {
                    return w_2.b_2(
                            "product(com.pelsara.mogi.database.product.ProductDBModel).\n"
                                    + " Expected:\n" + _infoProduct + "\n"
                                    + " Found:\n" + _existingProduct, false)
                }
                // harga is declared INTEGER here to match the CREATE for bundle, not REAL as in
                // product.
                val _columnsBundle: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(11)
                _columnsBundle.put("idBundle", t1.c_2.a_2("idBundle", "TEXT", true, 1, null, 1))
                _columnsBundle.put("nmBundle", t1.c_2.a_2("nmBundle", "TEXT", true, 0, null, 1))
                _columnsBundle.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsBundle.put("harga", t1.c_2.a_2("harga", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("jmlBarang", t1.c_2.a_2("jmlBarang", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("terjual", t1.c_2.a_2("terjual", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("stok", t1.c_2.a_2("stok", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsBundle.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsBundle.put("barang", t1.c_2.a_2("barang", "TEXT", true, 0, null, 1))
                _columnsBundle.put("userId", t1.c_2.a_2("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysBundle: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesBundle: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoBundle: t1.c_2 = t1.c_2("bundle", _columnsBundle,
                        _foreignKeysBundle, _indicesBundle)
                val _existingBundle: t1.c_2 = t1.c_2.a(db, "bundle")
                if (!_infoBundle.equals(_existingBundle)) {
                    return w_2.b_2(
                            "bundle(com.pelsara.mogi.database.bundle.BundleDBModel).\n"
                                    + " Expected:\n" + _infoBundle + "\n"
                                    + " Found:\n" + _existingBundle, false)
                }
                // 15 columns. diskonMax, hargaMin and diskon are INTEGER here, while product's
                // diskon is REAL.
                val _columnsPromoTrx: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(15)
                _columnsPromoTrx.put("idPromoTrx", t1.c_2.a_2("idPromoTrx", "TEXT", true, 1, null, 1))
                _columnsPromoTrx.put("nmPromoTrx", t1.c_2.a_2("nmPromoTrx", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("diskonMax", t1.c_2.a_2("diskonMax", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("hargaMin", t1.c_2.a_2("hargaMin", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("tipe_promo", t1.c_2.a_2("tipe_promo", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("desc_promo", t1.c_2.a_2("desc_promo", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("diskon", t1.c_2.a_2("diskon", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("tgl0", t1.c_2.a_2("tgl0", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("tgl1", t1.c_2.a_2("tgl1", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("jmlToko", t1.c_2.a_2("jmlToko", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("toko", t1.c_2.a_2("toko", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysPromoTrx: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPromoTrx: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPromoTrx: t1.c_2 = t1.c_2("promo_trx", _columnsPromoTrx,
                        _foreignKeysPromoTrx, _indicesPromoTrx)
                val _existingPromoTrx: t1.c_2 = t1.c_2.a(db, "promo_trx")
                if (!_infoPromoTrx.equals(_existingPromoTrx)) {
                    return w_2.b_2(
                            "promo_trx(com.pelsara.mogi.database.promo_trx.PromoTrxDBModel).\n"
                                    + " Expected:\n" + _infoPromoTrx + "\n"
                                    + " Found:\n" + _existingPromoTrx, false)
                }
                // 13 columns, the five shared promo columns included. The key is idPromo, not
                // idPromoTrx.
                val _columnsPromoPrd: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(13)
                _columnsPromoPrd.put("idPromo", t1.c_2.a_2("idPromo", "TEXT", true, 1, null, 1))
                _columnsPromoPrd.put("nmPromo", t1.c_2.a_2("nmPromo", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("tipe_promo", t1.c_2.a_2("tipe_promo", "INTEGER", true, 0, null, 1))
                _columnsPromoPrd.put("desc_promo", t1.c_2.a_2("desc_promo", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("diskon", t1.c_2.a_2("diskon", "INTEGER", true, 0, null, 1))
                _columnsPromoPrd.put("tgl0", t1.c_2.a_2("tgl0", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("tgl1", t1.c_2.a_2("tgl1", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("toko", t1.c_2.a_2("toko", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("barang", t1.c_2.a_2("barang", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysPromoPrd: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPromoPrd: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPromoPrd: t1.c_2 = t1.c_2("promo_prd", _columnsPromoPrd,
                        _foreignKeysPromoPrd, _indicesPromoPrd)
                val _existingPromoPrd: t1.c_2 = t1.c_2.a(db, "promo_prd")
                if (!_infoPromoPrd.equals(_existingPromoPrd)) {
                    return w_2.b_2(
                            "promo_prd(com.pelsara.mogi.database.promo_product.PromoProductDBModel).\n"
                                    + " Expected:\n" + _infoPromoPrd + "\n"
                                    + " Found:\n" + _existingPromoPrd, false)
                }
                // Money columns are REAL, matching the CREATE for pembelian.
                val _columnsPembelian: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(13)
                _columnsPembelian.put("idPurch", t1.c_2.a_2("idPurch", "TEXT", true, 1, null, 1))
                _columnsPembelian.put("nmSupplier", t1.c_2.a_2("nmSupplier", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("tgl", t1.c_2.a_2("tgl", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("subTotal", t1.c_2.a_2("subTotal", "REAL", true, 0, null, 1))
                _columnsPembelian.put("status", t1.c_2.a_2("status", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("diskon", t1.c_2.a_2("diskon", "REAL", true, 0, null, 1))
                _columnsPembelian.put("biayalain", t1.c_2.a_2("biayalain", "REAL", true, 0, null, 1))
                _columnsPembelian.put("total", t1.c_2.a_2("total", "REAL", true, 0, null, 1))
                _columnsPembelian.put("crtusr", t1.c_2.a_2("crtusr", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                val _foreignKeysPembelian: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPembelian: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPembelian: t1.c_2 = t1.c_2("pembelian", _columnsPembelian,
                        _foreignKeysPembelian, _indicesPembelian)
                val _existingPembelian: t1.c_2 = t1.c_2.a(db, "pembelian")
                if (!_infoPembelian.equals(_existingPembelian)) {
                    return w_2.b_2(
                            "pembelian(com.pelsara.mogi.database.pembelian.PembelianDBModel).\n"
                                    + " Expected:\n" + _infoPembelian + "\n"
                                    + " Found:\n" + _existingPembelian, false)
                }
                // 28 columns, the widest table. All numeric columns are INTEGER.
                val _columnsPenjualan: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(28)
                _columnsPenjualan.put("idTrx", t1.c_2.a_2("idTrx", "TEXT", true, 1, null, 1))
                _columnsPenjualan.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("status", t1.c_2.a_2("status", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("idPayment", t1.c_2.a_2("idPayment", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("jumlah", t1.c_2.a_2("jumlah", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("bayar", t1.c_2.a_2("bayar", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("kembalian", t1.c_2.a_2("kembalian", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("tax", t1.c_2.a_2("tax", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("service", t1.c_2.a_2("service", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("promo", t1.c_2.a_2("promo", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("subtotal", t1.c_2.a_2("subtotal", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("total", t1.c_2.a_2("total", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("percentTax", t1.c_2.a_2("percentTax", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("percentService",
                        t1.c_2.a_2("percentService", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("debitkredit", t1.c_2.a_2("debitkredit", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("bankKartu", t1.c_2.a_2("bankKartu", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("noKartu", t1.c_2.a_2("noKartu", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmBankKartu", t1.c_2.a_2("nmBankKartu", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmPayment", t1.c_2.a_2("nmPayment", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("idMember", t1.c_2.a_2("idMember", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmMember", t1.c_2.a_2("nmMember", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("idPromoTrx", t1.c_2.a_2("idPromoTrx", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("tgl", t1.c_2.a_2("tgl", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("bayarTime", t1.c_2.a_2("bayarTime", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("crtusr", t1.c_2.a_2("crtusr", "TEXT", true, 0, null, 1))
                val _foreignKeysPenjualan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPenjualan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPenjualan: t1.c_2 = t1.c_2("penjualan", _columnsPenjualan,
                        _foreignKeysPenjualan, _indicesPenjualan)
                val _existingPenjualan: t1.c_2 = t1.c_2.a(db, "penjualan")
                if (!_infoPenjualan.equals(_existingPenjualan)) {
                    return w_2.b_2(
                            "penjualan(com.pelsara.mogi.database.penjualan.PenjualanDBModel).\n"
                                    + " Expected:\n" + _infoPenjualan + "\n"
                                    + " Found:\n" + _existingPenjualan, false)
                }
                // 9 columns; userId must stay INTEGER here to match the CREATE for toko.
                val _columnsToko: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(9)
                _columnsToko.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 1, null, 1))
                _columnsToko.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsToko.put("alamat", t1.c_2.a_2("alamat", "TEXT", true, 0, null, 1))
                _columnsToko.put("noHp", t1.c_2.a_2("noHp", "TEXT", true, 0, null, 1))
                _columnsToko.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsToko.put("prefix", t1.c_2.a_2("prefix", "TEXT", true, 0, null, 1))
                _columnsToko.put("defToko", t1.c_2.a_2("defToko", "INTEGER", true, 0, null, 1))
                _columnsToko.put("jmlKaryawan", t1.c_2.a_2("jmlKaryawan", "INTEGER", true, 0, null, 1))
                _columnsToko.put("userId", t1.c_2.a_2("userId", "INTEGER", true, 0, null, 1))
                val _foreignKeysToko: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesToko: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoToko: t1.c_2 = t1.c_2("toko", _columnsToko, _foreignKeysToko,
                        _indicesToko)
                val _existingToko: t1.c_2 = t1.c_2.a(db, "toko")
                if (!_infoToko.equals(_existingToko)) {
                    return w_2.b_2(
                            "toko(com.pelsara.mogi.database.toko.TokoDBModel).\n"
                                    + " Expected:\n" + _infoToko + "\n"
                                    + " Found:\n" + _existingToko, false)
                }
                // 9 columns, with idMember as the TEXT primary key. penjualan.idMember is a plain
                // column, not a foreign key to this one.
                val _columnsCustomer: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(9)
                _columnsCustomer.put("idMember", t1.c_2.a_2("idMember", "TEXT", true, 1, null, 1))
                _columnsCustomer.put("nmMember", t1.c_2.a_2("nmMember", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("kdMember", t1.c_2.a_2("kdMember", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("noHp", t1.c_2.a_2("noHp", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("alamat", t1.c_2.a_2("alamat", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("joinDate", t1.c_2.a_2("joinDate", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("status", t1.c_2.a_2("status", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("userId", t1.c_2.a_2("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysCustomer: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesCustomer: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoCustomer: t1.c_2 = t1.c_2("customer", _columnsCustomer,
                        _foreignKeysCustomer, _indicesCustomer)
                val _existingCustomer: t1.c_2 = t1.c_2.a(db, "customer")
                if (!_infoCustomer.equals(_existingCustomer)) {
                    return w_2.b_2(
                            "customer(com.pelsara.mogi.database.customer.CustomerDBModel).\n"
                                    + " Expected:\n" + _infoCustomer + "\n"
                                    + " Found:\n" + _existingCustomer, false)
                }
                // 27 columns: the 26 of product plus mdfuser.
                val _columnsStock: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(27)
                _columnsStock.put("idBarang", t1.c_2.a_2("idBarang", "TEXT", true, 1, null, 1))
                _columnsStock.put("toko", t1.c_2.a_2("toko", "TEXT", true, 0, null, 1))
                _columnsStock.put("nmBarang", t1.c_2.a_2("nmBarang", "TEXT", true, 0, null, 1))
                _columnsStock.put("descBarang", t1.c_2.a_2("descBarang", "TEXT", true, 0, null, 1))
                _columnsStock.put("hargaPrev", t1.c_2.a_2("hargaPrev", "REAL", true, 0, null, 1))
                _columnsStock.put("total", t1.c_2.a_2("total", "REAL", true, 0, null, 1))
                _columnsStock.put("isDiskon", t1.c_2.a_2("isDiskon", "INTEGER", true, 0, null, 1))
                _columnsStock.put("harga", t1.c_2.a_2("harga", "REAL", true, 0, null, 1))
                _columnsStock.put("hargaBeli", t1.c_2.a_2("hargaBeli", "REAL", true, 0, null, 1))
                _columnsStock.put("diskon", t1.c_2.a_2("diskon", "REAL", true, 0, null, 1))
                _columnsStock.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsStock.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsStock.put("crtusr", t1.c_2.a_2("crtusr", "TEXT", true, 0, null, 1))
                _columnsStock.put("crttime", t1.c_2.a_2("crttime", "TEXT", true, 0, null, 1))
                // mdfuser exists only in stock. The product check has no such entry.
                _columnsStock.put("mdfuser", t1.c_2.a_2("mdfuser", "TEXT", true, 0, null, 1))
                _columnsStock.put("mdftime", t1.c_2.a_2("mdftime", "TEXT", true, 0, null, 1))
                _columnsStock.put("note", t1.c_2.a_2("note", "TEXT", true, 0, null, 1))
                _columnsStock.put("uid", t1.c_2.a_2("uid", "INTEGER", true, 0, null, 1))
                _columnsStock.put("jmlKategori", t1.c_2.a_2("jmlKategori", "INTEGER", true, 0, null, 1))
                _columnsStock.put("terjual", t1.c_2.a_2("terjual", "INTEGER", true, 0, null, 1))
                _columnsStock.put("stok", t1.c_2.a_2("stok", "INTEGER", true, 0, null, 1))
                _columnsStock.put("stokToko", t1.c_2.a_2("stokToko", "INTEGER", true, 0, null, 1))
                _columnsStock.put("stokAll", t1.c_2.a_2("stokAll", "INTEGER", true, 0, null, 1))
                _columnsStock.put("isActive", t1.c_2.a_2("isActive", "INTEGER", true, 0, null, 1))
                _columnsStock.put("kategori", t1.c_2.a_2("kategori", "TEXT", true, 0, null, 1))
                _columnsStock.put("jml", t1.c_2.a_2("jml", "INTEGER", true, 0, null, 1))
                _columnsStock.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysStock: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesStock: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoStock: t1.c_2 = t1.c_2("stock", _columnsStock, _foreignKeysStock,
                        _indicesStock)
                val _existingStock: t1.c_2 = t1.c_2.a(db, "stock")
                if (!_infoStock.equals(_existingStock)) {
                    return w_2.b_2(
                            "stock(com.pelsara.mogi.database.stock.StockDBModel).\n"
                                    + " Expected:\n" + _infoStock + "\n"
                                    + " Found:\n" + _existingStock, false)
                }
                // 12 columns, with userId as the TEXT primary key.
                val _columnsKaryawan: HashMap<String, t1.c_2.a_2> = HashMap<String, t1.c_2.a_2>(12)
                _columnsKaryawan.put("userId", t1.c_2.a_2("userId", "TEXT", true, 1, null, 1))
                _columnsKaryawan.put("u", t1.c_2.a_2("u", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("p", t1.c_2.a_2("p", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("nm", t1.c_2.a_2("nm", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("nmToko", t1.c_2.a_2("nmToko", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("idToko", t1.c_2.a_2("idToko", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("idRole", t1.c_2.a_2("idRole", "INTEGER", true, 0, null, 1))
                _columnsKaryawan.put("role", t1.c_2.a_2("role", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("toko", t1.c_2.a_2("toko", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("noHp", t1.c_2.a_2("noHp", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("gambar", t1.c_2.a_2("gambar", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("ktp", t1.c_2.a_2("ktp", "TEXT", true, 0, null, 1))
                val _foreignKeysKaryawan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesKaryawan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoKaryawan: t1.c_2 = t1.c_2("karyawan", _columnsKaryawan,
                        _foreignKeysKaryawan, _indicesKaryawan)
                val _existingKaryawan: t1.c_2 = t1.c_2.a(db, "karyawan")
                if (!_infoKaryawan.equals(_existingKaryawan)) {
                    return w_2.b_2(
                            "karyawan(com.pelsara.mogi.database.karyawan.KaryawanDBModel).\n"
                                    + " Expected:\n" + _infoKaryawan + "\n"
                                    + " Found:\n" + _existingKaryawan, false)
                }
                // Reached only after all sixteen tables compare equal. The null message goes with
                // the true result.
                return w_2.b_2(null, true)
            }
        })
        val _sqliteConfig: w1.c_2.b_2 = w1.c_2.b_2(config.a, config.b, _openCallback)
        val _helper: w1.c_2 = config.c.b(_sqliteConfig)
        return _helper
    }

    // Tracks changes on every table of this database.
    override fun d(): i_2 {
        // Both maps are empty because the schema defines no views and no shadow tables.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // The sixteen names are every table created in a() except room_master_table. A table added
        // to a() without being added here is left out of this list.
        return i_2(this, _shadowTablesMap, _viewTables, "Item", "user", "user_log",
                "notification", "supplier", "kategori_product", "product", "bundle", "promo_trx",
                "promo_prd", "pembelian", "penjualan", "toko", "customer", "stock", "karyawan")
    }

    // No DAO needs a type converter.
    override fun i(): Map<Class<*>, List<Class<*>>> {
        // Sixteen DAO interfaces are listed, each with an empty list. Collections.emptyList() is
        // immutable, so callers cannot add to these entries.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(BundleDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SupplierDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(TokoDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(StockDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CustomerDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(KaryawanDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PromoDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PromoTrxDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CategoryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ProductDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PenjualanDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PembelianDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ItemDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(UserLogDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(NotificationDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // No auto migration specs.
    override fun h(): Set<Class<Any>> {
        // A new, empty, mutable set is returned on every call. Nothing is shared between calls.
        val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    // No auto migrations.
    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<s1.a_2> {
        // Arrays.asList over an empty array gives a fixed-size empty list, so add or remove on it
        // throws UnsupportedOperationException. The autoMigrationSpecs argument is not read.
        val _autoMigrations: List<s1.a_2> = Arrays.asList(*arrayOf<s1.a_2>())
        return _autoMigrations
    }

    /**
     * Lazily creates one BundleDao_Impl bound to this database and returns the same instance on
     * every later call.
     */
    override fun bundleDao(): BundleDao {
        // Fast path: once the field is set, no lock is taken.
        if (_bundleDao != null) {
            return _bundleDao!!
        } else {
            // Every DAO accessor locks the same object, so first-time creation of different DAOs
            // runs one at a time.
            synchronized(this) {
                // Checked again under the lock so that two threads racing past the unlocked check
                // create one instance, not two.
                if(_bundleDao == null) {
                    _bundleDao = BundleDao_Impl(this)
                }
                // `!!` is needed because a mutable property is not smart-cast after a null check.
                return _bundleDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for SupplierDao_Impl.
     */
    override fun supplierDao(): SupplierDao {
        if (_supplierDao != null) {
            return _supplierDao!!
        } else {
            synchronized(this) {
                if(_supplierDao == null) {
                    _supplierDao = SupplierDao_Impl(this)
                }
                return _supplierDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for TokoDao_Impl.
     */
    override fun tokoDao(): TokoDao {
        if (_tokoDao != null) {
            return _tokoDao!!
        } else {
            synchronized(this) {
                if(_tokoDao == null) {
                    _tokoDao = TokoDao_Impl(this)
                }
                return _tokoDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for StockDao_Impl.
     */
    override fun stockDao(): StockDao {
        if (_stockDao != null) {
            return _stockDao!!
        } else {
            synchronized(this) {
                if(_stockDao == null) {
                    _stockDao = StockDao_Impl(this)
                }
                return _stockDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for CustomerDao_Impl.
     */
    override fun customerDao(): CustomerDao {
        if (_customerDao != null) {
            return _customerDao!!
        } else {
            synchronized(this) {
                if(_customerDao == null) {
                    _customerDao = CustomerDao_Impl(this)
                }
                return _customerDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for PromoDao_Impl.
     */
    override fun promoDao(): PromoDao {
        if (_promoDao != null) {
            return _promoDao!!
        } else {
            synchronized(this) {
                if(_promoDao == null) {
                    _promoDao = PromoDao_Impl(this)
                }
                return _promoDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for PromoTrxDao_Impl.
     */
    override fun promoTrxDao(): PromoTrxDao {
        if (_promoTrxDao != null) {
            return _promoTrxDao!!
        } else {
            synchronized(this) {
                if(_promoTrxDao == null) {
                    _promoTrxDao = PromoTrxDao_Impl(this)
                }
                return _promoTrxDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for CategoryDao_Impl.
     */
    override fun categoryDao(): CategoryDao {
        if (_categoryDao != null) {
            return _categoryDao!!
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = CategoryDao_Impl(this)
                }
                return _categoryDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for ProductDao_Impl.
     */
    override fun productDao(): ProductDao {
        if (_productDao != null) {
            return _productDao!!
        } else {
            synchronized(this) {
                if(_productDao == null) {
                    _productDao = ProductDao_Impl(this)
                }
                return _productDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for PembelianDao_Impl.
     */
    override fun pembelianDao(): PembelianDao {
        if (_pembelianDao != null) {
            return _pembelianDao!!
        } else {
            synchronized(this) {
                if(_pembelianDao == null) {
                    _pembelianDao = PembelianDao_Impl(this)
                }
                return _pembelianDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for UserLogDao_Impl.
     */
    override fun userLogDao(): UserLogDao {
        if (_userLogDao != null) {
            return _userLogDao!!
        } else {
            synchronized(this) {
                if(_userLogDao == null) {
                    _userLogDao = UserLogDao_Impl(this)
                }
                return _userLogDao!!
            }
        }
    }

    /**
     * Same double-checked creation as bundleDao(), for NotificationDao_Impl.
     */
    override fun notificationDao(): NotificationDao {
        if (_notificationDao != null) {
            return _notificationDao!!
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = NotificationDao_Impl(this)
                }
                return _notificationDao!!
            }
        }
    }
}
