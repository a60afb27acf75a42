/*
 * A FullScreenContentCallback with no overrides, so every full-screen ad event reaches only the
 * base class's empty handlers.
 */
package callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {
}
