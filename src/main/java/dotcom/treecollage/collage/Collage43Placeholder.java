/*
 * Empty class with only a no-argument constructor and no state.
 */
package dotcom.treecollage.collage;

class Collage43Placeholder {
    Collage43Placeholder() {
    }
}
