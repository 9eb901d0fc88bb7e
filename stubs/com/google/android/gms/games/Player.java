// Stand-in for Google Play games services' Player.
package com.google.android.gms.games;

import android.net.Uri;

public record Player(String getPlayerId, String getDisplayName, Uri getIconImageUri) {
}
