/*
 * Wraps a non-null, mutable list of FaqCatModel entries that starts empty.
 */
package com.pelsara.mogi.model

class SubFaqParentModel (
    var subkategori: ArrayList<FaqCatModel> = arrayListOf()
)
