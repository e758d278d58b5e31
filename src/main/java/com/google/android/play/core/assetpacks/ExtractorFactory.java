/*
 * A provider that builds one of two extraction objects from eight sources, chosen by kind. Kind 0
 * yields an ExtractionErrorHandler; any other value yields a PackStateUpdater. Each get() call
 * reads fresh values from the source providers, while the listener, and for the updater also the
 * completer, are wrapped with core.Providers.lazy instead of being read at once. A second
 * constructor fills the same eight fields from styled attributes of a Context, storing loaded
 * objects and a Paint instead of providers, and sets kind to 2.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.CalendarItemStyles;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.zenrevia.digitalclock.widget.free.R;

public final class ExtractorFactory implements core.ValueProvider<Object> {

    /**
     * Selects the product in get(): 0 builds an ExtractionErrorHandler, and every other value
     * builds a PackStateUpdater.
     */
    public final int kind;

    public final Object storageSource;
    public final Object notifierSource;
    public final Object listenerSource;
    public final Object cleanerSource;
    public final Object chunkStoreSource;
    public final Object packStoreSource;
    public final Object extractionStateSource;
    public final Object completerSource;

    /**
     * Provider wiring constructor: the listener source arrives as a DelegatingProvider, and the
     * caller's kind decides what get() produces.
     */
    public ExtractorFactory(
        core.ValueProvider pStorage,
        core.DelegatingProvider pListener, 
        core.ValueProvider pCleaner, 
        core.ValueProvider pChunkStore,
        core.ValueProvider pPackStore, 
        core.ValueProvider pExtractionState, 
        core.ValueProvider pNotifier, 
        core.ValueProvider pCompleter, 
        int pKind) {
        kind = pKind;
        storageSource = pStorage;
        listenerSource = pListener;
        cleanerSource = pCleaner;
        chunkStoreSource = pChunkStore;
        packStoreSource = pPackStore;
        extractionStateSource = pExtractionState;
        notifierSource = pNotifier;
        completerSource = pCompleter;
    }

    /**
     * Reads a TypedArray for the style resolved from the context and stores one value per
     * attribute index; the array is recycled only after every index has been read.
     */
    public ExtractorFactory(Context pContext) {
        kind = 2;

        TypedArray ta = pContext.obtainStyledAttributes(
                MaterialAttributes.resolveOrThrow(pContext,
                        R.attr.materialCalendarStyle,
                        MaterialCalendar.class.getCanonicalName()),
                R.styleable.MaterialCalendar);

        // The day, invalid day, selected day, today, year, selected year and current year styles
        // each feed one field, and a missing resource id falls back to 0. Their indices come from
        // R: the order of a styleable's attributes depends on the build.
        storageSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        notifierSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        listenerSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        cleanerSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        // The range fill color state list is not kept; only its default color survives, in the
        // Paint assigned to completerSource.
        ColorStateList itemColor = MaterialResources.getColorStateList(pContext, ta,
                R.styleable.MaterialCalendar_rangeFillColor);

        chunkStoreSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        packStoreSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        extractionStateSource = CalendarItemStyles.create(pContext,
                ta.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        Paint p = new Paint();
        p.setColor(itemColor.getDefaultColor());
        completerSource = p;

        // Recycling comes last because a recycled TypedArray can no longer be read.
        ta.recycle();
    }

    @Override
    public final Object get() {
        Object storage;
        core.LazyValue listener;
        Object cleaner;
        Object chunkStore;
        Object packStore;
        Object extractionState;
        Object notifier;
        Object completer;
        core.LazyValue lazyCompleter;

        switch (kind) {
        case 0:
            // Every source is read at call time, so each get() returns a new handler built from
            // what the providers return now; only the listener is deferred.
            storage = ((core.ValueProvider) storageSource).get();
            listener = core.Providers.lazy(((core.ValueProvider) listenerSource));
            cleaner = ((core.ValueProvider) cleanerSource).get();
            chunkStore = ((core.ValueProvider) chunkStoreSource).get();
            packStore = ((core.ValueProvider) packStoreSource).get();
            extractionState = ((core.ValueProvider) extractionStateSource).get();
            notifier = ((core.ValueProvider) notifierSource).get();
            completer = ((core.ValueProvider) completerSource).get();

            return new ExtractionErrorHandler(
                    (PackSessionStorage) storage,
                    listener,
                    (SessionCleaner) cleaner,
                    (ChunkStore) chunkStore,
                    (PackStore) packStore,
                    (ExtractionStateManager) extractionState,
                    (ProgressNotifier) notifier,
                    (PackCompleter) completer);
        default:
            // Here the storage and cleaner values are cast to PackFileStorage and
            // PackUpdateHelper, so providers wired for this kind must supply those types.
            storage = ((core.ValueProvider) storageSource).get();
            listener = core.Providers.lazy(((core.ValueProvider) listenerSource));
            cleaner = ((core.ValueProvider) cleanerSource).get();
            ((core.ValueProvider) chunkStoreSource).get();
            ((core.ValueProvider) packStoreSource).get();
            ((core.ValueProvider) extractionStateSource).get();
            ((core.ValueProvider) notifierSource).get();
            // Unlike the kind 0 branch, which reads the completer at once, this branch wraps it
            // lazily.
            lazyCompleter = core.Providers.lazy(((core.ValueProvider) completerSource));

            return new PackStateUpdater(
                    (PackFileStorage) storage,
                    listener,
                    (PackUpdateHelper) cleaner,
                    lazyCompleter);
        }
    }

}
