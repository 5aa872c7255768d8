package com.lannelix.im

// Per-item lambda that always yields null.
internal val ALOChatsTabItemsKeyDefault: (Any?) -> Any? = { null }
