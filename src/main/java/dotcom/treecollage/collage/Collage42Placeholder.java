/*
 * Empty class with only a no-argument constructor and no state.
 */
package dotcom.treecollage.collage;

class Collage42Placeholder {
    Collage42Placeholder() {
    }
}
