/*
 * Builds one shared Room database, mogi_database, and hands it out through getInstance or
 * getDatabase. After the first build, both return the same cached object, and callers ask it for
 * the DAO they need. Room's generated subclass supplies the abstract DAO getters.
 */
package com.pelsara.mogi.database

import androidx.room.Room
import androidx.room.RoomDatabase
import app.category.CategoryDao
import com.pelsara.mogi.MultiDexApp
import customer.CustomerDao
import notification.NotificationDao
import app.product.dao.ProductDao
import app.promo.PromoDao
import promo.PromoTrxDao
import purchase.PurchaseDao
import app.store.TokoDao
import supplier.SupplierDao
import app.userlog.UserLogDao
import karyawan.KaryawanDao
import user.UserDao

abstract class MogiRoomDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun customerDao(): CustomerDao
    abstract fun notificationDao(): NotificationDao
    abstract fun purchaseDao(): PurchaseDao
    abstract fun productDao(): ProductDao
    abstract fun promoDao(): PromoDao
    abstract fun promoTrxDao(): PromoTrxDao
    abstract fun supplierDao(): SupplierDao
    abstract fun tokoDao(): TokoDao
    abstract fun userLogDao(): UserLogDao
    abstract fun karyawanDao(): KaryawanDao
    abstract fun userLoginDao(): UserDao

    /** The promo_trx DAO under the name ProductPromoViewModel uses. */
    fun getDaoV(): PromoTrxDao = promoTrxDao()

    companion object {
        // Volatile, so a database stored by one thread is seen by other threads on the unlocked
        // fast path in getDatabase.
        @Volatile
        private var instance: MogiRoomDatabase? = null

        fun getInstance(app: MultiDexApp): MogiRoomDatabase = getDatabase(app)

        fun getDatabase(app: MultiDexApp): MogiRoomDatabase {
            // The field is read again inside the lock, so two threads that both saw null do not
            // each build a database.
            return instance ?: synchronized(this) {
                val instance = MogiRoomDatabase.instance ?: Room.databaseBuilder(
                    app.applicationContext, MogiRoomDatabase::class.java, "mogi_database")
                    .fallbackToDestructiveMigration()
                    .build()
                MogiRoomDatabase.instance = instance
                instance
            }
        }
    }
}
