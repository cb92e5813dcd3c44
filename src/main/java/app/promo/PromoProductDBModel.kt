package app.promo

import app.product.dao.ProductDBModel
import app.store.TokoDBModel

/**
 * Only idPromo is required; other fields default to empty strings, empty lists or 0, except
 * tipePromo, which defaults to 990.
 */
data class PromoProductDBModel(val idPromo:String,val nmPromo : String = "",
                               val tipePromo :Int = 990,val desc :String = "",val diskon :Int = 0,
                               val tgl0 :String = "",
                               val tgl1 :String = "",val crttime :String = "",
                               val nmBarang : String = "",
                               val nmToko : String = "",
                               val toko :List<TokoDBModel> = emptyList(),
                               val barang : List<ProductDBModel> = emptyList(),
                               val idToko : String = "")
