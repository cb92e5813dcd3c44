/*
 * Builds and serves the app's Room database: it creates sixteen tables at schema version 1, checks
 * an opened file against the expected columns of each table, and hands out one cached object per
 * DAO type. Control enters through createOpenHelper(), whose RoomOpenHelper delegate supplies the
 * create, validate, drop, create-callback and open steps that Room runs on the database file. The
 * sixteen table names appear in four places that must agree: the CREATE statements, the validation
 * blocks, the InvalidationTracker name list and the TABLES array that dropAllTables() and
 * clearAllTables() walk. The DAO accessors share the lock on this object, and each keeps its
 * instance in a volatile field that goes from null to one object and is never cleared here.
 */
package com.pelsara.mogi.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import user.UserDao
import user.UserDao_Impl
import supplier.SupplierDao
import supplier.SupplierDao_Impl
import app.store.TokoDao
import app.store.TokoDao_Impl
import customer.CustomerDao
import customer.CustomerDao_Impl
import karyawan.KaryawanDao
import karyawan.KaryawanDao_Impl
import app.promo.PromoDao
import app.promo.PromoDao_Impl
import promo.PromoTrxDao
import promo.PromoTrxDaoImpl
import app.category.CategoryDao
import app.category.CategoryDaoImpl
import app.product.dao.ProductDao
import app.product.dao.ProductDaoImpl
import purchase.PurchaseDao
import purchase.PurchaseDao_Impl
import app.userlog.UserLogDao
import app.userlog.UserLogDaoImpl
import notification.NotificationDao
import notification.NotificationDao_Impl
import java.util.Arrays
import java.util.Collections

/**
 * Concrete subclass of MogiRoomDatabase: the schema hooks come first, then one lazily built
 * implementation for each abstract DAO accessor, and clearAllTables() last; every method below
 * overrides a member of the base class.
 */
class MogiRoomDatabase_Impl : MogiRoomDatabase() {
    @Volatile
    @JvmField
    var _supplierDao: SupplierDao_Impl? = null

    /**
     * Cache for tokoDao(); like every DAO field here it is only ever assigned inside its own
     * accessor, and only while it is still null.
     */
    @Volatile
    @JvmField
    var _tokoDao: TokoDao_Impl? = null

    @Volatile
    @JvmField
    var _customerDao: CustomerDao_Impl? = null

    /**
     * Cache for promoDao(), holding the PromoDao_Impl built with this database as its constructor
     * argument.
     */
    @Volatile
    @JvmField
    var _promoDao: PromoDao_Impl? = null

    /**
     * Cache for promoTrxDao(); a null value only means the accessor has not been called yet on
     * this database object.
     */
    @Volatile
    @JvmField
    var _promoTrxDao: PromoTrxDaoImpl? = null

    /**
     * Cache for categoryDao(); written at most once, inside the synchronized block of that
     * accessor.
     */
    @Volatile
    @JvmField
    var _categoryDao: CategoryDaoImpl? = null

    /**
     * Cache for productDao(); code that reads this field directly rather than through productDao()
     * can see null if the DAO was never requested.
     */
    @Volatile
    @JvmField
    var _productDao: ProductDaoImpl? = null

    /**
     * Filled once by purchaseDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _purchaseDao: PurchaseDao_Impl? = null

    /**
     * Cache for userLogDao(); after the first call the accessor returns this same object every
     * time.
     */
    @Volatile
    @JvmField
    var _userLogDao: UserLogDaoImpl? = null

    /**
     * Cache for notificationDao(); like the other caches it is shared by every thread that uses
     * this database object.
     */
    @Volatile
    @JvmField
    var _notificationDao: NotificationDao_Impl? = null

    /**
     * Filled once by karyawanDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _karyawanDao: KaryawanDao_Impl? = null

    /**
     * Filled once by userLoginDao() under the lock on this object.
     */
    @Volatile
    @JvmField
    var _userLoginDao: UserDao_Impl? = null

    // Builds the SQLite open helper that creates and validates the schema.
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The create step createAllTables() and the check onValidateSchema() describe the same
        // sixteen tables. A column change in one must be made in the other, or onValidateSchema()
        // reports that table as mismatched.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            // Creates all tables and stores the schema identity hash.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so an older
                // column list survives a rerun and only onValidateSchema() shows the difference. No
                // table declares a foreign key, so the order of these statements carries no dependency.
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL)")
                // Thirteen columns keyed by the TEXT userId; idRole, isAuth and hvToko are the
                // only INTEGER columns, and the validation block for user lists the same thirteen
                // with userId at key position 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `u` TEXT NOT NULL, `nm` TEXT NOT NULL, `email` TEXT NOT NULL, `noHp` TEXT NOT NULL, `address` TEXT NOT NULL, `idRole` INTEGER NOT NULL, `gambar` TEXT NOT NULL, `isAuth` INTEGER NOT NULL, `hvToko` INTEGER NOT NULL, `tkn` TEXT NOT NULL, `logFb` TEXT NOT NULL, `logGoogle` TEXT NOT NULL, PRIMARY KEY(`userId`))")
                // Only log, crttime and userId here lack NOT NULL. onValidateSchema() marks exactly
                // these three as nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_log` (`idLog` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log` TEXT, `crttime` TEXT, `userId` TEXT)")
                // uid is the key here but carries no AUTOINCREMENT, so the guard against reusing
                // deleted ids that Item and user_log have does not apply to this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`uid` INTEGER NOT NULL, `txt` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `crttime` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`uid`))")
                // Keyed by the TEXT idSupplier; all eight columns are NOT NULL with no default, so
                // an insert that leaves any of them out is rejected by SQLite.
                db.execSQL("CREATE TABLE IF NOT EXISTS `supplier` (`idSupplier` TEXT NOT NULL, `nmSupplier` TEXT NOT NULL, `descSupplier` TEXT NOT NULL, `noHp` TEXT NOT NULL, `alamat` TEXT NOT NULL, `status` TEXT NOT NULL, `gambar` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idSupplier`))")
                // jmlBarang is the only INTEGER column; the other seven, including the key
                // idKategori, are TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `kategori_product` (`idKategori` TEXT NOT NULL, `nmKategori` TEXT NOT NULL, `crttime` TEXT NOT NULL, `jmlBarang` INTEGER NOT NULL, `nmBarang` TEXT NOT NULL, `toko` TEXT NOT NULL, `barang` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idKategori`))")
                // Twenty-six columns keyed by idBarang; hargaPrev, total, harga, hargaBeli and
                // diskon are REAL, while isDiskon, uid, the stok columns, isActive and jml are
                // INTEGER. The stock table repeats this list with one extra column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`idBarang` TEXT NOT NULL, `toko` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `descBarang` TEXT NOT NULL, `hargaPrev` REAL NOT NULL, `total` REAL NOT NULL, `isDiskon` INTEGER NOT NULL, `harga` REAL NOT NULL, `hargaBeli` REAL NOT NULL, `diskon` REAL NOT NULL, `gambar` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `crtusr` TEXT NOT NULL, `crttime` TEXT NOT NULL, `mdftime` TEXT NOT NULL, `note` TEXT NOT NULL, `uid` INTEGER NOT NULL, `jmlKategori` INTEGER NOT NULL, `terjual` INTEGER NOT NULL, `stok` INTEGER NOT NULL, `stokToko` INTEGER NOT NULL, `stokAll` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `kategori` TEXT NOT NULL, `jml` INTEGER NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idBarang`))")
                // harga is INTEGER here, whereas product and stock declare a harga column as REAL;
                // the validation block for bundle expects INTEGER as well, so the two must change
                // together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bundle` (`idBundle` TEXT NOT NULL, `nmBundle` TEXT NOT NULL, `gambar` TEXT NOT NULL, `harga` INTEGER NOT NULL, `jmlBarang` INTEGER NOT NULL, `terjual` INTEGER NOT NULL, `stok` INTEGER NOT NULL, `nmBarang` TEXT NOT NULL, `crttime` TEXT NOT NULL, `barang` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idBundle`))")
                // Fifteen columns; tipe_promo, desc_promo, diskon, tgl0 and tgl1 also appear in
                // promo_prd, but only this table has nmPromoTrx, diskonMax, hargaMin and jmlToko.
                db.execSQL("CREATE TABLE IF NOT EXISTS `promo_trx` (`idPromoTrx` TEXT NOT NULL, `nmPromoTrx` TEXT NOT NULL, `diskonMax` INTEGER NOT NULL, `hargaMin` INTEGER NOT NULL, `tipe_promo` INTEGER NOT NULL, `desc_promo` TEXT NOT NULL, `diskon` INTEGER NOT NULL, `tgl0` TEXT NOT NULL, `tgl1` TEXT NOT NULL, `crttime` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `jmlToko` INTEGER NOT NULL, `toko` TEXT NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idPromoTrx`))")
                // Thirteen columns keyed by idPromo; compared with promo_trx it adds barang and
                // lacks diskonMax, hargaMin and jmlToko, so the two promo tables cannot share one
                // column list.
                db.execSQL("CREATE TABLE IF NOT EXISTS `promo_prd` (`idPromo` TEXT NOT NULL, `nmPromo` TEXT NOT NULL, `tipe_promo` INTEGER NOT NULL, `desc_promo` TEXT NOT NULL, `diskon` INTEGER NOT NULL, `tgl0` TEXT NOT NULL, `tgl1` TEXT NOT NULL, `crttime` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `toko` TEXT NOT NULL, `barang` TEXT NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idPromo`))")
                // subTotal, diskon, biayalain and total are REAL here, so these amounts can hold
                // fractions, unlike the INTEGER amount columns of penjualan below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pembelian` (`idPurch` TEXT NOT NULL, `nmSupplier` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `tgl` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `idToko` TEXT NOT NULL, `subTotal` REAL NOT NULL, `status` TEXT NOT NULL, `diskon` REAL NOT NULL, `biayalain` REAL NOT NULL, `total` REAL NOT NULL, `crtusr` TEXT NOT NULL, `crttime` TEXT NOT NULL, PRIMARY KEY(`idPurch`))")
                // The widest table at twenty-eight columns; every amount and percentage column,
                // from jumlah through percentService plus idPayment, debitkredit and bankKartu, is
                // INTEGER, and the key idTrx is TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `penjualan` (`idTrx` TEXT NOT NULL, `idToko` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `status` TEXT NOT NULL, `idPayment` INTEGER NOT NULL, `jumlah` INTEGER NOT NULL, `bayar` INTEGER NOT NULL, `kembalian` INTEGER NOT NULL, `tax` INTEGER NOT NULL, `service` INTEGER NOT NULL, `promo` INTEGER NOT NULL, `subtotal` INTEGER NOT NULL, `total` INTEGER NOT NULL, `percentTax` INTEGER NOT NULL, `percentService` INTEGER NOT NULL, `debitkredit` INTEGER NOT NULL, `bankKartu` INTEGER NOT NULL, `noKartu` TEXT NOT NULL, `nmBankKartu` TEXT NOT NULL, `nmPayment` TEXT NOT NULL, `idMember` TEXT NOT NULL, `nmMember` TEXT NOT NULL, `idPromoTrx` TEXT NOT NULL, `crttime` TEXT NOT NULL, `tgl` TEXT NOT NULL, `bayarTime` TEXT NOT NULL, `crtusr` TEXT NOT NULL, PRIMARY KEY(`idTrx`))")
                // Here userId is INTEGER, unlike the TEXT userId of the other tables.
                // onValidateSchema() expects INTEGER for toko.userId, so both places must change
                // together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `toko` (`idToko` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `alamat` TEXT NOT NULL, `noHp` TEXT NOT NULL, `gambar` TEXT NOT NULL, `prefix` TEXT NOT NULL, `defToko` INTEGER NOT NULL, `jmlKaryawan` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`idToko`))")
                // Keyed by the TEXT idMember; penjualan also has idMember and nmMember columns,
                // but no foreign key ties the two tables together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`idMember` TEXT NOT NULL, `nmMember` TEXT NOT NULL, `kdMember` TEXT NOT NULL, `noHp` TEXT NOT NULL, `alamat` TEXT NOT NULL, `joinDate` TEXT NOT NULL, `status` TEXT NOT NULL, `gambar` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`idMember`))")
                // Twenty-seven columns: the twenty-six of product plus mdfuser between crttime and
                // mdftime. Each table has its own validation block, so a column added to one list
                // must be copied by hand to the other if both are to stay alike.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stock` (`idBarang` TEXT NOT NULL, `toko` TEXT NOT NULL, `nmBarang` TEXT NOT NULL, `descBarang` TEXT NOT NULL, `hargaPrev` REAL NOT NULL, `total` REAL NOT NULL, `isDiskon` INTEGER NOT NULL, `harga` REAL NOT NULL, `hargaBeli` REAL NOT NULL, `diskon` REAL NOT NULL, `gambar` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `crtusr` TEXT NOT NULL, `crttime` TEXT NOT NULL, `mdfuser` TEXT NOT NULL, `mdftime` TEXT NOT NULL, `note` TEXT NOT NULL, `uid` INTEGER NOT NULL, `jmlKategori` INTEGER NOT NULL, `terjual` INTEGER NOT NULL, `stok` INTEGER NOT NULL, `stokToko` INTEGER NOT NULL, `stokAll` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `kategori` TEXT NOT NULL, `jml` INTEGER NOT NULL, `idToko` TEXT NOT NULL, PRIMARY KEY(`idBarang`))")
                // Twelve columns keyed by userId, the same key name as the user table; the two
                // tables are separate and share no constraint.
                db.execSQL("CREATE TABLE IF NOT EXISTS `karyawan` (`userId` TEXT NOT NULL, `u` TEXT NOT NULL, `p` TEXT NOT NULL, `nm` TEXT NOT NULL, `nmToko` TEXT NOT NULL, `idToko` TEXT NOT NULL, `idRole` INTEGER NOT NULL, `role` TEXT NOT NULL, `toko` TEXT NOT NULL, `noHp` TEXT NOT NULL, `gambar` TEXT NOT NULL, `ktp` TEXT NOT NULL, PRIMARY KEY(`userId`))")
                // Room's own bookkeeping table. It is missing from TABLES and from the tracker
                // list, so dropAllTables() and clearAllTables() leave it alone. The hash written
                // into it by the next statement is the same string passed to RoomOpenHelper after
                // this delegate, and the two must stay equal.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id keeps this table at one row. Running
                // createAllTables() again overwrites the stored hash instead of failing on the primary
                // key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '372262449fcecc50299f88c2eae11c87')")
            }

            // Compares the schema of every table in the database with the expected one.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The initial capacity equals the column count of the table: 4 here, 13 for user,
                // 26 for product, 27 for stock and 28 for penjualan, so each map is sized to its
                // entries.
                val _columnsItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                // The fourth argument is the position in the primary key: 1 for the single key
                // column, 0 for every other column. The null is the expected default value, which
                // no column here declares.
                _columnsItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsItem.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsItem.put("price", TableInfo.Column("price", "REAL", true, 0, null, 1))
                _columnsItem.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, 1))
                // Empty sets: Item is expected to have neither foreign keys nor indices, which
                // matches a CREATE statement that declares none.
                val _foreignKeysItem: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesItem: HashSet<Nothing> = HashSet<Nothing>(0)
                // Expected description built from the maps above; its text form is what the
                // failure message prints under Expected.
                val _infoItem: TableInfo = TableInfo("Item", _columnsItem, _foreignKeysItem,
                        _indicesItem)
                // Reads the columns actually present in the opened file, so this describes
                // whatever schema is on disk, not what createAllTables() would build today.
                val _existingItem: TableInfo = TableInfo.read(db, "Item")
                // A mismatch returns at once, so later tables go unchecked and the message names
                // only the first bad table in this fixed order: Item, user, user_log and so on
                // down to karyawan.
                if (!_infoItem.equals(_existingItem)) {
                    // false marks the schema invalid; the message carries the table name, the
                    // class named in parentheses and both descriptions, so the difference can be
                    // read off directly.
                    return RoomOpenHelper.ValidationResult(false,
                            "Item(com.pelsara.mogi.database.Item).\n"
                                    + " Expected:\n" + _infoItem + "\n"
                                    + " Found:\n" + _existingItem)
                }
                // Thirteen entries, one for each column of the user CREATE statement; the key
                // lookups below use the column name, so a duplicate name would overwrite an entry
                // and shrink the expected table.
                val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                // userId is TEXT and sits at key position 1, matching PRIMARY KEY(`userId`) in the
                // CREATE statement.
                _columnsUser.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
                _columnsUser.put("u", TableInfo.Column("u", "TEXT", true, 0, null, 1))
                _columnsUser.put("nm", TableInfo.Column("nm", "TEXT", true, 0, null, 1))
                _columnsUser.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
                _columnsUser.put("noHp", TableInfo.Column("noHp", "TEXT", true, 0, null, 1))
                _columnsUser.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
                // idRole, isAuth and hvToko are the three INTEGER columns of user; changing the
                // type of any of them in only one of the two places fails validation here.
                _columnsUser.put("idRole", TableInfo.Column("idRole", "INTEGER", true, 0, null, 1))
                _columnsUser.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsUser.put("isAuth", TableInfo.Column("isAuth", "INTEGER", true, 0, null, 1))
                _columnsUser.put("hvToko", TableInfo.Column("hvToko", "INTEGER", true, 0, null, 1))
                _columnsUser.put("tkn", TableInfo.Column("tkn", "TEXT", true, 0, null, 1))
                _columnsUser.put("logFb", TableInfo.Column("logFb", "TEXT", true, 0, null, 1))
                _columnsUser.put("logGoogle", TableInfo.Column("logGoogle", "TEXT", true, 0, null, 1))
                val _foreignKeysUser: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesUser: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser,
                        _indicesUser)
                // The name passed to read() must be the exact table name; a table that does not
                // exist yields a description with no columns, which cannot equal the expected one.
                val _existingUser: TableInfo = TableInfo.read(db, "user")
                if (!_infoUser.equals(_existingUser)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "user(com.pelsara.mogi.database.user.UserDBModel).\n"
                                    + " Expected:\n" + _infoUser + "\n"
                                    + " Found:\n" + _existingUser)
                }
                // Four entries for user_log, the only table in this method that expects nullable
                // columns.
                val _columnsUserLog: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                // idLog is the INTEGER key; the AUTOINCREMENT of the CREATE statement is not part
                // of this column description, so it is not what the comparison checks.
                _columnsUserLog.put("idLog", TableInfo.Column("idLog", "INTEGER", true, 1, null, 1))
                // If NOT NULL were later added to log in the CREATE statement alone, this false
                // would no longer match the file and user_log would fail validation.
                _columnsUserLog.put("log", TableInfo.Column("log", "TEXT", false, 0, null, 1))
                _columnsUserLog.put("crttime", TableInfo.Column("crttime", "TEXT", false, 0, null, 1))
                _columnsUserLog.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, 1))
                val _foreignKeysUserLog: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesUserLog: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoUserLog: TableInfo = TableInfo("user_log", _columnsUserLog,
                        _foreignKeysUserLog, _indicesUserLog)
                val _existingUserLog: TableInfo = TableInfo.read(db, "user_log")
                if (!_infoUserLog.equals(_existingUserLog)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "user_log(com.pelsara.mogi.database.userlog.UserLogDBModel).\n"
                                    + " Expected:\n" + _infoUserLog + "\n"
                                    + " Found:\n" + _existingUserLog)
                }
                // Five entries; unlike user_log, every notification column is expected to be NOT
                // NULL.
                val _columnsNotification: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                // uid is expected as INTEGER at key position 1, matching `uid INTEGER NOT NULL`
                // with PRIMARY KEY(`uid`) in the CREATE statement.
                _columnsNotification.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, 1))
                _columnsNotification.put("txt", TableInfo.Column("txt", "TEXT", true, 0, null, 1))
                _columnsNotification.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, 1))
                _columnsNotification.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                _columnsNotification.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysNotification: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesNotification: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoNotification: TableInfo = TableInfo("notification", _columnsNotification,
                        _foreignKeysNotification, _indicesNotification)
                val _existingNotification: TableInfo = TableInfo.read(db, "notification")
                if (!_infoNotification.equals(_existingNotification)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "notification(com.pelsara.mogi.database.notification.NotificationDBModel).\n"
                                    + " Expected:\n" + _infoNotification + "\n"
                                    + " Found:\n" + _existingNotification)
                }
                // Eight entries for supplier, all TEXT and NOT NULL, with idSupplier as the key.
                val _columnsSupplier: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsSupplier.put("idSupplier", TableInfo.Column("idSupplier", "TEXT", true, 1, null, 1))
                _columnsSupplier.put("nmSupplier", TableInfo.Column("nmSupplier", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("descSupplier", TableInfo.Column("descSupplier", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("noHp", TableInfo.Column("noHp", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("alamat", TableInfo.Column("alamat", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsSupplier.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysSupplier: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesSupplier: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoSupplier: TableInfo = TableInfo("supplier", _columnsSupplier,
                        _foreignKeysSupplier, _indicesSupplier)
                // Reached only when Item, user, user_log and notification all matched, since any
                // earlier mismatch has already returned.
                val _existingSupplier: TableInfo = TableInfo.read(db, "supplier")
                if (!_infoSupplier.equals(_existingSupplier)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "supplier(com.pelsara.mogi.database.supplier.SupplierDBModel).\n"
                                    + " Expected:\n" + _infoSupplier + "\n"
                                    + " Found:\n" + _existingSupplier)
                }
                // 8 columns; the table name kategori_product must match both the CREATE statement
                // and the name list in createInvalidationTracker().
                val _columnsKategoriProduct: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                // idKategori is the key; jmlBarang, three lines down, is the one INTEGER among the
                // eight columns.
                _columnsKategoriProduct.put("idKategori", TableInfo.Column("idKategori", "TEXT", true, 1, null, 1))
                _columnsKategoriProduct.put("nmKategori", TableInfo.Column("nmKategori", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("jmlBarang", TableInfo.Column("jmlBarang", "INTEGER", true, 0, null, 1))
                _columnsKategoriProduct.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("toko", TableInfo.Column("toko", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("barang", TableInfo.Column("barang", "TEXT", true, 0, null, 1))
                _columnsKategoriProduct.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysKategoriProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesKategoriProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoKategoriProduct: TableInfo = TableInfo("kategori_product",
                        _columnsKategoriProduct, _foreignKeysKategoriProduct,
                        _indicesKategoriProduct)
                // Renaming the table in the CREATE statement alone would make this read find no
                // columns under kategori_product, and validation would stop here.
                val _existingKategoriProduct: TableInfo = TableInfo.read(db, "kategori_product")
                if (!_infoKategoriProduct.equals(_existingKategoriProduct)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "kategori_product(com.pelsara.mogi.database.category.CategoryDBModel).\n"
                                    + " Expected:\n" + _infoKategoriProduct + "\n"
                                    + " Found:\n" + _existingKategoriProduct)
                }
                // Twenty-six entries; stock below expects these same columns plus mdfuser, so the
                // two maps differ by exactly one key.
                val _columnsProduct: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(26)
                _columnsProduct.put("idBarang", TableInfo.Column("idBarang", "TEXT", true, 1, null, 1))
                _columnsProduct.put("toko", TableInfo.Column("toko", "TEXT", true, 0, null, 1))
                _columnsProduct.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsProduct.put("descBarang", TableInfo.Column("descBarang", "TEXT", true, 0, null, 1))
                _columnsProduct.put("hargaPrev", TableInfo.Column("hargaPrev", "REAL", true, 0, null, 1))
                _columnsProduct.put("total", TableInfo.Column("total", "REAL", true, 0, null, 1))
                _columnsProduct.put("isDiskon", TableInfo.Column("isDiskon", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("harga", TableInfo.Column("harga", "REAL", true, 0, null, 1))
                _columnsProduct.put("hargaBeli", TableInfo.Column("hargaBeli", "REAL", true, 0, null, 1))
                _columnsProduct.put("diskon", TableInfo.Column("diskon", "REAL", true, 0, null, 1))
                _columnsProduct.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsProduct.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsProduct.put("crtusr", TableInfo.Column("crtusr", "TEXT", true, 0, null, 1))
                _columnsProduct.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                // product has mdftime but no mdfuser; that missing column is the only difference
                // from the stock block.
                _columnsProduct.put("mdftime", TableInfo.Column("mdftime", "TEXT", true, 0, null, 1))
                _columnsProduct.put("note", TableInfo.Column("note", "TEXT", true, 0, null, 1))
                // uid is an ordinary INTEGER column here, at key position 0; the key of product is
                // idBarang.
                _columnsProduct.put("uid", TableInfo.Column("uid", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("jmlKategori", TableInfo.Column("jmlKategori", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("terjual", TableInfo.Column("terjual", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("stok", TableInfo.Column("stok", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("stokToko", TableInfo.Column("stokToko", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("stokAll", TableInfo.Column("stokAll", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("kategori", TableInfo.Column("kategori", "TEXT", true, 0, null, 1))
                _columnsProduct.put("jml", TableInfo.Column("jml", "INTEGER", true, 0, null, 1))
                _columnsProduct.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesProduct: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoProduct: TableInfo = TableInfo("product", _columnsProduct,
                        _foreignKeysProduct, _indicesProduct)
                val _existingProduct: TableInfo = TableInfo.read(db, "product")
                if (!_infoProduct.equals(_existingProduct)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "product(com.pelsara.mogi.database.product.ProductDBModel).\n"
                                    + " Expected:\n" + _infoProduct + "\n"
                                    + " Found:\n" + _existingProduct)
                }
                // Eleven entries for bundle, keyed by idBundle.
                val _columnsBundle: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
                _columnsBundle.put("idBundle", TableInfo.Column("idBundle", "TEXT", true, 1, null, 1))
                _columnsBundle.put("nmBundle", TableInfo.Column("nmBundle", "TEXT", true, 0, null, 1))
                _columnsBundle.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                // INTEGER here, in line with the bundle CREATE statement, although product and
                // stock expect REAL for their harga columns.
                _columnsBundle.put("harga", TableInfo.Column("harga", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("jmlBarang", TableInfo.Column("jmlBarang", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("terjual", TableInfo.Column("terjual", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("stok", TableInfo.Column("stok", "INTEGER", true, 0, null, 1))
                _columnsBundle.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsBundle.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                _columnsBundle.put("barang", TableInfo.Column("barang", "TEXT", true, 0, null, 1))
                _columnsBundle.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysBundle: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesBundle: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoBundle: TableInfo = TableInfo("bundle", _columnsBundle,
                        _foreignKeysBundle, _indicesBundle)
                val _existingBundle: TableInfo = TableInfo.read(db, "bundle")
                if (!_infoBundle.equals(_existingBundle)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "bundle(com.pelsara.mogi.database.bundle.BundleDBModel).\n"
                                    + " Expected:\n" + _infoBundle + "\n"
                                    + " Found:\n" + _existingBundle)
                }
                // Fifteen entries, matching the fifteen columns of the promo_trx CREATE statement.
                val _columnsPromoTrx: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
                _columnsPromoTrx.put("idPromoTrx", TableInfo.Column("idPromoTrx", "TEXT", true, 1, null, 1))
                _columnsPromoTrx.put("nmPromoTrx", TableInfo.Column("nmPromoTrx", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("diskonMax", TableInfo.Column("diskonMax", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("hargaMin", TableInfo.Column("hargaMin", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("tipe_promo", TableInfo.Column("tipe_promo", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("desc_promo", TableInfo.Column("desc_promo", "TEXT", true, 0, null, 1))
                // diskon is INTEGER in both promo tables but REAL in product, stock and pembelian;
                // each block must keep the type its own CREATE statement uses.
                _columnsPromoTrx.put("diskon", TableInfo.Column("diskon", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("tgl0", TableInfo.Column("tgl0", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("tgl1", TableInfo.Column("tgl1", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("jmlToko", TableInfo.Column("jmlToko", "INTEGER", true, 0, null, 1))
                _columnsPromoTrx.put("toko", TableInfo.Column("toko", "TEXT", true, 0, null, 1))
                _columnsPromoTrx.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysPromoTrx: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPromoTrx: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPromoTrx: TableInfo = TableInfo("promo_trx", _columnsPromoTrx,
                        _foreignKeysPromoTrx, _indicesPromoTrx)
                val _existingPromoTrx: TableInfo = TableInfo.read(db, "promo_trx")
                if (!_infoPromoTrx.equals(_existingPromoTrx)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "promo_trx(com.pelsara.mogi.database.promo_trx.PromoTrxDBModel).\n"
                                    + " Expected:\n" + _infoPromoTrx + "\n"
                                    + " Found:\n" + _existingPromoTrx)
                }
                // Thirteen entries for promo_prd, keyed by idPromo.
                val _columnsPromoPrd: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsPromoPrd.put("idPromo", TableInfo.Column("idPromo", "TEXT", true, 1, null, 1))
                _columnsPromoPrd.put("nmPromo", TableInfo.Column("nmPromo", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("tipe_promo", TableInfo.Column("tipe_promo", "INTEGER", true, 0, null, 1))
                _columnsPromoPrd.put("desc_promo", TableInfo.Column("desc_promo", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("diskon", TableInfo.Column("diskon", "INTEGER", true, 0, null, 1))
                _columnsPromoPrd.put("tgl0", TableInfo.Column("tgl0", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("tgl1", TableInfo.Column("tgl1", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("toko", TableInfo.Column("toko", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("barang", TableInfo.Column("barang", "TEXT", true, 0, null, 1))
                _columnsPromoPrd.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysPromoPrd: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPromoPrd: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPromoPrd: TableInfo = TableInfo("promo_prd", _columnsPromoPrd,
                        _foreignKeysPromoPrd, _indicesPromoPrd)
                val _existingPromoPrd: TableInfo = TableInfo.read(db, "promo_prd")
                if (!_infoPromoPrd.equals(_existingPromoPrd)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "promo_prd(com.pelsara.mogi.database.promo_product.PromoProductDBModel).\n"
                                    + " Expected:\n" + _infoPromoPrd + "\n"
                                    + " Found:\n" + _existingPromoPrd)
                }
                // Thirteen entries for pembelian, keyed by idPurch.
                val _columnsPembelian: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsPembelian.put("idPurch", TableInfo.Column("idPurch", "TEXT", true, 1, null, 1))
                _columnsPembelian.put("nmSupplier", TableInfo.Column("nmSupplier", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("tgl", TableInfo.Column("tgl", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                // subTotal, diskon, biayalain and total are expected as REAL, matching the
                // pembelian CREATE statement.
                _columnsPembelian.put("subTotal", TableInfo.Column("subTotal", "REAL", true, 0, null, 1))
                _columnsPembelian.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("diskon", TableInfo.Column("diskon", "REAL", true, 0, null, 1))
                _columnsPembelian.put("biayalain", TableInfo.Column("biayalain", "REAL", true, 0, null, 1))
                _columnsPembelian.put("total", TableInfo.Column("total", "REAL", true, 0, null, 1))
                _columnsPembelian.put("crtusr", TableInfo.Column("crtusr", "TEXT", true, 0, null, 1))
                _columnsPembelian.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                val _foreignKeysPembelian: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPembelian: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPembelian: TableInfo = TableInfo("pembelian", _columnsPembelian,
                        _foreignKeysPembelian, _indicesPembelian)
                val _existingPembelian: TableInfo = TableInfo.read(db, "pembelian")
                if (!_infoPembelian.equals(_existingPembelian)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "pembelian(com.pelsara.mogi.database.pembelian.PembelianDBModel).\n"
                                    + " Expected:\n" + _infoPembelian + "\n"
                                    + " Found:\n" + _existingPembelian)
                }
                // Twenty-eight entries, the largest map in this method, matching the penjualan
                // CREATE statement column for column.
                val _columnsPenjualan: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(28)
                _columnsPenjualan.put("idTrx", TableInfo.Column("idTrx", "TEXT", true, 1, null, 1))
                _columnsPenjualan.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("idPayment", TableInfo.Column("idPayment", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("jumlah", TableInfo.Column("jumlah", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("bayar", TableInfo.Column("bayar", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("kembalian", TableInfo.Column("kembalian", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("tax", TableInfo.Column("tax", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("service", TableInfo.Column("service", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("promo", TableInfo.Column("promo", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("subtotal", TableInfo.Column("subtotal", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("percentTax", TableInfo.Column("percentTax", "INTEGER", true, 0, null, 1))
                // Only split across two lines; percentService is an INTEGER NOT NULL column just
                // like percentTax above it.
                _columnsPenjualan.put("percentService",
                        TableInfo.Column("percentService", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("debitkredit", TableInfo.Column("debitkredit", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("bankKartu", TableInfo.Column("bankKartu", "INTEGER", true, 0, null, 1))
                _columnsPenjualan.put("noKartu", TableInfo.Column("noKartu", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmBankKartu", TableInfo.Column("nmBankKartu", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmPayment", TableInfo.Column("nmPayment", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("idMember", TableInfo.Column("idMember", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("nmMember", TableInfo.Column("nmMember", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("idPromoTrx", TableInfo.Column("idPromoTrx", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("tgl", TableInfo.Column("tgl", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("bayarTime", TableInfo.Column("bayarTime", "TEXT", true, 0, null, 1))
                _columnsPenjualan.put("crtusr", TableInfo.Column("crtusr", "TEXT", true, 0, null, 1))
                val _foreignKeysPenjualan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPenjualan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoPenjualan: TableInfo = TableInfo("penjualan", _columnsPenjualan,
                        _foreignKeysPenjualan, _indicesPenjualan)
                val _existingPenjualan: TableInfo = TableInfo.read(db, "penjualan")
                if (!_infoPenjualan.equals(_existingPenjualan)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "penjualan(com.pelsara.mogi.database.penjualan.PenjualanDBModel).\n"
                                    + " Expected:\n" + _infoPenjualan + "\n"
                                    + " Found:\n" + _existingPenjualan)
                }
                // Nine entries for toko, keyed by idToko.
                val _columnsToko: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsToko.put("idToko", TableInfo.Column("idToko", "TEXT", true, 1, null, 1))
                _columnsToko.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsToko.put("alamat", TableInfo.Column("alamat", "TEXT", true, 0, null, 1))
                _columnsToko.put("noHp", TableInfo.Column("noHp", "TEXT", true, 0, null, 1))
                _columnsToko.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsToko.put("prefix", TableInfo.Column("prefix", "TEXT", true, 0, null, 1))
                _columnsToko.put("defToko", TableInfo.Column("defToko", "INTEGER", true, 0, null, 1))
                _columnsToko.put("jmlKaryawan", TableInfo.Column("jmlKaryawan", "INTEGER", true, 0, null, 1))
                _columnsToko.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
                val _foreignKeysToko: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesToko: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoToko: TableInfo = TableInfo("toko", _columnsToko, _foreignKeysToko,
                        _indicesToko)
                val _existingToko: TableInfo = TableInfo.read(db, "toko")
                if (!_infoToko.equals(_existingToko)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "toko(com.pelsara.mogi.database.toko.TokoDBModel).\n"
                                    + " Expected:\n" + _infoToko + "\n"
                                    + " Found:\n" + _existingToko)
                }
                // Nine entries for customer, keyed by idMember.
                val _columnsCustomer: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsCustomer.put("idMember", TableInfo.Column("idMember", "TEXT", true, 1, null, 1))
                _columnsCustomer.put("nmMember", TableInfo.Column("nmMember", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("kdMember", TableInfo.Column("kdMember", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("noHp", TableInfo.Column("noHp", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("alamat", TableInfo.Column("alamat", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("joinDate", TableInfo.Column("joinDate", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsCustomer.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
                val _foreignKeysCustomer: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesCustomer: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoCustomer: TableInfo = TableInfo("customer", _columnsCustomer,
                        _foreignKeysCustomer, _indicesCustomer)
                val _existingCustomer: TableInfo = TableInfo.read(db, "customer")
                if (!_infoCustomer.equals(_existingCustomer)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "customer(com.pelsara.mogi.database.customer.CustomerDBModel).\n"
                                    + " Expected:\n" + _infoCustomer + "\n"
                                    + " Found:\n" + _existingCustomer)
                }
                // Twenty-seven entries: the product list with mdfuser added.
                val _columnsStock: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
                _columnsStock.put("idBarang", TableInfo.Column("idBarang", "TEXT", true, 1, null, 1))
                _columnsStock.put("toko", TableInfo.Column("toko", "TEXT", true, 0, null, 1))
                _columnsStock.put("nmBarang", TableInfo.Column("nmBarang", "TEXT", true, 0, null, 1))
                _columnsStock.put("descBarang", TableInfo.Column("descBarang", "TEXT", true, 0, null, 1))
                _columnsStock.put("hargaPrev", TableInfo.Column("hargaPrev", "REAL", true, 0, null, 1))
                _columnsStock.put("total", TableInfo.Column("total", "REAL", true, 0, null, 1))
                _columnsStock.put("isDiskon", TableInfo.Column("isDiskon", "INTEGER", true, 0, null, 1))
                _columnsStock.put("harga", TableInfo.Column("harga", "REAL", true, 0, null, 1))
                _columnsStock.put("hargaBeli", TableInfo.Column("hargaBeli", "REAL", true, 0, null, 1))
                _columnsStock.put("diskon", TableInfo.Column("diskon", "REAL", true, 0, null, 1))
                _columnsStock.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsStock.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsStock.put("crtusr", TableInfo.Column("crtusr", "TEXT", true, 0, null, 1))
                _columnsStock.put("crttime", TableInfo.Column("crttime", "TEXT", true, 0, null, 1))
                // mdfuser is the column that exists only in stock; dropping it from either this
                // map or the CREATE statement without the other fails validation at this table.
                _columnsStock.put("mdfuser", TableInfo.Column("mdfuser", "TEXT", true, 0, null, 1))
                _columnsStock.put("mdftime", TableInfo.Column("mdftime", "TEXT", true, 0, null, 1))
                _columnsStock.put("note", TableInfo.Column("note", "TEXT", true, 0, null, 1))
                _columnsStock.put("uid", TableInfo.Column("uid", "INTEGER", true, 0, null, 1))
                _columnsStock.put("jmlKategori", TableInfo.Column("jmlKategori", "INTEGER", true, 0, null, 1))
                _columnsStock.put("terjual", TableInfo.Column("terjual", "INTEGER", true, 0, null, 1))
                _columnsStock.put("stok", TableInfo.Column("stok", "INTEGER", true, 0, null, 1))
                _columnsStock.put("stokToko", TableInfo.Column("stokToko", "INTEGER", true, 0, null, 1))
                _columnsStock.put("stokAll", TableInfo.Column("stokAll", "INTEGER", true, 0, null, 1))
                _columnsStock.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, 1))
                _columnsStock.put("kategori", TableInfo.Column("kategori", "TEXT", true, 0, null, 1))
                _columnsStock.put("jml", TableInfo.Column("jml", "INTEGER", true, 0, null, 1))
                _columnsStock.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                val _foreignKeysStock: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesStock: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoStock: TableInfo = TableInfo("stock", _columnsStock, _foreignKeysStock,
                        _indicesStock)
                val _existingStock: TableInfo = TableInfo.read(db, "stock")
                if (!_infoStock.equals(_existingStock)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "stock(com.pelsara.mogi.database.stock.StockDBModel).\n"
                                    + " Expected:\n" + _infoStock + "\n"
                                    + " Found:\n" + _existingStock)
                }
                // Twelve entries for karyawan, keyed by the TEXT userId.
                val _columnsKaryawan: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                _columnsKaryawan.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
                _columnsKaryawan.put("u", TableInfo.Column("u", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("p", TableInfo.Column("p", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("nm", TableInfo.Column("nm", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("nmToko", TableInfo.Column("nmToko", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("idToko", TableInfo.Column("idToko", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("idRole", TableInfo.Column("idRole", "INTEGER", true, 0, null, 1))
                _columnsKaryawan.put("role", TableInfo.Column("role", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("toko", TableInfo.Column("toko", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("noHp", TableInfo.Column("noHp", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("gambar", TableInfo.Column("gambar", "TEXT", true, 0, null, 1))
                _columnsKaryawan.put("ktp", TableInfo.Column("ktp", "TEXT", true, 0, null, 1))
                val _foreignKeysKaryawan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesKaryawan: HashSet<Nothing> = HashSet<Nothing>(0)
                val _infoKaryawan: TableInfo = TableInfo("karyawan", _columnsKaryawan,
                        _foreignKeysKaryawan, _indicesKaryawan)
                val _existingKaryawan: TableInfo = TableInfo.read(db, "karyawan")
                if (!_infoKaryawan.equals(_existingKaryawan)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "karyawan(com.pelsara.mogi.database.karyawan.KaryawanDBModel).\n"
                                    + " Expected:\n" + _infoKaryawan + "\n"
                                    + " Found:\n" + _existingKaryawan)
                }
                // Reached only after all sixteen tables matched; true with a null message lets the
                // open go ahead.
                return RoomOpenHelper.ValidationResult(true, null)
            }

            // Drops every table named in TABLES and then notifies the registered callbacks;
            // room_master_table is not in TABLES, so it survives, and the INSERT OR REPLACE in
            // createAllTables() overwrites its row when the tables are made again.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // IF EXISTS keeps a table that was never created from aborting the loop partway
                // through.
                for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
                // When mCallbacks is null the safe call skips notification entirely; the callbacks
                // run only after every drop, so they see the emptied schema.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            // Passes the newly created database to each registered callback; no tables are touched
            // here, since createAllTables() has already built them.
            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // The order matters: mDatabase is set and the invalidation tracker prepared before any
            // callback runs, so a callback that works through this database finds both in place.
            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the opened connection in the base class field.
                mDatabase = db
                // Prepares the tracker on this connection, using the table list that
                // createInvalidationTracker() supplied.
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, "372262449fcecc50299f88c2eae11c87", "372262449fcecc50299f88c2eae11c87")
        // The database file name comes from config.name; with a null name the SQLite open helper
        // works on an in-memory database instead of a file.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build()
        // The factory held in the configuration builds the helper, so this class does not choose
        // the SQLite implementation it runs on.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        // Returned before the database is opened; the delegate above runs only when the helper
        // first opens it.
        return _helper
    }

    // Tracks changes on every table of this database.
    override fun createInvalidationTracker(): InvalidationTracker {
        // Empty: no table here has shadow tables.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        // Empty: the database defines no views, so no view needs to be mapped to the tables it
        // reads.
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // The sixteen names are every table created in createAllTables() except room_master_table.
        // A table added to createAllTables() without being added here is left out of this list.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Item", "user", "user_log",
                "notification", "supplier", "kategori_product", "product", "bundle", "promo_trx",
                "promo_prd", "pembelian", "penjualan", "toko", "customer", "stock", "karyawan")
    }

    // No DAO needs a type converter.
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Every DAO interface is listed, each with an empty list. Collections.emptyList() is
        // immutable, so callers cannot add to these entries.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The map is keyed by DAO interface, not by accessor name: UserDao is the interface that
        // userLoginDao() returns.
        _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SupplierDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(TokoDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CustomerDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(KaryawanDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PromoDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PromoTrxDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CategoryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ProductDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PurchaseDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(UserLogDao::class.java, Collections.emptyList())
        // Twelve keys in all, one for each DAO accessor of this class, every one with an empty
        // converter list.
        _typeConvertersMap.put(NotificationDao::class.java, Collections.emptyList())
        // The caller receives this HashMap itself, not a copy.
        return _typeConvertersMap
    }

    // No auto migration specs.
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // An empty mutable set: no AutoMigrationSpec class is required, which fits
        // getAutoMigrations() returning no migrations.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    // No auto migrations.
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Arrays.asList over an empty array gives a fixed-size empty list; autoMigrationSpecs is
        // not read because there is nothing to build from it.
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Lazily creates one SupplierDao_Impl bound to this database and returns the same instance on
     * every later call.
     */
    override fun supplierDao(): SupplierDao {
        // Fast path: one volatile read returns an existing instance without taking the lock.
        if (_supplierDao != null) {
            return _supplierDao!!
        } else {
            // Locks this object; every DAO accessor uses this same lock, so two different DAOs
            // being built at the same moment wait for each other.
            synchronized(this) {
                // Second check: a thread that waited for the lock finds the instance another
                // thread has just made and does not build a second one.
                if(_supplierDao == null) {
                    // Constructed with this database as its only argument.
                    _supplierDao = SupplierDao_Impl(this)
                }
                // The !! cannot throw here, since the field was set just above or earlier and
                // nothing in this class sets it back to null.
                return _supplierDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for TokoDao_Impl.
     */
    override fun tokoDao(): TokoDao {
        // Returns the cached TokoDao_Impl when present; the declared return type is the TokoDao
        // interface.
        if (_tokoDao != null) {
            return _tokoDao!!
        } else {
            synchronized(this) {
                if(_tokoDao == null) {
                    // Built at most once per database object; a second MogiRoomDatabase_Impl gets
                    // its own TokoDao_Impl.
                    _tokoDao = TokoDao_Impl(this)
                }
                return _tokoDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for CustomerDao_Impl.
     */
    override fun customerDao(): CustomerDao {
        if (_customerDao != null) {
            return _customerDao!!
        } else {
            synchronized(this) {
                if(_customerDao == null) {
                    // Built on first use only; opening the database through createOpenHelper()
                    // constructs no DAO.
                    _customerDao = CustomerDao_Impl(this)
                }
                return _customerDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for PromoDao_Impl.
     */
    override fun promoDao(): PromoDao {
        if (_promoDao != null) {
            return _promoDao!!
        } else {
            synchronized(this) {
                if(_promoDao == null) {
                    // Same pattern: PromoDao_Impl is created under the lock and kept in _promoDao.
                    _promoDao = PromoDao_Impl(this)
                }
                return _promoDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for PromoTrxDaoImpl.
     */
    override fun promoTrxDao(): PromoTrxDao {
        if (_promoTrxDao != null) {
            return _promoTrxDao!!
        } else {
            synchronized(this) {
                if(_promoTrxDao == null) {
                    // The class built here, PromoTrxDaoImpl, is named without an underscore, so
                    // the field type and this constructor call must use that exact spelling.
                    _promoTrxDao = PromoTrxDaoImpl(this)
                }
                return _promoTrxDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for CategoryDaoImpl.
     */
    override fun categoryDao(): CategoryDao {
        if (_categoryDao != null) {
            return _categoryDao!!
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    // CategoryDaoImpl likewise has no underscore in its name.
                    _categoryDao = CategoryDaoImpl(this)
                }
                return _categoryDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for ProductDaoImpl.
     */
    override fun productDao(): ProductDao {
        if (_productDao != null) {
            return _productDao!!
        } else {
            synchronized(this) {
                if(_productDao == null) {
                    // ProductDaoImpl is created once and then shared by every caller of
                    // productDao().
                    _productDao = ProductDaoImpl(this)
                }
                return _productDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for PurchaseDao_Impl.
     */
    override fun purchaseDao(): PurchaseDao {
        if (_purchaseDao != null) {
            return _purchaseDao!!
        } else {
            synchronized(this) {
                if(_purchaseDao == null) {
                    // Creates PurchaseDao_Impl when _purchaseDao is still null.
                    _purchaseDao = PurchaseDao_Impl(this)
                }
                return _purchaseDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for UserLogDaoImpl.
     */
    override fun userLogDao(): UserLogDao {
        if (_userLogDao != null) {
            return _userLogDao!!
        } else {
            synchronized(this) {
                if(_userLogDao == null) {
                    // UserLogDaoImpl is created once and then shared by every caller of
                    // userLogDao().
                    _userLogDao = UserLogDaoImpl(this)
                }
                return _userLogDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for NotificationDao_Impl.
     */
    override fun notificationDao(): NotificationDao {
        if (_notificationDao != null) {
            return _notificationDao!!
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    // NotificationDao_Impl is built only when _notificationDao is still null under
                    // the lock.
                    _notificationDao = NotificationDao_Impl(this)
                }
                return _notificationDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for KaryawanDao_Impl.
     */
    override fun karyawanDao(): KaryawanDao {
        if (_karyawanDao != null) {
            return _karyawanDao!!
        } else {
            synchronized(this) {
                if(_karyawanDao == null) {
                    // Builds KaryawanDao_Impl once; later calls take the fast path above.
                    _karyawanDao = KaryawanDao_Impl(this)
                }
                return _karyawanDao!!
            }
        }
    }

    /**
     * Same double-checked creation as supplierDao(), for UserDao_Impl.
     */
    override fun userLoginDao(): UserDao {
        // The method and field carry the name userLogin, while the object built is UserDao_Impl
        // for the UserDao interface.
        if (_userLoginDao != null) {
            return _userLoginDao!!
        } else {
            synchronized(this) {
                if(_userLoginDao == null) {
                    // Same double check as the other accessors, so at most one UserDao_Impl exists
                    // per database object.
                    _userLoginDao = UserDao_Impl(this)
                }
                return _userLoginDao!!
            }
        }
    }

    // Empties every table in one transaction, then reclaims the space.
    override fun clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread()
        // Getting the writable database may open the file first, which runs the delegate callbacks
        // in createOpenHelper() before any row is deleted.
        val _db = super.openHelper.writableDatabase
        try {
            // One transaction covers all sixteen DELETE statements, so either every table is
            // emptied or, on failure, none is.
            super.beginTransaction()
            // DELETE without WHERE removes every row but keeps the table and its columns; the
            // order is free because no table declares a foreign key.
            for (table in TABLES) _db.execSQL("DELETE FROM `$table`")
            // Marked successful only after the loop finished; an exception inside the loop leaves
            // the transaction unmarked.
            super.setTransactionSuccessful()
        } finally {
            // Runs on both paths, committing when the transaction was marked successful and
            // rolling back otherwise.
            super.endTransaction()
            // Runs even after a failed delete; when the database uses write-ahead logging, a full
            // checkpoint copies the log back into the main file, and close() releases the cursor
            // that query() returned.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it runs only when none is open, for example it
            // is skipped when clearAllTables() was itself called inside an outer transaction.
            if (!_db.inTransaction()) _db.execSQL("VACUUM")
        }
    }

    /**
     * Holds the shared table list; its order follows createAllTables(), and its sixteen names are
     * the same ones given to the InvalidationTracker.
     */
    companion object {
        // The tables of createAllTables(), for dropAllTables() and clearAllTables().
        private val TABLES = arrayOf("Item", "user", "user_log", "notification", "supplier",
                "kategori_product", "product", "bundle", "promo_trx", "promo_prd", "pembelian",
                "penjualan", "toko", "customer", "stock", "karyawan")
    }
}
