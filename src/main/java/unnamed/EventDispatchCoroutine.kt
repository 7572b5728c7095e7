package unnamed

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine block that passes the given uri and input event
 * to the client's registrar.
 */
fun registerSourceBlock(
    client: SourceRegistrarClient,
    uri: Uri,
    event: InputEvent
): suspend CoroutineScope.() -> Unit = {
    client.registrar.registerSource(uri, event)
}
