/*
 * Wraps one raw HashMap that callers read and fill directly; it starts empty.
 */
package oblanex;

import java.util.HashMap;

public final class PackStateMap {

    public final HashMap packs;
    
    public PackStateMap() {
        packs = new HashMap();
    }
    
}
