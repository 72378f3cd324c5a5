package com.bririfen.n1cloudlib.bean.evnt

/**
 * Payload of "OPT_TO_PATH": the box folder chosen as upload target and the bus of its disk.
 */
data class CloudToUpBean(var path: String, var curBus: String)
