package com.bririfen.n1cloudlib.bean

/**
 * One EventBus message: key names the event, value carries its data.
 */
class EventBean<T>(var key: String, var value: T)
