/*
 * Holds composable lambdas as shared object properties that nest inside one another: themeLambda
 * puts surfaceLambda inside InsulinTagebuchTheme, and surfaceLambda fills a full-size black
 * Surface with previewContent. messageSurfaceLambda wraps messageCardLambda in a Surface with
 * default settings.
 */
package com.gardevio.glucosenotes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.gardevio.glucosenotes.ui.theme.InsulinTagebuchTheme

object ComposableSingletonsSplashTest {
    val previewContent: @Composable () -> Unit = @Composable {
        MessageCard(
            msg = Message("Android", "Jetpack Compose")
        )
        // Greeting gets an empty name here, unlike the "Sam" passed in greetingMenoLambda.
        Greeting("")
    }

    val surfaceLambda: @Composable () -> Unit = @Composable {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black,
            content = previewContent
        )
    }

    val themeLambda: @Composable () -> Unit = @Composable {
        InsulinTagebuchTheme(
            content = surfaceLambda
        )
    }

    val greetingMenoLambda: @Composable () -> Unit = @Composable {
        Greeting("Sam")
    }

    val messageCardLambda: @Composable () -> Unit = @Composable {
        MessageCard(
            msg = Message("Lexi", "Take a look at Jetpack Compose, it's great!")
        )
    }

    val messageSurfaceLambda: @Composable () -> Unit = @Composable {
        Surface(
            content = messageCardLambda
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material3 Button, so this lambda can be
     * passed as a button's label.
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit = @Composable {
        Text("Show List")
    }
}
