package com.bririfen.n1cloudlib.bean

/**
 * A tile of the player's option sheet: icon resource and label.
 */
data class ImgItemBean(val img: Int, val name: String)
