/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.jalrorex.app.utils;

class AutoSplitTextView {
}
