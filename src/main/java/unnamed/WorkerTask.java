/*
 * Packs one of fourteen jobs into an int type code and three untyped argument slots; run()
 * switches on the code and casts each slot to the type that branch expects. Codes 0 and 1 fill
 * species and glossary image views. Code 2 sends a crash report and then sleeps for a backoff
 * delay, and code 3 runs a Callable and posts its result through a Handler. Codes 4 to 8 store or
 * log measurement data, 9 makes an HTTP request and returns the outcome through deliverResult, 10
 * to 12 query or push data through a measurement service, and any other code reports a finished
 * job. Callers must place the right objects in the right slots, because a mismatch only shows up
 * as a ClassCastException inside run().
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaz;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.measurement.internal.zzo;
import com.daltetra.csic.botanic.activities.GlosarioActivity;
import com.daltetra.csic.botanic.activities.ListadoEspeciesActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class WorkerTask implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 through 12 each have their own case, and any other
     * value runs the job-finished branch.
     */
    public final int taskType;
    /**
     * The slots are untyped and each branch reads them differently. For example, code 3 expects a
     * Handler, a Callable and a Consumer, while code 9 expects a NetworkRequestClient and a URL.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    /**
     * Leaves all three slots null. The caller must assign them before run() for any code whose
     * branch reads them, or the casts there fail on null dereference.
     */
    public WorkerTask(int type) {
        this.taskType = type;
    }

    /**
     * Stores the arguments in slot order; the type code comes last rather than first.
     */
    public WorkerTask(Object arg1, Object arg2, Object arg3, int type) {
        this.taskType = type;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
    }

    /**
     * Builds the HTTP job, type 9. logTag is only checked for being non-empty with
     * Checks.checkNotEmpty and is not kept in any field.
     */
    public WorkerTask(NetworkRequestClient client, String logTag, URL url, StatCollector deviceLogStatCollector) {
        this.taskType = 9;
        this.firstArg = client;
        Checks.checkNotEmpty(logTag);
        this.secondArg = url;
        this.thirdArg = deviceLogStatCollector;
    }

    /**
     * Valid only when the first slot holds a NetworkRequestClient, as the code 9 constructor sets
     * up. Wraps the response code, the exception and the body in a NetworkResponseTask that points
     * back to this task, then passes it to the client's scheduler through execute.
     */
    public void deliverResult(int responseCode, IOException exception, byte[] responseBody, Map<String, List<String>> headers) {
        WorkerScheduler scheduler = ((NetworkRequestClient) this.firstArg).getScheduler();
        NetworkResponseTask responseTask = new NetworkResponseTask(0);
        responseTask.task = this;
        responseTask.responseCode = responseCode;
        responseTask.exception = exception;
        responseTask.responseBody = responseBody;
        scheduler.execute(responseTask);
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Slots: the adapter, the target ImageView, and the row whose tree supplies the
                // species id.
                EspeciesAdapter speciesAdapter = (EspeciesAdapter) this.firstArg;
                ImageView imageView = (ImageView) this.secondArg;
                Tree tree = ((EspecieRow) this.thirdArg).tree;
                ListadoEspeciesActivity listadoEspeciesActivity = speciesAdapter.activity;
                // Loaded here so its constant state can be compared with the view's current
                // drawable if the species image fails to load.
                Drawable placeholder = listadoEspeciesActivity.getResources().getDrawable(R.drawable.background_image);
                // Image resource names use the species id padded to three digits
                String idespecie = tree.getIdespecie();
                // For example, id "7" becomes "007"; ids with three or more characters pass
                // through unchanged.
                while (idespecie.length() < 3) {
                    idespecie = "0".concat(idespecie);
                }
                // Tries the first species image, especie_<padded id>_01. When loadScaledDrawable
                // reports failure, the view falls back to the placeholder.
                if (!AppHelper.loadScaledDrawable(StringHelper.concat("especie_", idespecie, "_01"), imageView, listadoEspeciesActivity, 70, 70)) {
                    // Comparing constant states avoids setting the placeholder again when the view
                    // already shows that same drawable.
                    if (imageView.getDrawable().getConstantState() != placeholder.getConstantState()) {
                        imageView.setImageDrawable(placeholder);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Slots: the adapter, the row's LinearLayout holding image views tagged "1" to
                // "4", and the glossary item that supplies the id.
                ResultsAdapter glossaryAdapter = (ResultsAdapter) this.firstArg;
                LinearLayout linearLayout = (LinearLayout) this.secondArg;
                String idGlosario = ((GlossaryItem) this.thirdArg).glosario.getIdGlosario();
                GlosarioActivity glosarioActivity = (GlosarioActivity) glossaryAdapter.activity;
                // Hides all four tagged views first, so only the views filled by the loop below
                // end up visible.
                for (int tag = 1; tag < 5; tag++) {
                    ((ImageView) linearLayout.findViewWithTag("" + tag)).setVisibility(View.GONE);
                }
                // Uses the same three-digit padding as code 0; for example, "12" becomes "012".
                while (idGlosario.length() < 3) {
                    idGlosario = "0".concat(idGlosario);
                }
                String imageName = StringHelper.concat("glosario_", idGlosario, "_01");
                // imageIndex is both the 1-based suffix of the next resource name and the tag of
                // the view it goes into. hasImages becomes 1 once any matching drawable resource
                // exists.
                int imageIndex = 1;
                int hasImages = 0;
                // Show one image view per existing glossary drawable
                while (glosarioActivity.getResources().getIdentifier(imageName, "drawable", glosarioActivity.getPackageName()) != 0) {
                    ImageView glossaryImage = (ImageView) linearLayout.findViewWithTag("" + imageIndex);
                    if (AppHelper.loadScaledDrawable(imageName, glossaryImage, glosarioActivity, 70, 70)) {
                        glossaryImage.setVisibility(View.VISIBLE);
                        // Registers a DialogCloseListener carrying code 4 and this image's
                        // resource name as the view's click handler.
                        glossaryImage.setOnClickListener(new DialogCloseListener(glossaryAdapter, 4, imageName));
                    } else {
                        glossaryImage.setVisibility(View.GONE);
                    }
                    imageIndex++;
                    // Builds the next candidate name, for example glosario_012_02 after
                    // glosario_012_01. The loop stops at the first index for which getIdentifier
                    // returns 0.
                    imageName = "glosario_" + idGlosario + "_0" + imageIndex;
                    hasImages = 1;
                }
                // The row is shown when at least one resource was found, even if every load of
                // those resources failed.
                if (hasImages != 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    linearLayout.setVisibility(View.GONE);
                    return;
                }
            case 2:
                Object[] formatArgs = new Object[1];
                // Slots: the queue, the report, and the completion source passed to sendReport.
                // The send happens first, and the delay below follows it on the same thread.
                ReportQueue reportQueue = (ReportQueue) this.firstArg;
                CrashReport report = (CrashReport) this.secondArg;
                reportQueue.sendReport(report, (ReportCompletionSource) this.thirdArg);
                reportQueue.counter.value.set(0);
                // Base interval per report; for example, a rate of 1 per minute gives 60000 ms.
                double millisPerReport = 60000.0d / reportQueue.ratePerMinute;
                // Grows as base raised to the queue's current step; for example, base 2 and step 3
                // give a factor of 8.
                double backoffFactor = Math.pow(reportQueue.base, reportQueue.getStep());
                // Back off exponentially, capped at one hour
                double delayMillis = Math.min(3600000.0d, backoffFactor * millisPerReport);
                StringBuilder stringBuilder = new StringBuilder("Delay for: ");
                // Logged in seconds with two decimals. For example, 8 × 60000 = 480000 ms prints
                // as 480.00, and any product above 3600000 ms is capped and prints as 3600.00.
                formatArgs[0] = delayMillis / 1000.0d;
                stringBuilder.append(String.format(Locale.US, "%.2f", formatArgs));
                stringBuilder.append(" s for report: ");
                stringBuilder.append(report.reportId);
                String message = stringBuilder.toString();
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // Blocks this thread for the whole delay. An interrupt ends the wait early and
                    // is swallowed, and the thrown InterruptedException has already cleared the
                    // thread's interrupt flag.
                    Thread.sleep((long) delayMillis);
                } catch (InterruptedException unused) {
                }
                return;
            case 3:
                // Slots: Handler, Callable and Consumer. Any exception from call() is swallowed
                // and the result becomes null. The Consumer and the result are posted to the
                // Handler inside a HomeOptionsPoster with code 10.
                Object result;
                try {
                    result = ((Callable) this.secondArg).call();
                } catch (Exception unused) {
                    result = null;
                }
                ((Handler) this.firstArg).post(new HomeOptionsPoster((Consumer) this.thirdArg, 10, result));
                return;
            case 4:
                // Slots: the parameter Bundle, the service stub and the app id. The bundle is
                // normalized, serialized as an EventParams message and saved in
                // default_event_params under the app id.
                MeasurementServiceStub serviceStub = (MeasurementServiceStub) this.secondArg;
                String appId = (String) this.thirdArg;
                Bundle bundle = (Bundle) this.firstArg;
                MeasurementStore store = serviceStub.manager.storage;
                // These initialization and thread checks run before the store's database is
                // touched below.
                MeasurementManager.ensureInitialized(store);
                store.checkOnWorker();
                store.checkStoreInitialized();
                MeasurementService service = (MeasurementService) store.service;
                Checks.checkNotEmpty(appId);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                zzaz parameters;
                // A null or empty bundle is still stored, as an empty parameter set, rather than
                // skipped.
                if (bundle == null || bundle.isEmpty()) {
                    parameters = new zzaz(new Bundle());
                } else {
                    // Copies the bundle so that removing or rewriting entries below leaves the
                    // caller's Bundle unchanged.
                    bundle = new Bundle(bundle);
                    Iterator<String> it = bundle.keySet().iterator();
                    // Null names and values that normalize to null are dropped through the
                    // iterator's remove. Every other value is written back in its normalized form
                    // through putParam.
                    while (it.hasNext()) {
                        String paramName = it.next();
                        if (paramName == null) {
                            MeasurementLogger logger = service.logger;
                            MeasurementService.checkInitialized(logger);
                            logger.error.log("Param name can't be null");
                            it.remove();
                        } else {
                            MeasurementUtils utils = service.utils;
                            MeasurementService.checkCreated(utils);
                            Object paramValue = utils.normalizeParamValue(bundle.get(paramName), paramName);
                            if (paramValue == null) {
                                MeasurementLogger logger2 = service.logger;
                                MeasurementService.checkInitialized(logger2);
                                logger2.warning.logArg(service.nameFormatter.formatParamName(paramName), "Param value can't be null");
                                it.remove();
                            } else {
                                MeasurementUtils utils2 = service.utils;
                                MeasurementService.checkCreated(utils2);
                                utils2.putParam(bundle, paramName, paramValue);
                            }
                        }
                    }
                    parameters = new zzaz(bundle);
                }
                BaseBundle parameterBundle = parameters.b;
                MeasurementParser parser = store.getParser();
                EventParamsBuilder paramsBuilder = EventParams.newBuilder();
                // copyOnWrite must run before the direct write to the builder's instance, so the
                // timestamp lands on the builder's own mutable copy. Default parameters always
                // carry timestamp 0.
                paramsBuilder.copyOnWrite();
                EventParams.setTimestamp(0L, paramsBuilder.instance);
                for (String key : parameterBundle.keySet()) {
                    ParamBuilder paramBuilder = Param.newBuilder();
                    paramBuilder.setName(key);
                    Object value = parameterBundle.get(key);
                    // Every value left in the bundle passed normalization, so a null here means
                    // that step was bypassed.
                    Checks.checkNotNull(value);
                    parser.setParamValue(paramBuilder, value);
                    paramsBuilder.addParam(paramBuilder);
                }
                // These serialized bytes are what gets stored; the log line below records only
                // their length.
                byte[] data = paramsBuilder.build().toByteArray();
                MeasurementLogger storeLogger = store.getLogger();
                storeLogger.verbose.logArgs(service.nameFormatter.formatName(appId), "Saving default event parameters, appId, data size", data.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // CONFLICT_REPLACE overwrites a conflicting row. -1
                    // means the insert failed. That failure and any SQLiteException are only
                    // logged.
                    if (store.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                        store.getLogger().error.logArg(MeasurementLogger.wrapAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        return;
                    }
                    return;
                } catch (SQLiteException sqliteException) {
                    store.getLogger().error.logArgs(MeasurementLogger.wrapAppId(appId), "Error storing default event parameters. appId", sqliteException);
                    return;
                }
            case 5:
                zzo appInfo = (zzo) this.thirdArg;
                // Slots: the service stub, the conditional property and the app info.
                // prepareForCall runs before either path; a null from conditionalProperty.k.b()
                // chooses clear, otherwise the property is set.
                MeasurementServiceStub serviceStub2 = (MeasurementServiceStub) this.firstArg;
                serviceStub2.manager.prepareForCall();
                zzae conditionalProperty = (zzae) this.secondArg;
                if (conditionalProperty.k.b() == null) {
                    serviceStub2.manager.clearConditionalUserProperty(conditionalProperty, appInfo);
                    return;
                } else {
                    serviceStub2.manager.setConditionalUserProperty(conditionalProperty, appInfo);
                    return;
                }
            case 6:
                // Slots: the stub, the event and a string. After prepareForCall, the event and
                // that string are passed to logEventForApp.
                MeasurementServiceStub serviceStub3 = (MeasurementServiceStub) this.firstArg;
                serviceStub3.manager.prepareForCall();
                serviceStub3.manager.logEventForApp((zzbe) this.secondArg, (String) this.thirdArg);
                return;
            case 7:
                zzo appInfo2;
                // Slots: the stub, the event and the app info. The event may first be renamed,
                // then it is run through the app's EES engine when one is configured and loaded,
                // and the resulting events are logged with logEventOnWorker.
                MeasurementServiceStub serviceStub4 = (MeasurementServiceStub) this.firstArg;
                MeasurementManager manager = serviceStub4.manager;
                zzbe event = (zzbe) this.secondArg;
                String eventName = event.b;
                zzaz eventParams = event.j;
                // A _cmp event with non-empty parameters whose _cis value equals either referrer
                // string is replaced by a _cmpx event with the same remaining fields, before any
                // other handling.
                if ("_cmp".equals(eventName) && eventParams != null && eventParams.b.size() != 0) {
                    String source = eventParams.b.getString("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        manager.getLogger().debug.logArg(event.toString(), "Event has been filtered ");
                        event = new zzbe("_cmpx", event.j, event.k, event.l);
                    }
                }
                String name = event.b;
                appInfo2 = (zzo) this.thirdArg;
                ConfigStore configStore = manager.configStore;
                MeasurementParser eventParser = manager.parser;
                MeasurementManager.ensureInitialized(configStore);
                String configAppId = appInfo2.b;
                // An empty id, a missing config or a zero EES rule count all fall through to the
                // plain, unchanged log at the end.
                if (!TextUtils.isEmpty(configAppId)) {
                    AppConfig appConfig = configStore.configs.getOrDefault(configAppId, null);
                    if (appConfig != null) {
                        if (appConfig.getEesRuleCount() != 0) {
                            manager.getLogger().verbose.logArg(configAppId, "EES config found for");
                            ConfigStore configStore2 = manager.configStore;
                            MeasurementManager.ensureInitialized(configStore2);
                            EventEngine engine = TextUtils.isEmpty(configAppId) ? null : configStore2.engines.lookup(configAppId);
                            // The app has EES rules but no loaded engine, so the event is logged
                            // as it is.
                            if (engine == null) {
                                manager.getLogger().verbose.logArg(configAppId, "EES not loaded for");
                                serviceStub4.logEventOnWorker(event, appInfo2);
                                return;
                            }
                            boolean applied;
                            try {
                                MeasurementManager.ensureInitialized(eventParser);
                                HashMap paramMap = MeasurementParser.bundleToMap(event.j.c(), true);
                                // The name is looked up in the two EventNameTables arrays; an
                                // unmapped name, returned as null, falls back to the event's own
                                // name.
                                String mappedName = NameMapper.mapName(name, EventNameTables.fromNames, EventNameTables.toNames);
                                if (mappedName == null) {
                                    mappedName = event.b;
                                }
                                applied = engine.evaluate(new EngineEvent(mappedName, event.l, paramMap));
                            } catch (EngineException unused) {
                                manager.getLogger().error.logArgs(appInfo2.j, "EES error. appId, eventName", event.b);
                                applied = false;
                            }
                            if (applied) {
                                EventContainer container = engine.eventContainer;
                                // If the engine left the current event equal to the original, the
                                // original is logged. Otherwise the edited event is converted back
                                // with toEvent and logged instead.
                                if (((EngineEvent) container.currentEvent).equals(container.originalEvent)) {
                                    serviceStub4.logEventOnWorker(event, appInfo2);
                                } else {
                                    manager.getLogger().verbose.logArg(event.b, "EES edited event");
                                    MeasurementManager.ensureInitialized(eventParser);
                                    serviceStub4.logEventOnWorker(MeasurementParser.toEvent((EngineEvent) engine.eventContainer.currentEvent), appInfo2);
                                }
                                // Events the engine created are logged after the main event, in
                                // list order, each with the same app info.
                                if (!((ArrayList) engine.eventContainer.createdEvents).isEmpty()) {
                                    ArrayList createdEvents = (ArrayList) engine.eventContainer.createdEvents;
                                    int size = createdEvents.size();
                                    for (int index = 0; index < size; index++) {
                                        EngineEvent createdEvent = (EngineEvent) createdEvents.get(index);
                                        manager.getLogger().verbose.logArg(createdEvent.name, "EES logging created event");
                                        MeasurementManager.ensureInitialized(eventParser);
                                        serviceStub4.logEventOnWorker(MeasurementParser.toEvent(createdEvent), appInfo2);
                                    }
                                }
                                return;
                            }
                            manager.getLogger().verbose.logArg(event.b, "EES was not applied to event");
                            serviceStub4.logEventOnWorker(event, appInfo2);
                            return;
                        }
                    }
                }
                serviceStub4.logEventOnWorker(event, appInfo2);
                return;
            case 8:
                zzo appInfo3 = (zzo) this.thirdArg;
                // Slots: the stub, the user attribute and the app info. After prepareForCall, a
                // null from userAttribute.b() clears using userAttribute.j; otherwise the whole
                // attribute is set.
                MeasurementServiceStub serviceStub5 = (MeasurementServiceStub) this.firstArg;
                serviceStub5.manager.prepareForCall();
                zznb userAttribute = (zznb) this.secondArg;
                if (userAttribute.b() == null) {
                    serviceStub5.manager.clearUserProperty(userAttribute.j, appInfo3);
                    return;
                } else {
                    serviceStub5.manager.setUserProperty(userAttribute, appInfo3);
                    return;
                }
            case 9:
                // The scheduler's checkOnWorkerThread runs before any network work is done.
                WorkerScheduler scheduler = ((MeasurementService) ((NetworkRequestClient) this.firstArg).service).scheduler;
                MeasurementService.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                int responseCode = 0;
                Map<String, List<String>> headerFields = null;
                HttpURLConnection httpURLConnection = null;
                byte[] responseBody;
                try {
                    URL url = (URL) this.secondArg;
                    synchronized (AppHelper.class) {
                    }
                    URLConnection openConnection = url.openConnection();
                    // A URL whose connection is not an HttpURLConnection, such as a file: URL, is
                    // reported as an IOException through the catch below.
                    if (!(openConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    httpURLConnection = (HttpURLConnection) openConnection;
                    // Caching is off by default, the connect timeout is 60 s and the read timeout
                    // 61 s. Redirects are not followed, so a 3xx response is delivered with its
                    // own code and headers.
                    httpURLConnection.setDefaultUseCaches(false);
                    httpURLConnection.setConnectTimeout(60000);
                    httpURLConnection.setReadTimeout(61000);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setDoInput(true);
                    // getResponseCode sends the request. No method is set, so HttpURLConnection
                    // uses GET.
                    responseCode = httpURLConnection.getResponseCode();
                    headerFields = httpURLConnection.getHeaderFields();
                    responseBody = NetworkRequestClient.readResponseBody(httpURLConnection);
                } catch (IOException ioException) {
                    // responseCode and headerFields keep whatever was read before the failure, for
                    // example 0 and null if connecting failed.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResult(responseCode, ioException, null, headerFields);
                    return;
                } catch (Throwable throwable) {
                    // Any other throwable still delivers a result, with no exception and no body,
                    // before it is rethrown.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResult(responseCode, null, null, headerFields);
                    throw throwable;
                }
                // Once a connection is open, it is disconnected before deliverResult on every
                // path: success, IOException and other throwables.
                httpURLConnection.disconnect();
                deliverResult(responseCode, null, responseBody, headerFields);
                return;
            case 10:
                // Holding the reference's monitor is required for the notify() in finally. A
                // thread waiting on the same reference resumes only after this block releases it.
                synchronized (((AtomicReference) this.secondArg)) {
                    try {
                        // Without analytics storage consent, the identity store, the preference
                        // and the reference are all cleared to null instead of querying the
                        // service.
                        if (((MeasurementServiceClient) this.firstArg).getPreferences().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementServiceClient serviceClient = (MeasurementServiceClient) this.firstArg;
                            MeasurementServiceApi serviceApi = serviceClient.service;
                            // With no service, this returns early. The finally still runs, so the
                            // waiter is notified with the reference unchanged.
                            if (serviceApi == null) {
                                serviceClient.getLogger().error.log("Failed to get app instance id");
                                return;
                            }
                            zzo appInfo4 = (zzo) this.thirdArg;
                            ((AtomicReference) this.secondArg).set(serviceApi.getAppInstanceId(appInfo4));
                            // The reference now holds the id, or null if the service returned
                            // none. Only a non-null id is saved to the identity store and
                            // preferences.
                            String instanceId = (String) ((AtomicReference) this.secondArg).get();
                            if (instanceId != null) {
                                ((MeasurementServiceClient) this.firstArg).getIdentityStore().setAppInstanceId(instanceId);
                                ((MeasurementServiceClient) this.firstArg).getPreferences().appInstanceId.setValue(instanceId);
                            }
                            ((MeasurementServiceClient) this.firstArg).onServiceCallCompleted();
                        } else {
                            ((MeasurementServiceClient) this.firstArg).getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                            ((MeasurementServiceClient) this.firstArg).getIdentityStore().setAppInstanceId(null);
                            ((MeasurementServiceClient) this.firstArg).getPreferences().appInstanceId.setValue(null);
                            ((AtomicReference) this.secondArg).set(null);
                        }
                    } catch (RemoteException e) {
                        ((MeasurementServiceClient) this.firstArg).getLogger().error.logArg(e, "Failed to get app instance id");
                    } finally {
                        // Wake the thread waiting on the reference
                        ((AtomicReference) this.secondArg).notify();
                    }
                }
                return;
            case 11:
                // Follows the same consent and service steps as code 10, but returns the id
                // through a StringResultReceiver instead of a shared reference.
                zzo appInfo5 = (zzo) this.secondArg;
                StringResultReceiver receiver = (StringResultReceiver) this.thirdArg;
                MeasurementServiceClient serviceClient2 = (MeasurementServiceClient) this.firstArg;
                // Stays null on denied consent, a missing service or a RemoteException, so the
                // finally sends null in each of those cases.
                String instanceId2 = null;
                try {
                    if (serviceClient2.getPreferences().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementServiceApi serviceApi2 = serviceClient2.service;
                        if (serviceApi2 == null) {
                            serviceClient2.getLogger().error.log("Failed to get app instance id");
                        } else {
                            instanceId2 = serviceApi2.getAppInstanceId(appInfo5);
                            if (instanceId2 != null) {
                                serviceClient2.getIdentityStore().setAppInstanceId(instanceId2);
                                serviceClient2.getPreferences().appInstanceId.setValue(instanceId2);
                            }
                            serviceClient2.onServiceCallCompleted();
                        }
                    } else {
                        serviceClient2.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        serviceClient2.getIdentityStore().setAppInstanceId(null);
                        serviceClient2.getPreferences().appInstanceId.setValue(null);
                    }
                } catch (RemoteException e2) {
                    serviceClient2.getLogger().error.logArg(e2, "Failed to get app instance id");
                } finally {
                    serviceClient2.getResultDispatcher().sendString(instanceId2, receiver);
                }
                return;
            case 12:
                // Slots: the client, the app info and the Bundle of default parameters, which is
                // forwarded to the service. A missing service or a RemoteException is only logged.
                zzo appInfo6 = (zzo) this.secondArg;
                MeasurementServiceClient serviceClient3 = (MeasurementServiceClient) this.firstArg;
                MeasurementServiceApi serviceApi3 = serviceClient3.service;
                if (serviceApi3 == null) {
                    serviceClient3.getLogger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    serviceApi3.setDefaultEventParameters((Bundle) this.thirdArg, appInfo6);
                    return;
                } catch (RemoteException e3) {
                    serviceClient3.getLogger().error.logArg(e3, "Failed to send default event parameters to service");
                    return;
                }
            default:
                // Runs for any code outside 0 to 12. The slots hold JobParameters, a holder and a
                // logger; after logging, it reports the job finished through the holder's service.
                JobServiceHolder jobServiceHolder = (JobServiceHolder) this.secondArg;
                MeasurementLogger jobLogger = (MeasurementLogger) this.thirdArg;
                JobParameters jobParameters = (JobParameters) this.firstArg;
                jobLogger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobFinishedCallback) jobServiceHolder.service).onJobFinished(jobParameters);
                return;
        }
    }
}
