/*
 * Carries the message id from a text send as one immutable value.
 */
package com.lannelix.im

data class SendTextResponse(val messageId: String)
