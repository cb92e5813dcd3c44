/*
 * Generic envelope that pairs a status code and message with a payload of type T.
 */
package com.pelsara.mogi.model.datacom

class BaseResponse<T> (val status: Int, val message: String, val data : T) {}
