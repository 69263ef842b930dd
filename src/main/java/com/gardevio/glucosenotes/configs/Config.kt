/*
 * Holds app-wide mutable settings: a log tag and two nullable ad flags.
 */
package com.gardevio.glucosenotes.configs

object Config {

      var APPTAG = "GardeVio"

      var showPersonalizedAds:Boolean? = false

      var readyForAds:Boolean ?= false

}
