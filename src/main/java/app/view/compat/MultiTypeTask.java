/*
 * Wraps one payload object and an integer kind so that a single class can act as many different
 * callbacks, loaders and helpers. Each typed constructor stores its argument and fixes kind, while
 * the int constructor builds the payload itself for kinds 7 and 28. Methods that switch on kind
 * cast payload to the type that kind implies. invoke, notifyListener, load, the loader-position
 * methods, apply, startOnce and getOrCreateReference cast it directly, so each works only on an
 * instance built with the matching constructor.
 */
package app.view.compat;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.h4_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.l5_2;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.q8;
import com.google.android.gms.internal.ads.s8;
import com.google.android.gms.internal.ads.t2_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.y1_2;

import ads.AdExecutor;
import ads.AdExecutors;
import ads.AdResponse;
import ads.AsyncLoader;
import ads.ConfigConsumer;
import ads.ConfigProvider;
import ads.ConfigSource;
import ads.Content;
import ads.ContentHost;
import ads.CryptoSetup;
import ads.Dispatcher;
import ads.Disposable;
import ads.EngineHandle;
import ads.EngineSession;
import ads.EntryInfo;
import ads.EntrySet;
import ads.EntrySetInfo;
import ads.EventBuilder;
import ads.EventDetails;
import ads.EventEntry;
import ads.EventMessage;
import ads.EventRecord;
import ads.EventUpdater;
import ads.ItemConsumer;
import ads.JsEngineWrapper;
import ads.JsonHandler;
import ads.KeyData;
import ads.KeyParams;
import ads.LoadError;
import ads.LoadSession;
import ads.LoaderConfig;
import ads.MediaController;
import ads.MessageBuilder;
import ads.ObjectReceiver;
import ads.PairListener;
import ads.ParamsHandler;
import ads.PendingResult;
import ads.ProgressListener;
import ads.ReferenceCallback;
import ads.RequestTracker;
import ads.ResponseDispatcher;
import ads.ResponseEvent;
import ads.ResponseHandler;
import ads.ResponseItem;
import ads.SequenceableLoader;
import ads.SessionFinisher;
import ads.SetEntry;
import ads.StateSnapshot;
import ads.StatusCallback;
import ads.TaggedConsumer;
import ads.TaggedValue;
import ads.Transformer;
import ads.Trigger;
import ads.ValueConsumer;

import common.ResultCallback;

import java.security.interfaces.ECPrivateKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import logging.AdLog;

import org.json.JSONObject;

import registry.HandlerRegistry;

import worker.InitRunnable;

public class MultiTypeTask implements SequenceableLoader, ResultCallback, Trigger, StatusCallback, q8, ValueConsumer, Transformer, ConfigConsumer, ReferenceCallback, EventUpdater, AsyncLoader, Disposable, ItemConsumer {

    public static MultiTypeTask instance;

    /**
     * Its runtime type is fixed by kind at construction, and every cast below relies on that
     * pairing.
     */
    public Object payload;
    public final int kind;

    /**
     * Only kinds 7 and 28 get a payload here: an unset AtomicBoolean for startOnce, and an empty
     * map of AtomicReference for getOrCreateReference. Any other value leaves payload null.
     */
    public MultiTypeTask(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 7:
                payload = new AtomicBoolean(false);
                break;
            case 28:
                payload = new HashMap<String, AtomicReference<String>>();
                break;
        }
    }

    @Override
    public void invoke() {
        // Requires a kind 13 Dispatcher payload, and hands the dispatcher's own pending field back
        // to its dispatch method.
        Dispatcher dispatcher = (Dispatcher) payload;
        dispatcher.dispatch(dispatcher.pending);
    }

    @Override
    public void accept(Object obj) {
        // Kinds 5, 11, 12, 18 and 21 have their own branches. Every other kind goes to default,
        // which expects a TaggedValue payload as built for kind 24 and passes its value and tag to
        // the consumer.
        switch (kind) {
            case 5:
                y0_2 target = (y0_2) payload;
                StateSnapshot snapshot = (StateSnapshot) obj;
                // An inactive snapshot returns without touching g, so g is only ever set to 1
                // here.
                Objects.requireNonNull(target);
                if (snapshot.isActive()) {
                    target.g = 1;
                    return;
                }
                return;
            case 11:
                ConfigProvider provider = (ConfigProvider) payload;
                t2_2 configTarget = (t2_2) obj;
                configTarget.j(provider.config.extras);
                return;
            case 12:
                g0_2 item = (g0_2) payload;
                ObjectReceiver receiver = (ObjectReceiver) obj;
                receiver.receive(item);
                return;
            case 18:
                Pair pair = (Pair) payload;
                PairListener pairListener = (PairListener) obj;
                // Both pair elements are cast to String, so a Pair holding other types fails at
                // this call.
                pairListener.onPair((String) pair.first, (String) pair.second);
                return;
            case 21:
                Content content = (Content) payload;
                ContentHost host = (ContentHost) obj;
                host.show(content);
                return;
            default:
                TaggedValue tagged = (TaggedValue) payload;
                TaggedConsumer consumer = (TaggedConsumer) obj;
                consumer.onValue((l5_2) tagged.value, tagged.tag);
                return;
        }
    }

    public void notifyListener(boolean z, long j) {
        // The listener is read once into a local, so the null check and the call use the same
        // reference; a null listener makes this a no-op.
        ProgressListener listener = ((MediaController) payload).listener;
        if (listener != null) {
            listener.onProgress(z, j);
        }
    }

    @Override
    public void reject() {
        // Kind 19 only acquires and releases the h4_2 monitor, so it returns once any current
        // holder of that lock, such as g for kind 19, has finished. Kind 6 destroys the engine.
        // All other kinds clear j under the b5_2 lock.
        switch (kind) {
            case 6:
                AdLog.i("Rejecting reference for JS Engine.");
                ((JsEngineWrapper) payload).destroy();
                return;
            case 19:
                synchronized ((h4_2) payload) {
                    // only waits for the lock
                }
                return;
            default:
                synchronized ((b5_2) payload) {
                    ((b5_2) payload).j = null;
                }
        }
    }

    @Override
    public void g(Object obj) {
        // For kind 8, the pending result is dropped from o1_2.l here on success and in o on
        // failure, so it leaves that collection whichever way it completes.
        switch (kind) {
            case 8:
                o1_2.l.remove((PendingResult) payload);
                return;
            case 15:
                ((ResponseHandler) payload).listener.onEvent(new ResponseEvent((AdResponse) obj));
                return;
            case 19:
                synchronized ((h4_2) payload) {
                    ((h4_2) payload).c = ((EngineHandle) obj).engine;
                    ((EngineHandle) obj).release();
                }
                return;
            default:
                synchronized ((b5_2) payload) {
                    ((b5_2) payload).j = (EngineSession) obj;
                    ((b5_2) payload).j.activate();
                }
        }
    }

    @Override
    public void update(EventRecord record) {
        switch (kind) {
            case 14:
                record.addEntry((EventEntry) payload);
                return;
            default:
                EventDetails details = (EventDetails) payload;
                // When the builder's built flag is set, copyOnWrite runs and the flag is cleared
                // before setDetails writes into builder.instance; toString repeats this before
                // each setter.
                EventBuilder builder = record.message.getEvent().toBuilder();
                if (builder.built) {
                    builder.copyOnWrite();
                    builder.built = false;
                }
                EventMessage.setDetails(builder.instance, details);
                record.setEvent(builder);
                return;
        }
    }

    @Override
    public PendingResult load(m1_2 loadRequest) {
        LoadSession session = (LoadSession) ((h1_2) this.payload).f;
        String str = loadRequest.n;
        synchronized (session.lock) {
            // Only states 1 and 3 may load. Any other state returns an s8 carrying LoadError(2)
            // and leaves the session unchanged.
            if (session.state != 1 && session.state != 3) {
                LoadError error = new LoadError(2);
                return new s8(error);
            }
            // The first call moves state to 3, records the key, starts the tracker and attaches a
            // SessionFinisher to result.e on the default executor. Later calls find started set,
            // ignore their own request key and get the same result object. session.lock makes
            // concurrent first calls start only once.
            if (!session.started) {
                session.state = 3;
                session.started = true;
                session.requestKey = str;
                session.tracker.start();
                y1_2 result = session.result;
                SessionFinisher finisher = new SessionFinisher(session);
                AdExecutor executor = AdExecutors.defaultExecutor;
                result.e.addListener(finisher, executor);
            }
            return session.result;
        }
    }

    @Override
    public void o(Throwable th) {
        // Only kind 8 reacts to failure; other kinds ignore the throwable.
        switch (kind) {
            case 8:
                o1_2.l.remove((PendingResult) payload);
                return;
            default:
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 26:
                // Kind 26 renders the entry set as an EntrySetInfo message holding the primary id,
                // then one EntryInfo per entry with its name, status, prefix and id, in iteration
                // order. For example, a set with primary id 5 and two entries prints primaryId 5
                // and two info records. Other kinds fall back to Object.toString.
                EntrySet entrySet = (EntrySet) payload;
                // reading the field makes sure its class is initialized
                int i = CryptoSetup.state;
                MessageBuilder infoBuilder = EntrySetInfo.newBuilder();
                int primaryId = entrySet.getPrimaryId();
                if (infoBuilder.built) {
                    infoBuilder.copyOnWrite();
                    infoBuilder.built = false;
                }
                EntrySetInfo.setPrimaryId((EntrySetInfo) infoBuilder.instance, primaryId);
                for (SetEntry entry : entrySet.getEntries()) {
                    MessageBuilder entryBuilder = EntryInfo.newBuilder();
                    String name = entry.getDescriptor().getName();
                    if (entryBuilder.built) {
                        entryBuilder.copyOnWrite();
                        entryBuilder.built = false;
                    }
                    EntryInfo.setName((EntryInfo) entryBuilder.instance, name);
                    e9 status = entry.getStatus();
                    if (entryBuilder.built) {
                        entryBuilder.copyOnWrite();
                        entryBuilder.built = false;
                    }
                    EntryInfo.setStatus((EntryInfo) entryBuilder.instance, status);
                    f9 prefix = entry.getPrefix();
                    if (entryBuilder.built) {
                        entryBuilder.copyOnWrite();
                        entryBuilder.built = false;
                    }
                    EntryInfo.setPrefix((EntryInfo) entryBuilder.instance, prefix);
                    int id = entry.getId();
                    if (entryBuilder.built) {
                        entryBuilder.copyOnWrite();
                        entryBuilder.built = false;
                    }
                    EntryInfo.setId((EntryInfo) entryBuilder.instance, id);
                    EntryInfo info = (EntryInfo) entryBuilder.build();
                    if (infoBuilder.built) {
                        infoBuilder.copyOnWrite();
                        infoBuilder.built = false;
                    }
                    EntrySetInfo.addInfo((EntrySetInfo) infoBuilder.instance, info);
                }
                return ((EntrySetInfo) infoBuilder.build()).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public long getNextLoadPosition() {
        // Long.MIN_VALUE marks a finished loader and is skipped. If every loader is finished or
        // the array is empty, j stays at Long.MAX_VALUE and Long.MIN_VALUE is returned. For
        // positions 100, MIN_VALUE and 40, the result is 40.
        SequenceableLoader[] loaders = (SequenceableLoader[]) payload;
        long j = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long next = loader.getNextLoadPosition();
            if (next != Long.MIN_VALUE) {
                j = Math.min(j, next);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    @Override
    public boolean continueLoading(long j) {
        // Each round advances only the loaders at the earliest pending position, all with the same
        // j. Rounds repeat while any of them reports progress. For loaders at 40 and 100, the
        // first round advances only the one at 40, and the next round recomputes the minimum from
        // fresh positions.
        boolean anyLoaded = false;
        while (true) {
            long next = getNextLoadPosition();
            if (next != Long.MIN_VALUE) {
                boolean loaded = false;
                for (SequenceableLoader loader : (SequenceableLoader[]) payload) {
                    if (loader.getNextLoadPosition() == next) {
                        loaded |= loader.continueLoading(j);
                    }
                }
                anyLoaded |= loaded;
                if (!loaded) {
                    break;
                }
            } else {
                break;
            }
        }
        return true == anyLoaded;
    }

    @Override
    public Object apply(Object obj) {
        ResponseDispatcher dispatcher = (ResponseDispatcher) payload;
        AdResponse response = (AdResponse) obj;
        HandlerRegistry registry = dispatcher.handlers;
        Objects.requireNonNull(registry);
        for (ResponseItem item : (List<ResponseItem>) response.body.items) {
            // A name registered in both maps goes only to its JSON handler, and names in neither
            // map are skipped. The same response is returned, so the call can sit in a transform
            // chain.
            if (((Map) registry.jsonHandlers).containsKey(item.name)) {
                ((JsonHandler) ((Map) registry.jsonHandlers).get(item.name)).onJson(item.data);
            } else if (((Map) registry.paramHandlers).containsKey(item.name)) {
                ParamsHandler handler = (ParamsHandler) ((Map) registry.paramHandlers).get(item.name);
                JSONObject json = item.data;
                // Params handlers get a flat map of top-level keys to optString values, so
                // numbers, booleans and nested objects arrive as strings. An empty object yields
                // an empty map.
                HashMap params = new HashMap();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String optString = json.optString(next);
                    if (optString != null) {
                        params.put(next, optString);
                    }
                }
                handler.onParams(params);
            }
        }
        return response;
    }

    public Thread startOnce(Context context, String str) {
        // compareAndSet lets only the first caller start the InitRunnable thread; every later call
        // returns null. The flag is never reset, so a kind 7 instance starts at most once.
        if (!((AtomicBoolean) payload).compareAndSet(false, true)) {
            return null;
        }
        Thread thread = new Thread(new InitRunnable(this, context, str));
        thread.start();
        return thread;
    }

    public AtomicReference getOrCreateReference(String str) {
        // Locking on this makes check-and-insert atomic, so callers with the same key share one
        // AtomicReference, which starts out holding null.
        synchronized (this) {
            if (!((Map) payload).containsKey(str)) {
                AtomicReference atomicReference = new AtomicReference();
                ((Map) payload).put(str, atomicReference);
            }
            return (AtomicReference) ((Map) payload).get(str);
        }
    }

    public MultiTypeTask(EventEntry entry) {
        this.kind = 14;
        this.payload = entry;
    }

    public MultiTypeTask(JsEngineWrapper engine) {
        this.kind = 6;
        this.payload = engine;
    }

    /**
     * Kind 3 backs getNextLoadPosition and continueLoading.
     */
    public MultiTypeTask(SequenceableLoader[] loaders) {
        this.kind = 3;
        this.payload = loaders;
    }

    public MultiTypeTask(Dispatcher dispatcher) {
        this.kind = 13;
        this.payload = dispatcher;
    }

    public MultiTypeTask(MediaController controller) {
        this.kind = 9;
        this.payload = controller;
    }

    public MultiTypeTask(ResponseDispatcher dispatcher) {
        this.kind = 10;
        this.payload = dispatcher;
    }

    public MultiTypeTask(ConfigProvider provider) {
        this.kind = 11;
        this.payload = provider;
    }

    public MultiTypeTask(ResponseHandler handler) {
        this.kind = 15;
        this.payload = handler;
    }

    public MultiTypeTask(LoaderConfig config) {
        this.kind = 20;
        this.payload = config;
    }

    /**
     * Kind 16 is the layout that load expects.
     */
    public MultiTypeTask(h1_2 h1_2Var) {
        this.kind = 16;
        this.payload = h1_2Var;
    }

    public MultiTypeTask(h4_2 h4_2Var) {
        this.kind = 19;
        this.payload = h4_2Var;
    }

    public MultiTypeTask(Content content) {
        this.kind = 21;
        this.payload = content;
    }

    public MultiTypeTask(y0_2 y0_2Var) {
        this.kind = 5;
        this.payload = y0_2Var;
    }

    public MultiTypeTask(j0_2 j0_2Var) {
        this.kind = 4;
        this.payload = j0_2Var;
    }

    /**
     * Kind 22 reaches the default branches of reject and g.
     */
    public MultiTypeTask(b5_2 b5_2Var) {
        this.kind = 22;
        this.payload = b5_2Var;
    }

    public MultiTypeTask(EventDetails details) {
        this.kind = 17;
        this.payload = details;
    }

    public MultiTypeTask(ConfigSource source) {
        this.kind = 25;
        this.payload = source;
    }

    public MultiTypeTask(PendingResult result) {
        this.kind = 8;
        this.payload = result;
    }

    public MultiTypeTask(EntrySet entrySet) {
        this.kind = 26;
        this.payload = entrySet;
    }

    public MultiTypeTask(KeyData keyData) {
        this.kind = 29;
        this.payload = keyData;
    }

    public MultiTypeTask(KeyParams keyParams) {
        this.kind = 1;
        this.payload = keyParams;
    }

    /**
     * Kind 24 reaches accept's default branch.
     */
    public MultiTypeTask(TaggedValue tagged) {
        this.kind = 24;
        this.payload = tagged;
    }

    public MultiTypeTask(ECPrivateKey eCPrivateKey) {
        this.kind = 27;
        this.payload = eCPrivateKey;
    }

    public MultiTypeTask(g0_2 g0_2Var) {
        this.kind = 12;
        this.payload = g0_2Var;
    }

    /**
     * Kind 18 feeds accept's pair branch.
     */
    public MultiTypeTask(Pair pair) {
        this.kind = 18;
        this.payload = pair;
    }

    public MultiTypeTask(RequestTracker tracker) {
        this.kind = 23;
        this.payload = tracker;
    }
}
