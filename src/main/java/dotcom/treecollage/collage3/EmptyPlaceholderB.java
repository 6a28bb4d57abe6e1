/*
 * Declares an empty package-private class with no fields or methods.
 */
package dotcom.treecollage.collage3;

class EmptyPlaceholderB {
}
