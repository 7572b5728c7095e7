// Stand-in for the ad-services measurement client: its registrar keeps each attribution source it is given.
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.List;

public final class SourceRegistrarClient {
    public final Registrar registrar = new Registrar();

    public static final class Registrar {
        public final List<Uri> sources = new ArrayList<>();
        public final List<InputEvent> events = new ArrayList<>();

        public void registerSource(Uri uri, InputEvent event) {
            sources.add(uri);
            events.add(event);
        }
    }
}
