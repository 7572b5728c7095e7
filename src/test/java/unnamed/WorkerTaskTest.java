/*
 * Drives WorkerTask through several of its numbered types against a real chain of measurement
 * service, store, manager, stub and client, plus a loopback HTTP server and Robolectric's looper
 * and log shadows. Work queued on the service scheduler ends up in the manager or in the store's
 * database, which the tests then read. Some tasks run on the test thread and others on the
 * scheduler, and drain must follow any task that queues further scheduler work.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.core.util.Consumer;
import com.google.android.gms.measurement.internal.*;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkerTaskTest {
    /**
     * JUnit builds a new instance for each test, so every test gets fresh wiring and an empty
     * manager.
     */
    MeasurementService service = new MeasurementService();
    MeasurementStore store = new MeasurementStore(RuntimeEnvironment.getApplication(), service);
    MeasurementManager manager = new MeasurementManager(store);
    MeasurementServiceStub stub = new MeasurementServiceStub(manager);
    MeasurementServiceClient client = new MeasurementServiceClient(service, stub);
    zzo app = new zzo("app1", "app1");

    /**
     * Runs one WorkerTask on the service scheduler, waits for it, and rethrows any failure on the
     * test thread, so errors inside the task fail the test.
     */
    private void onWorker(Object a, Object b, Object c, int type) throws Exception {
        Throwable[] error = new Throwable[1];
        service.scheduler.execute(() -> {
            try { new WorkerTask(a, b, c, type).run(); } catch (Throwable t) { error[0] = t; }
        });
        drain();
        if (error[0] != null) throw new AssertionError(error[0]);
    }

    private void drain() throws InterruptedException {
        // This marker task is queued behind earlier work, and the 20-second wait makes a stalled
        // scheduler fail the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        service.scheduler.execute(done::countDown);
        assertTrue(done.await(20, SECONDS));
    }

    @Test
    public void defaultParametersReachTheTableThroughTheService() throws Exception {
        Bundle params = new Bundle();
        params.putString("s", "x");
        params.putInt("n", 5);
        // The int array is rejected with the warning asserted below.
        params.putIntArray("bad", new int[1]);
        // This runs on the test thread, but its write reaches the table through the service, so
        // drain must finish before the read.
        new WorkerTask(client, app, params, 12).run();
        drain();
        assertEquals(List.of("Param value can't be null: bad"), service.logger.warning.lines);
        try (Cursor c = store.getDatabase().rawQuery("SELECT parameters FROM default_event_params WHERE app_id = ?", new String[]{"app1"})) {
            assertTrue(c.moveToFirst());
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(c.getBlob(0)));
            assertEquals(0L, in.readLong());
            // The int after the leading long is expected to be 2, the two parameters left once bad
            // is rejected.
            assertEquals(2, in.readInt());
        }
        store.getDatabase().close();
    }

    @Test
    public void propertiesAndEventsReachTheManager() throws Exception {
        zznb color = new zznb("color", "red"), cleared = new zznb("color", null);
        onWorker(stub, new zzae(color), app, 5);
        assertTrue(manager.conditionalProperties.containsKey("color"));
        // A property whose value is null removes the stored entry instead of storing null.
        onWorker(stub, new zzae(cleared), app, 5);
        assertTrue(manager.conditionalProperties.isEmpty());
        onWorker(stub, color, app, 8);
        assertEquals("red", manager.userProperties.get("color"));
        onWorker(stub, cleared, app, 8);
        assertTrue(manager.userProperties.isEmpty());
        zzbe event = new zzbe("e", new zzaz(new Bundle()), "app", 1);
        // Type 6 takes a bare app id string and type 7 takes the app parcel; both record the same
        // event, so it appears twice.
        onWorker(stub, event, "app1", 6);
        onWorker(stub, event, app, 7);
        assertEquals(List.of(event, event), manager.events);
    }

    @Test
    public void referrerCampaignIsRenamedAndEditedByTheEngine() throws Exception {
        Bundle params = new Bundle();
        params.putString("_cis", "referrer API");
        // Both the config and the engine are registered under app1, the id the app parcel carries.
        manager.configStore.configs.put("app1", new AppConfig(1));
        EventEngine engine = new EventEngine();
        engine.renames.put("_cmpx", "edited");
        ((List) engine.eventContainer.createdEvents).add(new EngineEvent("made", 2, new HashMap()));
        manager.configStore.engines.put("app1", engine);
        // The event is named _cmp while the engine's rename is keyed by _cmpx, so the test expects
        // _cmp to be renamed before the engine sees it; the engine's created event then follows at
        // index 1.
        onWorker(stub, new zzbe("_cmp", new zzaz(params), "app", 1), app, 7);
        assertEquals("edited", manager.events.get(0).b);
        assertEquals("referrer API", manager.events.get(0).j.b.getString("_cis"));
        assertEquals("made", manager.events.get(1).b);
    }

    @Test
    public void requestDeliversItsResponseOnTheWorker() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back from the server
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, 2);
            x.getResponseBody().write("ok".getBytes());
            x.close();
        });
        server.start();
        try {
            StatCollector stats = new StatCollector();
            URL url = new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/");
            service.scheduler.execute(new WorkerTask(new NetworkRequestClient(service), "tag", url, stats));
            drain();
            // A second drain is needed because the response is handled in a further task that the
            // request queues on the worker.
            drain();
            assertEquals(200, stats.responseCode);
            assertEquals("ok", new String(stats.responseBody));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void appInstanceIdFollowsConsent() {
        AtomicReference<String> ref = new AtomicReference<>();
        new WorkerTask(client, ref, app, 10).run();
        String id = manager.getAppInstanceId();
        assertEquals(id, ref.get());
        assertEquals(id, client.getIdentityStore().appInstanceId);
        // With the granted consents cleared, type 11 is expected to answer once with null and drop
        // the cached app instance id.
        client.getPreferences().consentState.granted.clear();
        StringResultReceiver receiver = new StringResultReceiver();
        new WorkerTask(client, app, receiver, 11).run();
        assertEquals(1, receiver.answers);
        assertNull(receiver.value);
        assertNull(client.getPreferences().appInstanceId.value);
    }

    @Test
    public void reportFontResultAndJobSteps() {
        // Debug lines under this tag are recorded only once the tag is made loggable at DEBUG.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        ReportQueue queue = new ReportQueue(6000, 2, 3);
        // Type 2 is expected to reset this counter from 4 to 0 while completing the source with
        // the report.
        queue.counter.value.set(4);
        ReportCompletionSource source = new ReportCompletionSource();
        CrashReport report = new CrashReport("r1");
        new WorkerTask(queue, report, source, 2).run();
        assertSame(report, source.result);
        assertEquals(0, queue.counter.value.get());
        assertEquals("Delay for: 0.08 s for report: r1", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
        Object[] got = new Object[1];
        new WorkerTask(new Handler(Looper.getMainLooper()), (Callable) () -> "font", (Consumer) r -> got[0] = r, 3).run();
        // The result is posted to the main looper, so it arrives only once that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("font", got[0]);
        // Built through Robolectric so that its shadow can report whether the job was finished.
        JobFinishedCallback job = Robolectric.buildService(JobFinishedCallback.class).get();
        MeasurementLogger logger = new MeasurementLogger();
        new WorkerTask(null, new JobServiceHolder(job), logger, 13).run();
        assertTrue(shadowOf(job).getIsJobFinished());
        assertEquals(1, logger.verbose.lines.size());
    }
}
