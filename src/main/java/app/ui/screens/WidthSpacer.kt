/*
 * Inserts a blank full-width gap whose height is the given number of dp. The Int overload converts
 * to Float and delegates, so both overloads give the same spacing.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WidthSpacer(width:Float) {
    Spacer(modifier = Modifier.fillMaxWidth().height(width.dp))
}

@Composable
fun WidthSpacer(width: Int) = WidthSpacer(width.toFloat())
