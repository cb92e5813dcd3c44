package promo

import app.store.TokoDBModel

/** One cached row of promo_trx; barang is the nmBarang column, toko the stores as JSON text. */
data class PromoTrx(
    @JvmField val idPromoTrx: String,
    @JvmField val nmPromoTrx: String,
    @JvmField val diskonMax: Int,
    @JvmField val hargaMin: Int,
    @JvmField val tipePromo: Int,
    @JvmField val descPromo: String,
    @JvmField val diskon: Int,
    @JvmField val tgl0: String,
    @JvmField val tgl1: String,
    @JvmField val crttime: String,
    @JvmField val barang: String,
    @JvmField val nmToko: String,
    @JvmField val jmlToko: Int,
    @JvmField val toko: List<TokoDBModel>,
    @JvmField val idToko: String
)
