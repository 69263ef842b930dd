/*
 * An activity built on ComponentActivity whose Compose content block is empty, so it displays a
 * blank screen; startDetailActivity has no body.
 */
package com.gardevio.glucosenotes

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SplashTest : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
        }
    }

    fun startDetailActivity (){

    };
}
