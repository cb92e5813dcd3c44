/*
 * Holds receipt settings. Its String fields are non-null and default to empty, and only gambar and
 * ukuran accept null.
 */
package com.pelsara.mogi.model

import android.graphics.Bitmap

class ReceiptSettingModel (
   var note : String ="",
   var gambar : Bitmap? =null,
   var ukuran : Int? = 0,
   var link : String ="",
   var fb : String="",
   var ig : String="",
   var twitter : String=""
)
