/*
 * Declares an empty class without fields, methods or behaviour.
 */
package dotcom.treecollage.collage7;

class Placeholder {
}
