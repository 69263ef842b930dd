/*
 * Starts the app's launcher activity as the system would and lets four simulated seconds pass for
 * it to start the next screen. It then starts that screen and draws its window into a PNG file.
 * Both class names are read from the intents, so no screen is named in the code. The picture goes
 * to the path in the launch.picture system property, or to target/launch/screen.png.
 */
package com.gardevio.glucosenotes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as its host would, outside the test suite (`mvn -B -Plaunch verify`, see README):
 * the manifest's launcher, which hands over to the next screen, and a picture of that screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {

    @Test
    fun launch() {
        val ctx = RuntimeEnvironment.getApplication()
        val launcherIntent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        val launcher = start(launcherIntent.component!!.className, launcherIntent)
        // Moves the paused looper's clock forward four seconds so that delayed posts from the
        // launcher, such as a timed hand-over, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // This is null if the launcher started nothing within that time. The !! on the next line
        // then fails the run.
        val next = shadowOf(launcher).nextStartedActivity
        val screen = start(next.component!!.className, next)
        shadowOf(Looper.getMainLooper()).idle()

        val view = screen.window.decorView
        // The size comes from the configured qualifiers. xhdpi is two pixels per dp, so 360dp wide
        // gives a picture 720 pixels wide. NATIVE graphics mode makes draw produce real pixels.
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        val file = File(System.getProperty("launch.picture", "target/launch/screen.png"))
        // mkdirs creates the folder on the first run. It returns false when the folder already
        // exists, and that result is ignored.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
        // compress throws.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${screen.javaClass.simpleName} is shown; its picture is ${file.absolutePath}")
    }

    /**
     * The class is loaded by name from the intent, so the cast to Class<Activity> cannot be
     * checked at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(className: String, intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()
}
