// Java-callable forms of Compose members whose JVM names are mangled (Dp and Color parameters).
package com.lannelix.im

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Java callers get a plain height(modifier, dp) name instead of the Kotlin-generated one.
 */
@JvmName("height")
fun javaHeight(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

@JvmName("padding")
fun javaPadding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * Shares the JVM name padding with the one-Dp form; the extra parameter keeps the two JVM
 * signatures distinct.
 */
@JvmName("padding")
fun javaPadding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)

@JvmName("background")
fun javaBackground(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/**
 * Only onClick is passed, so every other clickable parameter keeps its library default.
 */
@JvmName("clickable")
fun javaClickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * The one Dp size is applied to all four corners.
 */
@JvmName("RoundedCornerShape")
fun javaRoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
