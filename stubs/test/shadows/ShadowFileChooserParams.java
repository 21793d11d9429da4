// Stand-in for the WebView provider's WebChromeClient.FileChooserParams.parseResult, which
// Robolectric, the Android host here, lacks (it throws UnsupportedOperationException there).
package shadows;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {

    /**
     * RESULT_OK gives the URIs of the data Intent: its ClipData items, or else its data URI.
     * Anything else gives null.
     */
    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int index = 0; index < uris.length; index++) {
                uris[index] = clipData.getItemAt(index).getUri();
            }
            return uris;
        }
        Uri uri = data.getData();
        return uri == null ? null : new Uri[] {uri};
    }
}
