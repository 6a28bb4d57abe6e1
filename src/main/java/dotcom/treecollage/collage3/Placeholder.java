/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package dotcom.treecollage.collage3;

class Placeholder {
}
