package com.lannelix.im

// Per-item lambda that always yields null.
internal val ALOChatsTabItemsContentTypeDefaultAlt: (Any?) -> Any? = { null }
