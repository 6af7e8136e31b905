/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syrifen.pay;

class Placeholder {}
