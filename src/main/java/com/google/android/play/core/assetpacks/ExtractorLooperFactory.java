/*
 * A provider that builds a new ExtractionStateManager on every get() call from five source
 * providers. The file storage, session storage and pack map are read immediately. The listener and
 * executor are wrapped with core.Providers.lazy and passed on unread. The casts in get() require
 * the sources to supply PackFileStorage, PackSessionStorage and PackStateMap values.
 */
package com.google.android.play.core.assetpacks;

import java.util.concurrent.Executor;

public final class ExtractorLooperFactory
implements core.ValueProvider {

    public final core.ValueProvider<PackFileStorage> fileStorageProvider;
    public final core.ValueProvider<PackStateListener> listenerProvider;
    public final core.ValueProvider<PackSessionStorage> storageProvider;
    public final core.ValueProvider<Executor> executorProvider;
    public final core.ValueProvider<PackStateMap> packMapProvider;

    /**
     * The listener source arrives as a DelegatingProvider but is kept in a ValueProvider field and
     * wrapped in the same way as the executor.
     */
    public ExtractorLooperFactory(
        core.ValueProvider pFileStorage, 
        core.DelegatingProvider pListenerProvider,
        core.ValueProvider pStorage, 
        core.ValueProvider pExecutor, 
        core.ValueProvider pPackMap) {
        fileStorageProvider = pFileStorage;
        listenerProvider = pListenerProvider;
        storageProvider = pStorage;
        executorProvider = pExecutor;
        packMapProvider = pPackMap;
    }

    @Override
    public final Object get() {
        Object fileStorage = fileStorageProvider.get();
        core.LazyValue listener = core.Providers.lazy(listenerProvider);
        Object storage = storageProvider.get();
        core.LazyValue executor = core.Providers.lazy(executorProvider);
        Object packMap = packMapProvider.get();

        return new ExtractionStateManager(
                (PackFileStorage) fileStorage, 
                listener, 
                (PackSessionStorage) storage, 
                executor, 
                (PackStateMap) packMap);
    }
}
