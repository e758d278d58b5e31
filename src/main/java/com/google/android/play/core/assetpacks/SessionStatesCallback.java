/*
 * Turns the service's list of session-state Bundles into the result of a pending task. For each
 * Bundle it builds an AssetPackState for every name in pack_names and wraps them, with
 * total_bytes_to_download, in a PackStatesSnapshot. It then takes the snapshot's first state and
 * keeps its name() when status() is 1, 7, 2 or 3. The collected values are set as the task result
 * after all Bundles are processed.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import settings.ClockSettings;

public final class SessionStatesCallback 
extends ServiceCallback<List<String>> {

    public final TransferService service;

    public SessionStatesCallback(TransferService pTransferService, 
            TaskCompletionSource pCallback) {
        super(pTransferService, pCallback);
        service = pTransferService;
    }
    
    @Override
    public final void onGetSessionStates(ArrayList pSessionStates) {
        super.onGetSessionStates(pSessionStates);

        ArrayList states = new ArrayList();

        int count = pSessionStates.size();
        for (int i = 0; i < count; i++) {
            Bundle bundle = (Bundle) pSessionStates.get(i);
            // Every pack name in a Bundle is resolved against the service's shared PackStateMap
            // and ClockSettings.DEFAULT.
            PackStateMap packStateMap = service.packStateMap;

            ArrayList names = new ArrayList();
            ClockSettings settings = ClockSettings.DEFAULT;
            List listNames = bundle.getStringArrayList("pack_names");            
            HashMap packs = new HashMap();
            int listCount = listNames.size();
            for (int j = 0; j < listCount; j++) {
                String listName = (String) listNames.get(j);
                packs.put(listName, 
                    AssetPackState.fromBundle(bundle, listName, packStateMap, settings));
            }

            int namesCount = names.size();
            for (int j = 0; j < namesCount; j++) {
                String name = (String) names.get(j);
                packs.put(name, AssetPackState.create(name, 4, 0, 0L, 0L, 0.0));
            }
            
            long totalBytes = bundle.getLong("total_bytes_to_download");
            Map packsMap = new PackStatesSnapshot(totalBytes, packs).packStates;
            // Only the first value of the snapshot map is examined, so a Bundle naming several
            // packs adds at most one entry.
            AssetPackState assetPack = (AssetPackState) packsMap.values().iterator().next();

            if (assetPack == null) {
                TransferService.LOG.log(Log.ERROR, "onGetSessionStates: Bundle contained no pack.", new Object[0]);
            }

            boolean isActive = false;

            int packStatus = assetPack.status();
            if (packStatus == 1
                    || packStatus == 7 
                    || packStatus == 2 
                    || packStatus == 3) {
                isActive = true;
            }

            if (isActive) {
                states.add(assetPack.name());
            }
        }

        // The result is set once, after the loop, and an empty input list yields an empty result.
        taskSource.setResult(states);
    }

}
