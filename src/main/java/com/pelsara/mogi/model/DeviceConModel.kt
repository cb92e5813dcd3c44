/*
 * Holds one device connection entry; isYou is an Int, not a Boolean.
 */
package com.pelsara.mogi.model

class DeviceConModel(
    var devId: String?="",
    var device: String?="",
    var time: String?="",
    var isYou: Int?=0
)
