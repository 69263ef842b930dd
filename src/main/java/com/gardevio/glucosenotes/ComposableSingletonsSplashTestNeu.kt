package com.gardevio.glucosenotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope

import com.gardevio.glucosenotes.ui.theme.InsulinTagebuchTheme

/**
 * Each composable lambda is created once as a property of this object and reused on every call.
 * Lambdas that use another property read it when invoked, not when the object initializes, so
 * their declaration order does not matter. The opt-in covers TopAppBar and
 * TopAppBarDefaults.topAppBarColors, which Material 3 marks experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsSplashTestNeu {
    // Lambda expression for the content of the Surface composable.
    val splashSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black
        ) { // Creates a Surface composable that fills the maximum size available.
            // Surface lays its content out in a Box, so DelayIT is placed at the same position as
            // SplashScreen and drawn after it, above the black background.
            SplashScreen() // Calls the SplashScreen composable function to display the splash screen content.
            // DelayIT is inside the same Surface, so it enters and leaves composition together
            // with the splash content.
            DelayIT()
        }
    }

    // Lambda expression for the content of the InsulinTagebuchTheme composable.
    val splashTheme: @Composable () -> Unit = {
        // Creates the Theme composable with its default theme parameters.
        InsulinTagebuchTheme(content = splashSurface)
    }

    // Lambda expression that displays a message card.
    val messageCardContent: @Composable () -> Unit = {
        MessageCard1(
            Message1(
                "Lexi", "Take a look at Jetpack Compose, it's great!"
            )
        )
    }

    /**
     * With default arguments, Surface fills with MaterialTheme.colorScheme.surface and provides
     * the matching content color to the message card inside it.
     */
    val messageCardSurface: @Composable () -> Unit = {
        Surface(content = messageCardContent)
    }

    // Lambda expression for the text content of the button in the scaffold.
    val buttonText: @Composable RowScope.() -> Unit = {
        Text(text = "Button") // Creates a Text composable with the text "Button".
    }

    // Lambda expression for the title content of the top app bar in the scaffold.
    val topAppBarTitle: @Composable () -> Unit =
        {
            Text(
                text = "Top app bar",
                modifier = Modifier,
                color = Color.White
            )
        }

    // Lambda expression for the content of the top app bar in the scaffold.
    val topAppBar: @Composable () -> Unit = {
        // Creates a top app bar with the title and colors.
        TopAppBar(
            title = topAppBarTitle, colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Black,
                titleContentColor = MaterialTheme.colorScheme.primary,
            )
        )
    }

    // Lambda expression for the content of the add icon in the floating action button.
    val addIcon: @Composable () -> Unit = {
        // Creates an Icon composable with the add icon and a description.
        Icon(Icons.Default.Add, "Add")
    }

    // Lambda expression for the content of the floating action button in the scaffold.
    val addButton: @Composable () -> Unit = {
        // Creates a FloatingActionButton composable with an empty click action and the add icon.
        FloatingActionButton(
            onClick = { },
            content = addIcon
        )
    }

    // Lambda expression for the content of the scaffold itself.
    val scaffoldContent: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        // Creates a Column composable with the inner padding, vertical arrangement, and the scaffold content.
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Creates a Text composable with the scaffold content.
            Text(
                text = "This is an example of a scaffold. It uses the Scaffold composable's parameters to " + "create a screen with a simple top app bar, bottom app bar, and floating " + "action button.\n\n" + "It also contains some basic inner content, such as this text.\n\n" + "You have pressed the floating action button  times.",
                modifier = Modifier.padding(8.dp)
            )
        }
    }

    // Lambda expression for the content of the show list button in the scaffold.
    val showListText: @Composable RowScope.() -> Unit = {
        // Creates a Text composable with the text "Show List".
        Text(text = "Show List")
    }
}
