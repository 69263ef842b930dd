/*
 * Builds the Compose UI pieces for a glucose/insulin diary app. DelayIT schedules a delayed jump
 * to MainActivity through a Handler tied to the current looper, and ties that schedule to the
 * composition's lifetime. SplashScreen shows a logo, a title and a Lottie loading animation on a
 * black surface. The remaining composables are small layouts: a message card and its previews,
 * buttons, a Scaffold and a clickable list row. Several of them pass their inner content on to
 * other composables.
 */
package com.gardevio.glucosenotes

import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gardevio.glucosenotes.ui.theme.InsulinTagebuchTheme

/**
 * Reads the context and the activity from composition locals, so the delayed runnable can start
 * MainActivity from that context and then finish the activity hosting this composable.
 */
@Composable
fun DelayIT() {
    Log.e("composable","Delay it starting")
    val context = LocalContext.current

    val activity = LocalActivity.current

    // Starts MainActivity, shows a toast and closes the activity after a delay, if this thread has
    // a looper
    Looper.myLooper()?.let { looper ->
        val mainHandler = Handler(looper)

        // Keyed on context and activity, so recomposition keeps the same Runnable. As a result,
        // the DisposableEffect keyed on it does not repost the callback. If either key changes,
        // the old callback is removed and a fresh 3600 ms delay starts.
        val runnable = remember(context, activity) {
        Runnable {
            val i = Intent(context, MainActivity::class.java)
            context.startActivity(i)
            Toast.makeText(context," hallo du sack",Toast.LENGTH_LONG).show()
            // LocalActivity can be null when no activity hosts the composition. In that case only
            // the navigation and the toast take place.
            if (activity != null) {
                activity.finish()
            }
        }
        }
            // Runs about 3.6 s later on the looper's thread, once per entry into the composition;
            // the pending callback is removed when this leaves the composition.
            DisposableEffect(runnable) {
                mainHandler.postDelayed(runnable, 3600L)
                onDispose { mainHandler.removeCallbacks(runnable) }
            }
    }

}

/**
 * The modifier parameter goes to both the Column and the title Text. The Surface itself always
 * fills the screen in black, whatever modifier is passed.
 */
@Composable
fun SplashScreen( modifier: Modifier = Modifier) {
    InsulinTagebuchTheme {
        Surface(color = Color.Black,
        modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.alertlogo),
                    contentDescription = null,
                    modifier = Modifier.size(160.dp))



                Text(
                    text = "Insulin TageBuch",
                    color = Color.White,
                    modifier = modifier
                )
                // Leaves 100 dp between the title and the loading animation.
                Spacer(modifier = Modifier.height(100.dp))

                LottiLoader()


            }

        }
    }

}

/**
 * Places a 40 dp circular avatar beside a column that stacks msg.author above msg.body. The two 4
 * dp spacers add up to 8 dp between the two texts.
 */
@Composable
fun MessageCard1(msg: Message1) {
    Row(modifier = Modifier.padding(8.dp)) {
        Image(
            painter = painterResource(R.drawable.alertlogo),
            contentDescription = "Contact profile picture",
            modifier = Modifier
                // Set image size to 40 dp
                .size(40.dp)
                // Clip image to be shaped as a circle
                .clip(CircleShape)
        )

        // Add a horizontal space between the image and the column
        Spacer(modifier = Modifier.width(16.dp))

        Column {
            Text(
                text = msg.author
            )

            // Add a vertical space between the author and message texts
            Spacer(modifier = Modifier.height(4.dp))
            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = msg.body
            )
        }
    }
}

/**
 * These two Preview annotations render the same composable twice, once in the default mode and
 * once in night mode with a background.
 */
@Preview(name = "Light Mode")
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Dark Mode"
)
@Composable
fun PreviewMessageCard1() {
    InsulinTagebuchTheme {
        previewContent()


    }
}

@Composable

fun Greeting(onClick: () -> Unit) {
    Button(onClick = onClick) {
    buttonContent()
    }
}


/**
 * The composition loads asynchronously from the raw resource and is null until it is ready. By
 * default, animateLottieCompositionAsState plays it once. Progress is read inside a lambda, so
 * each frame updates drawing without recomposing this function.
 */
@Composable
fun LottiLoader() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loadingnew))

    val progress by animateLottieCompositionAsState(composition)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(128.dp),
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.Crop
    )

}

/**
 * innerPadding holds the space the top bar takes up. It is passed on so the body content is not
 * drawn underneath it.
 */
@Composable
fun ScaffoldExample() {
    Scaffold(
        topBar = { scaffoldTopBar()},
        floatingActionButton = {scaffoldFab()}
    ) { innerPadding ->
        // Screen content
        scaffoldBody(innerPadding)

    }
}

@Composable
fun MainScreen1() {
    val context = LocalContext.current
    // remember with no keys keeps a single empty lambda for as long as this call stays in the
    // composition, so Button gets the same onClick on every recomposition.
    val onClick = remember() { { }
    }
    Button(onClick = onClick) {
        menuButtonContent()
    }
}

@Composable
fun ListItem(
    data: Event,
    modifier: Modifier = Modifier,
    onItemClick: (Event) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(onItemClick, data) { {onItemClick(data)}})
    ) {
      Text(text = data.description)
    }

}
