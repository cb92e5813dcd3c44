/*
 * Plain holder of nullable fields; each has a default, so no-argument construction works.
 */
package com.pelsara.mogi.model

class TutorModel(
    var idTut:Int? = 0,
    var tipe:Int? = 0,
    var gambar:String? ="",
    var pos:Int? = 0,
    var crttime:String? =""
)
