/*
 * Declares an empty package-private class with no members.
 */
package com.gardevio.glucosenotes.firebasestuff;

class funktionsforactivity {}
