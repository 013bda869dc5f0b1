// Stand-in for the NBTCatAPI library, written for this project from its callers: it cannot be had here.
package xuan.cat.NBTCatAPI.api;

/** A tag element: a compound (a map) or a list. */
public abstract class NBTAbstract {
    /** The map or list that this element wraps. */
    public abstract Object getValue();
}
