// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.common;

/**
 * Something that may be protected from removal and change.
 */
public interface ProtectedItem {

    public boolean isProtected();
}
