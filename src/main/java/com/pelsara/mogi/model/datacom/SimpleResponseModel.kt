/*
 * Status and message only, with no payload; status defaults to 0.
 */
package com.pelsara.mogi.model.datacom

class SimpleResponseModel (
    var status: Int = 0,
    var message: String? = ""
)
