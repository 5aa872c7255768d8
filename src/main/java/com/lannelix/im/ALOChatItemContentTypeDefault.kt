package com.lannelix.im

// Default content type for list items: always null.
object ALOChatItemContentTypeDefault : (Any?) -> Nothing? {
    /**
     * The argument is ignored, so every item gets the same content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
