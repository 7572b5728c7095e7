// Stand-in for Google Analytics' local store: a SQLite database with the default_event_params table.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Only the default_event_params table is created and onUpgrade does nothing, unlike Google
 * Analytics' store, which has further tables.
 */
public final class MeasurementStore {
    public final Object service;
    private final MeasurementParser parser = new MeasurementParser();
    private final SQLiteOpenHelper helper;

    public MeasurementStore(Context context, MeasurementService service) {
        this.service = service;
        helper = new SQLiteOpenHelper(context, "measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void checkOnWorker() {
        ((MeasurementService) service).scheduler.checkOnWorkerThread();
    }

    public void checkStoreInitialized() {
        MeasurementService.checkInitialized(service);
    }

    public MeasurementParser getParser() {
        return parser;
    }

    public MeasurementLogger getLogger() {
        return ((MeasurementService) service).logger;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
