/*
 * Annotation with no elements, kept only in source.
 */
package com.telritro.ringtonepicker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface RingtoneTypes {
}
