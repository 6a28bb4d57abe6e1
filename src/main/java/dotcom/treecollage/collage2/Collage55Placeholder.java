/*
 * Declares an empty package-private class with no members.
 */
package dotcom.treecollage.collage2;

class Collage55Placeholder{
}
