/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galneza.wight;

class Placeholder {
}
