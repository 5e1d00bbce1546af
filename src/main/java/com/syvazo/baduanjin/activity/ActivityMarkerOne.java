/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.syvazo.baduanjin.activity;

public abstract class ActivityMarkerOne {
}
