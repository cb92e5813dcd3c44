/*
 * Holds a nullable Int idBank and a nullable String nmBank.
 */
package com.pelsara.mogi.model

class BankEdcModel (
    var idBank: Int? = 0,
    var nmBank: String? = "",
)
