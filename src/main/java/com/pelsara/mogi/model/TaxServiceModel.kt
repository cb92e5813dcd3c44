/*
 * Holds tax and service as nullable Doubles, both defaulting to 0.0.
 */
package com.pelsara.mogi.model

class TaxServiceModel (
    var tax:Double?=0.0,
    var service:Double?=0.0
)
