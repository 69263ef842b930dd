/*
 * Empty package-private class with no fields or methods.
 */
package com.gardevio.glucosenotes.workmanager;

class Tests {
}
