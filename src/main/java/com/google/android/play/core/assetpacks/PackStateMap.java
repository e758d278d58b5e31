/*
 * Wraps one raw HashMap that callers read and fill directly; it starts empty.
 */
package com.google.android.play.core.assetpacks;

import java.util.HashMap;

public final class PackStateMap {

    public final HashMap packs;
    
    public PackStateMap() {
        packs = new HashMap();
    }
    
}
