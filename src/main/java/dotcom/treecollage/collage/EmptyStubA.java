/*
 * Declares an empty package-private class with no fields or methods.
 */
package dotcom.treecollage.collage;

class EmptyStubA {
}
