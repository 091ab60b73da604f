package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.processors.ReplayProcessor;

import navigation2.Screen;

import app.core.ProviderHolder;
import app.core.ScreenChangeEvent;
import app.core.StackEvent;
import observer.ScreenChangeObserver;

import com.zennetec.nowchat.ui.controls.SingleLiveEvent;
import io.reactivex.rxjava3.core.Flowable;

/**
 * A stack of navigation history created by the parameters and pushes from the user beginning from the root which represents a single Fragment per tab.
 */
public class DestinationStack implements ProviderHolder, ScreenChangeObserver {

    /**
     * Copy-on-write list so iteration in getEntryIds and findFirstAppDestination never sees a
     * concurrent modification. Each push or pop copies the list.
     */
    private final CopyOnWriteArrayList<NavigationEntry> entries = new CopyOnWriteArrayList<>();
    private final MutableLiveData<NavigationEntry> topEntry = new MutableLiveData<>();
    /**
     * Fires only when a stack created with allowEmptyStack becomes empty.
     */
    private final SingleLiveEvent<Void> clearSignal = new SingleLiveEvent<>();
    private boolean clearOnEmpty = false;

    /**
     * Emits a Push event for every push and a Change event for every removal.
     */
    private final ReplayProcessor<StackEvent> events = ReplayProcessor.create();

    /**
     * Destination Stack with initial entry
     */
    public DestinationStack(DestinationScreen initialDestination) {
        // A stack built this way has clearOnEmpty false, so its root can never be removed.
        pushEntry(initialDestination);
    }

    /**
     * Destination stack that signals a clear if emptied
     */
    public DestinationStack(boolean allowEmptyStack) {
        this.clearOnEmpty = allowEmptyStack;
    }

    /**
     * Push a new entry onto stack and return the resulting navigation entry
     */
    private NavigationEntry pushEntry(DestinationScreen destination) {
        String enrtyId = UUID.randomUUID().toString();
        // The parent is the previous top entry; the root's parent is null.
        String parentId = entries.isEmpty() ? null : entries.get(entries.size() - 1).getId();
        NavigationEntry entry = new NavigationEntry(enrtyId, parentId, destination);
        entries.add(entry);
        // The top entry is published before the Push event is emitted.
        publishTopEntry();

        // Emit push event
        Screen newScreen = Screen.Companion.createScreen(destination, enrtyId);
        events.onNext(new StackEvent.Push(newScreen));

        return entry;
    }

    private void emitStackChange(NavigationEntry removedEntry) {
        NavigationEntry newTopEntry = entries.isEmpty() ? null : entries.get(entries.size() - 1);
        // The revert entry is the one just below the new top, or null when fewer than two entries
        // remain.
        NavigationEntry newRevertToEntry = entries.size() > 1 ? entries.get(entries.size() - 2) : null;
        Screen.Companion sf = Screen.Companion;
        Screen current = sf.createFromState(removedEntry);
        Screen top = sf.createFromState(newTopEntry);
        Screen revert = sf.createFromState(newRevertToEntry);
        events.onNext(new StackEvent.Change(current, top, revert));
    }

    /**
     * Publish the top navigation entry to subscribers.
     * If the stack is empty, signal a clear when the stack may be emptied.
     */
    private void publishTopEntry() {
        // An empty stack never posts a null top entry; it only sends the clear signal when
        // allowed.
        if (entries.isEmpty()) {
            if (clearOnEmpty) {
                clearSignal.postValue(null);
            }
        } else {
            topEntry.postValue(entries.get(entries.size() - 1));
        }
    }

    /**
     * Remove an entry with the given ID, notifying the observers of the action
     */
    private void removeEntryWithId(String id) {
        // Only a stack that may be emptied accepts empty ids or removal of its last entry
        if (clearOnEmpty || !TextUtils.isEmpty(id) && entries.size() != 1) {
            for (int i = 0; i < entries.size(); i++) {
                NavigationEntry e = entries.get(i);
                if (TextUtils.equals(id, e.getId())) {
                    entries.remove(i);
                    publishTopEntry();
                    emitStackChange(e);
                    break;
                }
            }
        }
    }

    /**
     * Pop the top entry off the stack unless it is the root; returns whether an entry was removed
     */
    private boolean popEntry() {
        // The root is never popped.
        if (entries.size() > 1) {
            NavigationEntry top = entries.remove(entries.size() - 1);
            publishTopEntry();
            emitStackChange(top);
            return true;
        }
        return false;
    }

    @Override
    public Flowable<StackEvent> getEvents() {
        return events;
    }

    /**
     * The stack's events as screens added and removed.
     */
    @Override
    public Flowable<ScreenChangeEvent> getScreenChangeEventFlowable() {
        return events.concatMapIterable(ScreenChangeEvent::fromStackEvent);
    }

    public void removeById(String entryId) {
        removeEntryWithId(entryId);
    }

    /**
     * Return a set of all current stacks ids in this destination stack
     */
    public HashSet<String> getEntryIds() {
        HashSet<String> ids = new HashSet<>();
        for (NavigationEntry entry : entries) {
            ids.add(entry.getId());
        }
        return ids;
    }

    public AlpDestinationScreen findFirstAppDestination() {
        // Scans from the top downward, so the ALP destination nearest the top is returned.
        for (int x = entries.size(); x > 0; x--) {
            DestinationScreen d = entries.get(x - 1).getDestination();
            if (d instanceof AlpDestinationScreen) {
                return (AlpDestinationScreen) d;
            }
        }
        return null;
    }

    public LiveData<Void> getClearSignal() {
        return clearSignal;
    }

    /**
     * The first entry in this navigation stack, null if none.
     */
    NavigationEntry getRoot() {
        if (entries.isEmpty()) {
            return null;
        }
        return entries.get(0);
    }

    /**
     * A live copy of the top level Action based on the updates fron the action stack
     */
    public LiveData<NavigationEntry> getTopEntry() {
        return topEntry;
    }

    /**
     * Returns true if the stack has a root entry whose id matches the given id.
     */
    public boolean hasRootId(String id) {
        return !entries.isEmpty() && TextUtils.equals(entries.get(0).getId(), id);
    }

    /**
     * Push a redirection into the stack to load a respective fragment
     *
     * @see Redirection
     */
    public void pushRedirection(Redirection redirection, List<ParamValue<?>> destinationParams, String referenceId) {
        push(DestinationScreen.create(redirection, destinationParams, referenceId));
    }

    /**
     * Remove the top of the stack and notify observers we should pop a fragment
     */
    public boolean pop() {
        return popEntry();
    }

    /**
     * Push a new action into the navigation stack
     */
    public void push(DestinationScreen destination) {
        pushEntry(destination);
    }

    /**
     * Replace the top entry with calling a different screen destination.
     *
     * @return true if replace success (current stack is non-empty, otherwise false
     */
    public boolean replaceTop(DestinationScreen destination) {
        // The removed top emits no Change event; only the Push of the replacement is emitted. If
        // the stack had one entry, the new entry becomes the root with a null parent.
        if (entries.size() > 0) {
            // Remove current stack item and push in new destination
            entries.remove(entries.size() - 1);
            pushEntry(destination);
            return true;
        }
        return false;
    }

    /**
     * Remove every entry above the root
     */
    public void clearToRoot() {
        // Emits one Change per removed entry but publishes the top only once, at the end. With a
        // single entry nothing is emitted except a repost of the root.
        while (entries.size() > 1) {
            NavigationEntry removed = entries.remove(entries.size() - 1);
            emitStackChange(removed);
        }
        publishTopEntry();
    }
}
