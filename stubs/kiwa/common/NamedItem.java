// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.common;

/**
 * Something that has a name.
 */
public interface NamedItem {

    public String getName();
}
