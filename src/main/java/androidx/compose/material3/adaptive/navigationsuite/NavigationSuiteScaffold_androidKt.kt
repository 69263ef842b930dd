/*
 * Supplies the Android default for window adaptive info by reading currentWindowAdaptiveInfo(), so
 * this getter works only inside composition.
 */
package androidx.compose.material3.adaptive.navigationsuite

import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable

internal actual val WindowAdaptiveInfoDefault: WindowAdaptiveInfo
    @Composable
    get() = currentWindowAdaptiveInfo()
