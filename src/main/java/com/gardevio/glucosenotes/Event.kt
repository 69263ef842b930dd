/*
 * Pairs an author with a description, both non-null strings.
 */
package com.gardevio.glucosenotes

/**
 * Value-based equality makes events with identical fields compare equal.
 */
data class Event(
    val author: String,
    val description: String,
)
