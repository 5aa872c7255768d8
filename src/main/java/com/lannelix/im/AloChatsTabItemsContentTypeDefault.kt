package com.lannelix.im

// Per-item lambda that always yields null.
internal val ALOChatsTabItemsContentTypeDefault: (Any?) -> Any? = { null }
