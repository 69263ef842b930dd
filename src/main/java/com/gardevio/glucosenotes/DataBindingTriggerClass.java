package com.gardevio.glucosenotes;

/**
 * Empty class with no fields or methods to call.
 */
public class DataBindingTriggerClass {
    // Intentionally left blank.
}
