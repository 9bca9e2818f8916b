/*
 * Gives access to a clip's payload, its data and link URIs, its ClipDescription, and a clear()
 * operation.
 */
package app.clip;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipSource {
    Object getPayload();

    Uri getDataUri();

    Uri getLinkUri();

    ClipDescription getDescription();

    void clear();
}
