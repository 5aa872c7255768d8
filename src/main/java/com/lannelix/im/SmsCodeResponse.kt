/*
 * Reports whether a code was sent, its expiresIn, and a nullable mockCode.
 */
package com.lannelix.im

data class SmsCodeResponse(val sent: Boolean, val expiresIn: Long, val mockCode: String?)
