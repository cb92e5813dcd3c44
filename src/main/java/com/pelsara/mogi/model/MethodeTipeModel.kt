/*
 * Pairs a nullable Int id with a name, defaulting to zero and empty.
 */
package com.pelsara.mogi.model

class MethodeTipeModel (
    var id : Int ?=0,
    var nama : String? = ""
)
